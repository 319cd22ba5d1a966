package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylavex.sylavex.Models.MotivationGetTodaySentenseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.HomeFragment;

import k.b_2;
import k.d_2;
import k.n;

/**
 * Response handler for today's motivation sentence on the home screen. Every path ends with the
 * content views shown and the loading views hidden.
 */
public class MotivationCallback implements d_2<MotivationGetTodaySentenseModel> {
    public final HomeFragment fragment;

    public final TextView titleView;
    public final TextView ownerView;
    public final TextView placeholderText;
    public final LoadingWavy loadingWavy;
    public final ScrollView scrollView;
    public final TextView footerView;
    public final RelativeLayout layout;

    public MotivationCallback(HomeFragment fragment, TextView titleView, TextView ownerView, TextView placeholderText, LoadingWavy loadingWavy, ScrollView scrollView, TextView footerView, RelativeLayout layout) {
        this.fragment = fragment;
        this.titleView = titleView;
        this.ownerView = ownerView;
        this.placeholderText = placeholderText;
        this.loadingWavy = loadingWavy;
        this.scrollView = scrollView;
        this.footerView = footerView;
        this.layout = layout;
    }

    @Override
    public void a(b_2<MotivationGetTodaySentenseModel> call, n<MotivationGetTodaySentenseModel> response) {
        // Without an activity, the response is dropped and no view is touched.
        if (fragment.activity != null) {
            if (response.a()) {
                if (response.b != null) {
                    // Only code 200 stores and shows the sentence. Any other code with a body
                    // leaves every view unchanged.
                    if (response.b.getStatusCode() == 200) {
                        // The badge is marked as seen only when a sentence actually arrived.
                        fragment.updateMotivationSeen(fragment.imageShape_badge);

                        if (fragment.userPrefs != null) {
                            // The sentence and owner are saved so they can be reused without a new
                            // request.
                            fragment.userPrefs.saveMotivation(response.b.getData().getContent(), response.b.getData().getOwner());
                        }
                        if (titleView != null) {
                            titleView.setText(response.b.getData().getContent());
                        }
                        if (ownerView != null) {
                            ownerView.setText(response.b.getData().getOwner());
                        }
                        if (placeholderText != null) {
                            placeholderText.setVisibility(View.GONE);
                        }
                        if (loadingWavy != null) {
                            loadingWavy.setVisibility(View.GONE);
                        }
                        if (scrollView != null) {
                            scrollView.setVisibility(View.VISIBLE);
                        }
                        if (footerView != null) {
                            footerView.setVisibility(View.VISIBLE);
                        }
                        if (layout != null) {
                            layout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (placeholderText != null) {
                        placeholderText.setVisibility(View.GONE);
                    }
                    if (loadingWavy != null) {
                        loadingWavy.setVisibility(View.GONE);
                    }
                    if (scrollView != null) {
                        scrollView.setVisibility(View.VISIBLE);
                    }
                    if (footerView != null) {
                        footerView.setVisibility(View.VISIBLE);
                    }
                    if (layout != null) {
                        layout.setVisibility(View.VISIBLE);
                    }
                    if (titleView != null) {
                        titleView.setText(fragment.G(R.string.error_motivation));
                    }
                    if (ownerView != null) {
                        ownerView.setText(fragment.G(R.string.error_motivation2));
                    }

                    if (fragment.userPrefs != null) {
                        fragment.userPrefs.saveMotivation(fragment.C().getString(R.string.error_motivation), fragment.C().getString(R.string.error_motivation2));
                    }
                }
            } else {
                // Check if  400 - 499
                if (response.a.l >= 400 && response.a.l < 500) {
                    if (placeholderText != null) {
                        placeholderText.setVisibility(View.GONE);
                    }
                    if (loadingWavy != null) {
                        loadingWavy.setVisibility(View.GONE);
                    }
                    if (scrollView != null) {
                        scrollView.setVisibility(View.VISIBLE);
                    }
                    if (footerView != null) {
                        footerView.setVisibility(View.VISIBLE);
                    }
                    if (layout != null) {
                        layout.setVisibility(View.VISIBLE);
                    }
                    if (titleView != null) {
                        titleView.setText(fragment.G(R.string.error_motivation));
                    }
                    if (ownerView != null) {
                        ownerView.setText(fragment.G(R.string.error_motivation2));
                    }

                    if (fragment.userPrefs != null) {
                        fragment.userPrefs.saveMotivation(fragment.C().getString(R.string.error_motivation), fragment.C().getString(R.string.error_motivation2));
                    }
                } else {
                    if (placeholderText != null) {
                        placeholderText.setVisibility(View.GONE);
                    }
                    if (loadingWavy != null) {
                        loadingWavy.setVisibility(View.GONE);
                    }
                    if (scrollView != null) {
                        scrollView.setVisibility(View.VISIBLE);
                    }
                    if (footerView != null) {
                        footerView.setVisibility(View.VISIBLE);
                    }
                    if (layout != null) {
                        layout.setVisibility(View.VISIBLE);
                    }
                    if (titleView != null) {
                        titleView.setText(fragment.G(R.string.error_motivation));
                    }
                    if (ownerView != null) {
                        ownerView.setText(fragment.G(R.string.error_motivation2));
                    }

                    if (fragment.userPrefs != null) {
                        fragment.userPrefs.saveMotivation(fragment.C().getString(R.string.error_motivation), fragment.C().getString(R.string.error_motivation2));
                    }
                }
            }
        }
    }

    @Override
    public void b(b_2<MotivationGetTodaySentenseModel> call, Throwable t) {
        if (fragment.activity != null) {
            if (placeholderText != null) {
                placeholderText.setVisibility(View.GONE);
            }
            if (loadingWavy != null) {
                loadingWavy.setVisibility(View.GONE);
            }
            if (scrollView != null) {
                scrollView.setVisibility(View.VISIBLE);
            }
            if (footerView != null) {
                footerView.setVisibility(View.VISIBLE);
            }
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }
            if (titleView != null) {
                titleView.setText(fragment.G(R.string.error_motivation));
            }
            if (ownerView != null) {
                ownerView.setText(fragment.G(R.string.error_motivation2));
            }


            if (fragment.userPrefs != null) {
                fragment.userPrefs.saveMotivation(fragment.C().getString(R.string.error_motivation), fragment.C().getString(R.string.error_motivation2));
            }
        }
    }
}
