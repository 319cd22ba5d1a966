/*
 * Handles the reply to a server check made from the calendar fragment and then either shows a
 * dialog or opens the add screen. A 200 reply whose data flag is true saves that flag in prefs and
 * shows a non-cancelable dialog whose text depends on mode. A false flag is saved too; the
 * fragment's selection state in prefs and the DAO is then reset, and AddTaskActivity is started
 * for request code 10. Every outcome, onFailure included, makes the button visible again and hides
 * the loading view, each step guarded against null. Modes 2 and 3 choose the dialog text and the
 * saved tab position; any other mode chooses neither.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cache.multidelete.TaskDaoImpl;
import app.dialogs.ConfirmDialog;

import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.CalendarFragment;

import org.json.JSONObject;

public class CheckBasicFormCallback implements retrofit2.Callback<CheckBasicFormInfoResponseModel> {
    private final CalendarFragment fragment;
    private final Button button;
    private final LoadingWavy loadingView;
    private final int mode;

    public  CheckBasicFormCallback(CalendarFragment fragment, Button button, LoadingWavy loadingView, int mode) {
        this.fragment = fragment;
        this.button = button;
        this.loadingView = loadingView;
        this.mode = mode;
    }

    @Override
    public void onResponse(retrofit2.Call<CheckBasicFormInfoResponseModel> call,
                  retrofit2.Response<CheckBasicFormInfoResponseModel> response) {

        if (response.isSuccessful()) {
            // app did communicate with server in this case when server return successful response
            // A body with any other status code only restores the button and hides the loading
            // view.
            if (response.body() != null && response.body().getStatusCode() == 200) {
                if (button != null) {
                    button.setVisibility(View.VISIBLE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.INVISIBLE);
                }
                if (response.body().isData()) {
                    if (fragment.prefs != null)
                        fragment.prefs.setBaseFormInfoForStatistics3(true);

                    if (fragment.activity != null) {
                        // A new ConfirmDialog is built for each reply, and only while the fragment
                        // still has an activity, because that activity is its context.
                        ConfirmDialog confirmDialog = new ConfirmDialog(fragment.activity);
                        confirmDialog.showWithLayout(R.layout.my_dialog_show_base_form_isempty);
                        TextView info = (TextView) confirmDialog.dialog
                                .findViewById(R.id.text);
                        // With any mode other than 2 or 3, the text view keeps the text from the
                        // layout.
                        if (mode == 2) {
                            String body = fragment.getResources().getString(R.string.base_form_is_empty_for_addTask_text_body_dialog);
                            info.setText(body);
                        } else if (mode == 3) {
                            String body2 = fragment.getResources().getString(R.string.base_form_is_empty_for_addChecklist_text_body_dialog);
                            info.setText(body2);
                        }

                        TextView cancelButton = (TextView) confirmDialog.dialog
                                .findViewById(R.id.btn_cancel);
                        final Button confirmButton = (Button) confirmDialog.dialog
                                .findViewById(R.id.btn_confirm);
                        final RelativeLayout r_mm = (RelativeLayout) confirmDialog.dialog
                                .findViewById(R.id.r_mm);
                        // setCancelable(false) stops back presses and outside touches from closing
                        // the dialog. The close area cancels it through
                        // CalendarDialogCancelListener.
                        confirmDialog.dialog.setCancelable(false);
                        RelativeLayout r_close_dialog = (RelativeLayout) confirmDialog.dialog
                                .findViewById(R.id.r_close_dialog);
                        if (r_close_dialog != null) {
                            r_close_dialog.setOnClickListener(new CalendarDialogCancelListener(fragment,
                                    confirmDialog));
                        }

                        // cancelButton is used without a null check, so the layout must contain
                        // btn_cancel.
                        confirmDialog.setListener(new CalendarBasicFormListener(fragment, confirmDialog));
                        cancelButton.setOnClickListener(new CalendarCancelListener(fragment,
                                confirmDialog));
                    }

                } else {
                    if (fragment.prefs != null)
                        fragment.prefs.setBaseFormInfoForStatistics3(false);

                    // Mode 2 records tab 0 and mode 3 records tab 1. The bundle below always sends
                    // tab_pos_dialog_tab 0 and tab_pos_when_send_add_task "0", so only the pref
                    // carries the mode.
                    if (mode == 2) {
                        if (fragment.prefs != null)
                            fragment.prefs.setTabPosDialog(0);
                    } else if (mode == 3) {
                        if (fragment.prefs != null)
                            fragment.prefs.setTabPosDialog(1);
                    }

                    ((TaskDaoImpl) fragment.database.getDao()).clearSelectedDates();

                    // The target selection is stored as "-1", and the edit flag, home flag and
                    // saved days are reset before the add screen opens.
                    if (fragment.prefs != null) {
                        fragment.prefs.setPositionSelectedTargetInDoit(String.valueOf(-1));
                        fragment.prefs.setDoneEditeButtonDoit(false);
                        fragment.prefs.setCheckHome(false);
                        fragment.prefs.clearSomeDays();
                    }

                    Intent mIntent = new Intent(fragment.activity, AddTaskActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("home_doit_list_days", fragment.formatNowWithDay());
                    bundle.putString("tab_pos_when_send_add_task", "0");
                    bundle.putInt("tab_pos_dialog_tab", 0);
                    mIntent.putExtras(bundle);
                    // Request code 10 marks this launch when the result comes back to the
                    // fragment.
                    fragment.startActivityForResult(mIntent, 10);

                }

            } else  {
                // response came back without a body
                if (button != null) {
                    button.setVisibility(View.VISIBLE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.INVISIBLE);
                }

            }

        } else {
            // app did communicate with server but server return not successful response
            int code = response.code();
            // A 4xx reply restores the controls and then parses the error body as JSON. Reading or
            // parsing failures, including a null errorBody, are caught and printed.
            if (code >= 400 && code < 500) {
                if (button != null) {
                    button.setVisibility(View.VISIBLE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.INVISIBLE);
                }
                JSONObject jObjError = null;
                try {
                    jObjError = new JSONObject(response.errorBody()
                            .string());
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
    public void onFailure(retrofit2.Call<CheckBasicFormInfoResponseModel> call, Throwable cause) {
        // app didn't communicate with server in this case when some exception occurred quring request proccess(for example parsing response)
       if (button != null){
           // Same restore as in onResponse, so the button is usable again after a request that
           // never produced a reply.
           button.setVisibility(View.VISIBLE);
       }
            if (loadingView != null) {
                loadingView.setVisibility(View.INVISIBLE);
            }

    }
}
