/*
 * Fills the home screen's motivation card from the reply to a request for today's sentence. With
 * body status code 200, it marks the motivation as seen via the badge view, stores content and
 * owner in userPrefs and shows them. Every other outcome shows and stores the two error_motivation
 * strings instead: another status code, a null body, any HTTP error or a failed call. Each outcome
 * hides the placeholder and loading animation and reveals the scroll view, footer and layout.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylavex.sylavex.Models.MotivationGetTodaySentenseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.HomeFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MotivationCallback implements Callback<MotivationGetTodaySentenseModel> {
    public final HomeFragment fragment;

    /**
     * Any of these views may be null; each is checked before it is touched, so a callback built
     * with only some views still runs.
     */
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
    public void onResponse(Call<MotivationGetTodaySentenseModel> call, Response<MotivationGetTodaySentenseModel> response) {
        // A reply arriving while fragment.activity is null changes nothing on screen or in
        // userPrefs.
        if (fragment.activity != null) {
            if (response.isSuccessful()) {
                // Only a body with code 200 stores and shows the sentence. Any other reply shows
                // the error text instead.
                if (response.body() != null && response.body().getStatusCode() == 200) {
                    // updateMotivationSeen is called only on this success path, before the
                    // sentence is stored; no error path calls it.
                    fragment.updateMotivationSeen(fragment.imageShape_badge);

                    if (fragment.userPrefs != null) {
                        // The stored pair is content then owner; the error paths store the two
                        // error strings in the same order.
                        fragment.userPrefs.saveMotivation(response.body().getData().getContent(), response.body().getData().getOwner());
                    }
                    if (titleView != null) {
                        titleView.setText(response.body().getData().getContent());
                    }
                    if (ownerView != null) {
                        ownerView.setText(response.body().getData().getOwner());
                    }
                    if (placeholderText != null) {
                        // Success and every error path end in the same visibility state:
                        // placeholder and loader gone, scroll view, footer and layout shown.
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
                } else {
                    // A successful HTTP reply whose body is null or whose own status code is not
                    // 200 lands here.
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
                        // The error text is shown through fragment.getString but stored through
                        // getResources().getString; both resolve the same resource ids.
                        titleView.setText(fragment.getString(R.string.error_motivation));
                    }
                    if (ownerView != null) {
                        ownerView.setText(fragment.getString(R.string.error_motivation2));
                    }

                    if (fragment.userPrefs != null) {
                        // Saving the error pair overwrites whatever sentence userPrefs held, so
                        // later reads get the error text.
                        fragment.userPrefs.saveMotivation(fragment.getResources().getString(R.string.error_motivation), fragment.getResources().getString(R.string.error_motivation2));
                    }
                }
            } else {
                // Check if  400 - 499
                if (response.code() >= 400 && response.code() < 500) {
                    // For 4xx codes the error body is not read; the screen is set exactly as in
                    // the other error branches.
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
                        titleView.setText(fragment.getString(R.string.error_motivation));
                    }
                    if (ownerView != null) {
                        ownerView.setText(fragment.getString(R.string.error_motivation2));
                    }

                    if (fragment.userPrefs != null) {
                        fragment.userPrefs.saveMotivation(fragment.getResources().getString(R.string.error_motivation), fragment.getResources().getString(R.string.error_motivation2));
                    }
                } else {
                    // Codes outside 400–499 get the same error display and stored pair as the 4xx
                    // branch above.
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
                        titleView.setText(fragment.getString(R.string.error_motivation));
                    }
                    if (ownerView != null) {
                        ownerView.setText(fragment.getString(R.string.error_motivation2));
                    }

                    if (fragment.userPrefs != null) {
                        fragment.userPrefs.saveMotivation(fragment.getResources().getString(R.string.error_motivation), fragment.getResources().getString(R.string.error_motivation2));
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call<MotivationGetTodaySentenseModel> call, Throwable t) {
        // A failed call, where no reply arrived, gets the same error display and stored error pair
        // as the unsuccessful replies.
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
                titleView.setText(fragment.getString(R.string.error_motivation));
            }
            if (ownerView != null) {
                ownerView.setText(fragment.getString(R.string.error_motivation2));
            }


            if (fragment.userPrefs != null) {
                fragment.userPrefs.saveMotivation(fragment.getResources().getString(R.string.error_motivation), fragment.getResources().getString(R.string.error_motivation2));
            }
        }
    }
}
