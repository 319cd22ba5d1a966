/*
 * Handles a form-info reply for the today fragment; every outcome makes the button visible and
 * hides the loading dots, each null-checked. On status 200 a true data flag stores true and shows
 * a fresh, non-cancelable ConfirmDialog whose body text depends on requestType. A false flag
 * stores false, resets preferences and the DAO's selected dates, and starts AddTaskActivity for a
 * result. Unlike the statistics variant, it sends fixed tab extras and leaves
 * HomeFragment.isLongPressMenuShown alone.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.TodayFragment;

import org.json.JSONObject;

import app.cache.multidelete.TaskDaoImpl;
import app.dialogs.ConfirmDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodayFormInfoCallback implements Callback<CheckBasicFormInfoResponseModel> {
    final TodayFragment fragment;
    final Button button;
    final LoadingWavy loadingView;
    /**
     * Values 2 and 3 choose the dialog body string and the stored dialog tab, 0 and 1
     * respectively; any other value keeps the layout's own text and the stored tab.
     */
    final int requestType;

    public TodayFormInfoCallback(TodayFragment fragment,
                                 Button button,
                                 LoadingWavy loadingView,
                                 int requestType) {
        this.fragment = fragment;
        this.button = button;
        this.loadingView = loadingView;
        this.requestType = requestType;
    }

    @Override
    public void onResponse(Call<CheckBasicFormInfoResponseModel> call,
                  Response<CheckBasicFormInfoResponseModel> response) {

        if (response.isSuccessful()) {
            if (response.body() == null) {

                if (button != null) button.setVisibility(View.VISIBLE);
                if (loadingView != null) loadingView.setVisibility(View.INVISIBLE);
                return;
            }

            if (response.body().getStatusCode() == 200) {

                if (button != null) button.setVisibility(View.VISIBLE);
                if (loadingView != null) loadingView.setVisibility(View.INVISIBLE);


                if (response.body().isData()) {

                    if (fragment.appPrefs != null)
                        fragment.appPrefs.setBaseFormInfoForStatistics3(true);

                    // The flag is stored before this check, so with no activity it is still
                    // updated but no dialog appears.
                    if (fragment.activity == null) {
                        return;
                    }

                    // A new ConfirmDialog is built on each such reply, and its views are looked up
                    // only after showWithLayout has set the layout.
                    ConfirmDialog dialog =
                            new ConfirmDialog(fragment.activity);

                    dialog.showWithLayout(R.layout.my_dialog_show_base_form_isempty);

                    TextView textViewBody =
                            dialog.dialog.findViewById(R.id.text);

                    if (requestType == 2) {
                        textViewBody.setText(
                                fragment.getResources().getString(
                                        R.string.base_form_is_empty_for_addTask_text_body_dialog));
                    } else if (requestType == 3) {
                        textViewBody.setText(
                                fragment.getResources().getString(
                                        R.string.base_form_is_empty_for_addChecklist_text_body_dialog));
                    }

                    TextView cancel =
                            dialog.dialog.findViewById(R.id.btn_cancel);

                    Button apply =
                            dialog.dialog.findViewById(R.id.btn_confirm);

                    RelativeLayout rMm =
                            dialog.dialog.findViewById(R.id.r_mm);

                    // With setCancelable(false), neither the back key nor a touch outside
                    // dismisses the dialog.
                    dialog.dialog.setCancelable(false);

                    RelativeLayout rClose =
                            dialog.dialog.findViewById(R.id.r_close_dialog);

                    if (rClose != null) {
                        rClose.setOnClickListener(new DialogCloseClickListener2(fragment, dialog));
                    }

                    // The confirm action goes to BasicFormOpenCallback, which is built with the
                    // same fragment and dialog as the close and cancel listeners.
                    dialog.setListener(new BasicFormOpenCallback(fragment, dialog));

                    cancel.setOnClickListener(new DialogDismissClickListener2(fragment, dialog));

                } else {

                    if (fragment.appPrefs != null)
                        fragment.appPrefs.setBaseFormInfoForStatistics3(false);

                    // These tab writes only update prefs; the bundle below sends fixed values of 0
                    // whatever the requestType.
                    if (requestType == 2) {
                        if (fragment.appPrefs != null)
                            fragment.appPrefs.setTabPosDialog(0);
                    } else if (requestType == 3) {
                        if (fragment.appPrefs != null)
                            fragment.appPrefs.setTabPosDialog(1);
                    }

                    ((TaskDaoImpl) fragment.myDbManager.getDao()).clearSelectedDates();

                    if (fragment.appPrefs != null) {
                        fragment.appPrefs.setPositionSelectedTargetInDoit(String.valueOf(-1));
                        fragment.appPrefs.setDoneEditeButtonDoit(false);
                        fragment.appPrefs.setCheckHome(false);
                        fragment.appPrefs.clearSomeDays();
                    }

                    Intent intent =
                            new Intent(fragment.activity, AddTaskActivity.class);

                    Bundle bundle =
                            new Bundle();

                    // The day string comes from the fragment's getCurrentDayLabel(), not from
                    // stored prefs.
                    bundle.putString(
                            "home_doit_list_days",
                            fragment.getCurrentDayLabel());

                    bundle.putString("tab_pos_when_send_add_task", "0");
                    bundle.putInt("tab_pos_dialog_tab", 0);

                    intent.putExtras(bundle);

                    // Request code 10 is handed back to the fragment's onActivityResult when
                    // AddTaskActivity returns.
                    fragment.startActivityForResult(intent, 10);
                }
            } else {

                // A body status other than 200 only restores the views and leaves the stored flag
                // alone.
                if (button != null) button.setVisibility(View.VISIBLE);
                if (loadingView != null) loadingView.setVisibility(View.INVISIBLE);
            }

        } else {
            int code = response.code();

            if (code >= 400 && code < 500) {

                if (button != null) button.setVisibility(View.VISIBLE);
                if (loadingView != null) loadingView.setVisibility(View.INVISIBLE);

                // The views are already restored, so a JSON failure here only prints a trace.
                try {
                    JSONObject jsonObject =
                            new JSONObject(response.errorBody().string());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                if (button != null) button.setVisibility(View.VISIBLE);
                if (loadingView != null) loadingView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onFailure(Call<CheckBasicFormInfoResponseModel> call,
                  Throwable t) {

        if (button != null) button.setVisibility(View.VISIBLE);
        if (loadingView != null) loadingView.setVisibility(View.INVISIBLE);
    }
}
