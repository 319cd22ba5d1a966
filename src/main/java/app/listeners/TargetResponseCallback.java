/*
 * Retrofit callback for the check that runs before adding a task from the target screen. Every
 * outcome restores the floating add button and hides the loader, and a failed reply stops there. A
 * successful reply whose data flag is true records a statistics flag and shows a non-cancelable
 * dialog about the empty basic form, wired to TargetDialogCloseListener, TargetFormOpenListener
 * and TargetDialogDismissClickListener. When the flag is false, it resets selection state in
 * preferences and the database, then opens AddTaskActivity with request code 10, passing the
 * calendar tab date and tab positions.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialogs.ConfirmDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.HomeFragment;
import com.sylavex.sylavex.fragments.TargetFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class TargetResponseCallback implements Callback<CheckBasicFormInfoResponseModel> {
    public final TargetFragment fragment;
    public final FloatingActionButton fab;
    public final LoadingWavy loader;
    public final int requestCode;

    @Override
    public void onResponse(Call<CheckBasicFormInfoResponseModel> apiCall, Response<CheckBasicFormInfoResponseModel> response) {
        // Any non-2xx code, a missing body or a body status other than 200 counts as failure.
        if (!response.isSuccessful() || response.body() == null || response.body().getStatusCode() != 200) {
            // Client errors have their own branch, but it ends in the same button and loader reset
            // as other failures.
            if (response.code() >= 400 && response.code() < 500) {
                if (fab!=null){
                    fab.setVisibility(View.VISIBLE);
                }
                if (loader!=null){
                    loader.setVisibility(View.INVISIBLE);
                }
                // the error body is only parsed, its content is not used
                try {
                    JSONObject jsonObject = new JSONObject(response.errorBody().string());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            if (fab != null)
                fab.setVisibility(View.VISIBLE);

            if (loader != null) {
                loader.setVisibility(View.INVISIBLE);
            }

            return;
        }

        if (fab != null)
            fab.setVisibility(View.VISIBLE);

        if (loader != null)
            loader.setVisibility(View.INVISIBLE);

        // The body and its status were checked above, so body() is non-null here.
        if (response.body().isData()) {
            {
                if (fragment.appPrefs != null)
                    fragment.appPrefs.setBaseFormInfoForStatistics3(true);
            }

            if (fragment.activity != null) {
                ConfirmDialog confirmDialog = new ConfirmDialog(fragment.activity);
                confirmDialog.showWithLayout(R.layout.my_dialog_show_base_form_isempty);

                TextView message = confirmDialog.dialog.findViewById(R.id.text);
                message.setText(fragment.getString(R.string.base_form_is_empty_for_addTarget_text_body_dialog));

                TextView skip = confirmDialog.dialog.findViewById(R.id.btn_cancel);
                Button confirm = confirmDialog.dialog.findViewById(R.id.btn_confirm);
                final RelativeLayout layoutt = confirmDialog.dialog.findViewById(R.id.r_mm);


                // Back presses and outside touches leave the dialog open; the close container and
                // the skip button get explicit handlers below.
                confirmDialog.dialog.setCancelable(false);




                RelativeLayout closeContainer = confirmDialog.dialog.findViewById(R.id.r_close_dialog);

                // The close container may be absent from the layout, hence the null check; the
                // skip button is used without one.
                if (closeContainer != null) {
                    closeContainer.setOnClickListener(new TargetDialogCloseListener(fragment, confirmDialog));
                }


                confirmDialog.setListener(new TargetFormOpenListener(fragment, confirmDialog));


                skip.setOnClickListener(new TargetDialogDismissClickListener(fragment, confirmDialog));

            }
        } else {

            {
                if (fragment.appPrefs != null)
                    fragment.appPrefs.setBaseFormInfoForStatistics3(false);
            }

            {


                // Request code 2 selects dialog tab 0 and code 3 selects tab 1; any other code
                // leaves the stored tab unchanged.
                if (requestCode == 2) {
                    if (fragment.appPrefs != null)
                        fragment.appPrefs.setTabPosDialog(0);
                } else if (requestCode == 3) {
                    if (fragment.appPrefs != null)
                        fragment.appPrefs.setTabPosDialog(1);
                }

                // This shared static flag flips on every pass through this branch, so its value
                // depends on how many times the branch has run.
                if (HomeFragment.isLongPressMenuShown) {
                    HomeFragment.isLongPressMenuShown = false;
                } else {
                    HomeFragment.isLongPressMenuShown = true;
                }
                // Selected dates in the local database are cleared before the add screen opens.
                fragment.database.getDao().clearSelectedDates();
                if (fragment.appPrefs != null) {
                    fragment.appPrefs.setPositionSelectedTargetInDoit(String.valueOf(-1));

                    fragment.appPrefs.setDoneEditeButtonDoit(false);
                    fragment.appPrefs.setCheckHome(false);

                    fragment.appPrefs.clearSomeDays();
                }
            }



            // If the fragment is detached it returns here without launching, but preferences and
            // the database have already been reset.
            if (fragment.activity == null)
                return;
            Intent addTaskIntent = new Intent(fragment.activity, AddTaskActivity.class);
            Bundle bundle = new Bundle();

            // The extras read preferences after the writes above, so tab_pos_dialog_tab carries
            // the tab chosen from requestCode.
            bundle.putString("home_doit_list_days", fragment.appPrefs.getCalendarTabDate());


            // The tab position travels as a string, while the dialog tab travels as an int.
            bundle.putString("tab_pos_when_send_add_task", String.valueOf(fragment.appPrefs.getTabPos()));
            bundle.putInt("tab_pos_dialog_tab", fragment.appPrefs.getTabPosDialog());
            addTaskIntent.putExtras(bundle);
            // Request code 10 identifies this launch in the fragment's activity-result handling.
            fragment.startActivityForResult(addTaskIntent, 10);
        }


    }

    @Override
    public void onFailure(Call<CheckBasicFormInfoResponseModel> apiCall, Throwable throwable) {
        // Transport failures only restore the button and the loader; no message is shown.
        if (fab != null)
            fab.setVisibility(View.VISIBLE);

        if (loader != null) {
            loader.setVisibility(View.INVISIBLE);
        }

    }

    public TargetResponseCallback(TargetFragment targetFragment, FloatingActionButton in, LoadingWavy in2, int requestCode) {
        fragment = targetFragment;
        fab = in;
        loader = in2;
        this.requestCode = requestCode;

    }
}
