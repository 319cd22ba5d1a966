/*
 * Asks the server whether basic form info exists before the pool screen starts adding a task. Each
 * outcome makes the floating button visible and hides the loader. A 200 body whose data flag is
 * true only stores true in the session. A false flag stores false, maps the tab to a dialog tab,
 * flips a static long-press flag, clears the selected dates and several session values, then
 * starts AddTaskActivity with request code 10. Its extras are read back from the session store
 * after those writes.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.HomeFragment;
import com.sylavex.sylavex.fragments.PoolFragment;

import com.sylavex.sylavex.Activities.AddTaskActivity;

import android.content.Intent;
import android.os.Bundle;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class AddTaskCheckCallback implements Callback<CheckBasicFormInfoResponseModel> {
    private final PoolFragment fragment;
    private final FloatingActionButton button;
    private final LoadingWavy loadingView;
    /**
     * Only the values 2 and 3 are mapped to a dialog tab.
     */
    private final int tabPosition;

    public AddTaskCheckCallback(PoolFragment fragment, FloatingActionButton button, LoadingWavy loadingView, int tabPosition) {
        this.fragment = fragment;
        this.button = button;
        this.loadingView = loadingView;
        this.tabPosition = tabPosition;
    }

    @Override
    public void onResponse(Call<CheckBasicFormInfoResponseModel> call, Response<CheckBasicFormInfoResponseModel> response) {
        if (response.isSuccessful()) {
            // Non-200 status codes in a successful body only restore the button and loader.
            if (response.body() != null && response.body().getStatusCode() == 200) {
                if (button != null) {
                    button.setVisibility(View.VISIBLE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.INVISIBLE);
                }

                if (response.body().isData()) {
                    if (fragment.sessionStore != null) {
                        fragment.sessionStore.setBaseFormInfoForStatistics3(true);
                    }

                } else {
                    if (fragment.sessionStore != null) {
                        fragment.sessionStore.setBaseFormInfoForStatistics3(false);
                    }

                    // Tab 2 stores dialog tab 0 and tab 3 stores dialog tab 1; any other position
                    // keeps the dialog tab saved earlier, and that older value goes into the
                    // extras.
                    if (tabPosition == 2) {
                        if (fragment.sessionStore != null) {
                            fragment.sessionStore.setTabPosDialog(0);
                        }
                    } else if (tabPosition == 3) {
                        if (fragment.sessionStore != null) {
                            fragment.sessionStore.setTabPosDialog(1);
                        }
                    }
                    // Flips the static flag shared with HomeFragment: true becomes false and false
                    // becomes true.
                    if (HomeFragment.isLongPressMenuShown) {
                        HomeFragment.isLongPressMenuShown = false;
                    } else {
                        HomeFragment.isLongPressMenuShown = true;
                    }
                    // Empties the selected dates in the local database so the add-task screen
                    // opens with no earlier selection.
                    fragment.dbManager.getDao().clearSelectedDates();
                    if (fragment.sessionStore != null) {
                        // The string "-1" marks that no target is selected.
                        fragment.sessionStore.setPositionSelectedTargetInDoit(String.valueOf(-1));
                        fragment.sessionStore.setDoneEditeButtonDoit(false);
                        fragment.sessionStore.setCheckHome(false);
                        fragment.sessionStore.clearSomeDays();
                    }
                    Intent i = new Intent(fragment.activity, AddTaskActivity.class);
                    Bundle b = new Bundle();
                    // These reads come after the writes above, so the tab-dialog extra carries the
                    // mapping just made.
                    b.putString("home_doit_list_days", fragment.sessionStore.getCalendarTabDate());
                    b.putString("tab_pos_when_send_add_task", String.valueOf(fragment.sessionStore.getTabPos()));
                    b.putInt("tab_pos_dialog_tab", fragment.sessionStore.getTabPosDialog());
                    i.putExtras(b);
                    // The fragment receives this activity's result under request code 10.
                    fragment.startActivityForResult(i, 10);
                }
            } else {
                if (button != null) {
                    button.setVisibility(View.VISIBLE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.INVISIBLE);
                }

            }
        } else {
            // A 4xx code and any other error code both end by showing the button and hiding the
            // loader.
            int code = response.code();
            if (code >= 400 && code < 500) {
                if (button != null) {
                    button.setVisibility(View.VISIBLE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.INVISIBLE);
                }
                try {
                    JSONObject jObjError = new JSONObject(response.errorBody().string());


                } catch (Exception e) {
                    e.printStackTrace();

                }
            } else {
                if (button != null) {
                    button.setVisibility(View.VISIBLE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.INVISIBLE);
                }

            }
        }
    }

    @Override
    public void onFailure(Call<CheckBasicFormInfoResponseModel> call, Throwable t) {
        if (button != null) {
            button.setVisibility(View.VISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }
    }
}
