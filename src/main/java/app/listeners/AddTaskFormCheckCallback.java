/*
 * Handles the server's answer to a basic-form check made before adding a task or checklist from
 * the home screen. Every outcome makes the add button visible again and hides the loading
 * animation. A 200 response with isData true stores true through setBaseFormInfoForStatistics3 and
 * shows a non-cancelable dialog whose text depends on tabType. A 200 response with isData false
 * stores false, resets several preference values and the DAO's selected dates, then launches
 * AddTaskActivity for a result. tabType 2 selects the task variant and 3 the checklist variant.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.HomeFragment;

import org.json.JSONObject;

import app.cache.multidelete.TaskDaoImpl;
import app.dialogs.ConfirmDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddTaskFormCheckCallback implements Callback<CheckBasicFormInfoResponseModel> {
    public final HomeFragment homeFragment;
    public final FloatingActionButton addButton;
    public final LoadingWavy loadingView;
    /**
     * Selects the dialog text and the stored tab index: 2 picks the task variant and 3 the
     * checklist variant. Any other value leaves the dialog text as laid out and the tab index
     * untouched.
     */
    public final int tabType;

    @Override
    public void onResponse(Call<CheckBasicFormInfoResponseModel> call, Response<CheckBasicFormInfoResponseModel> response) {
        // Unsuccessful HTTP codes go to the outer else. A successful code with a null body, or
        // with a status code other than 200, only restores the button and the loading view.
        if (response.isSuccessful())

          if (response.body() != null && response.body().getStatusCode() == 200) {

                if (addButton != null)
                    addButton.setVisibility(View.VISIBLE);

                if (loadingView != null)
                    loadingView.setVisibility(View.INVISIBLE);

                // isData true leads to the dialog; false leads to resetting state and opening the
                // add screen.
                if (response.body().isData())
                {

                    if (homeFragment.userPrefs != null)
                        homeFragment.userPrefs.setBaseFormInfoForStatistics3(true);

                    // The dialog needs the activity. When it is null, only the preference flag is
                    // written and no dialog appears.
                    if (homeFragment.activity != null) {

                        ConfirmDialog dialog = new ConfirmDialog(homeFragment.activity);
                        dialog.showWithLayout(R.layout.my_dialog_show_base_form_isempty);
                        TextView text = (TextView) dialog.dialog.findViewById(R.id.text);

                        if (tabType == 2) {

                            text.setText(homeFragment.getResources().getString(R.string.base_form_is_empty_for_addTask_text_body_dialog));

                        } else if (tabType == 3) {

                            text.setText(homeFragment.getResources().getString(R.string.base_form_is_empty_for_addChecklist_text_body_dialog));

                        }

                        TextView cancelButton = dialog.dialog.findViewById(R.id.btn_cancel);
                        Button confirmButton = dialog.dialog.findViewById(R.id.btn_confirm);
                        RelativeLayout accountLayout = dialog.dialog.findViewById(R.id.r_mm);
                        // With setCancelable(false), the back key and taps outside leave the
                        // dialog open, so only the close area, the cancel button and the confirm
                        // listener wired below can end it.
                        dialog.dialog.setCancelable(false);

                        RelativeLayout close = dialog.dialog.findViewById(R.id.r_close_dialog);
                        if (close != null)
                            close.setOnClickListener(new DismissDialogClickListener(homeFragment, dialog));

                        dialog.setListener(new HomeBasicFormOpenListener(homeFragment, dialog));

                        cancelButton.setOnClickListener(new DismissHomeDialogClickListener(homeFragment, dialog));
                    }
                }

                else
                {

                    if (homeFragment.userPrefs != null)
                        homeFragment.userPrefs.setBaseFormInfoForStatistics3(false);

                    // Example: tabType 2 stores tab index 0 and tabType 3 stores 1.
                    if (tabType == 2) {

                        if (homeFragment.userPrefs != null)
                            homeFragment.userPrefs.setIdealtimeNump1Tab(0);

                    } else if (tabType == 3) {

                        if (homeFragment.userPrefs != null)
                            homeFragment.userPrefs.setIdealtimeNump1Tab(1);

                    }

                    // Flips the shared static flag each time this branch runs.
                    if (HomeFragment.isLongPressMenuShown) {
                        HomeFragment.isLongPressMenuShown = false;
                    } else {
                        HomeFragment.isLongPressMenuShown = true;
                    }

                    ((TaskDaoImpl) homeFragment.database.getDao()).clearSelectedDates();

                    // Selection and edit state is reset before the add screen is launched, so it
                    // does not carry over into it.
                    if (homeFragment.userPrefs != null) {
                        homeFragment.userPrefs.setPositionSelectedTargetInDoit(String.valueOf(-1));
                        homeFragment.userPrefs.setDoneEditeButtonDoit(false);

                        homeFragment.userPrefs.setCheckHome(false);

                        homeFragment.userPrefs.clearSomeDays();
                    }

                    if (homeFragment.activity != null) {

                        Intent i = new Intent(homeFragment.activity, AddTaskActivity.class);
                        Bundle bundle = new Bundle();

                        // Passes the calendar tab date, the tab position as a string and the
                        // dialog tab position to the add screen.
                        bundle.putString("home_doit_list_days", homeFragment.userPrefs.getCalendarTabDate());
                        bundle.putString("tab_pos_when_send_add_task", String.valueOf(homeFragment.userPrefs.getTabPos()));
                        bundle.putInt("tab_pos_dialog_tab", homeFragment.userPrefs.getTabPosDialog());

                        i.putExtras(bundle);
                        // Request code 10 lets the fragment's onActivityResult recognise this
                        // launch.
                        homeFragment.startActivityForResult(i, 10);
                    }
                }

          } else {

              if (addButton != null)
                  addButton.setVisibility(View.VISIBLE);

              if (loadingView != null)
                  loadingView.setVisibility(View.INVISIBLE);
           }
        else {
            // Both 4xx responses and other failing codes restore the views. The 4xx path also
            // parses the error body as JSON and logs any failure from reading or parsing it.
            if (response.code() >= 400 && response.code() < 500) {

                if (addButton != null)
                    addButton.setVisibility(View.VISIBLE);

                if (loadingView != null)
                    loadingView.setVisibility(View.INVISIBLE);

                try {
                    JSONObject errorObj = new JSONObject(response.errorBody().string());

                } catch (Exception e) {

                    e.printStackTrace();
                }
            } else {

                if (addButton != null)
                    addButton.setVisibility(View.VISIBLE);

                if (loadingView != null)
                    loadingView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Network or conversion failures only restore the add button and hide the loading view.
     */
    @Override
    public void onFailure(Call<CheckBasicFormInfoResponseModel> call, Throwable t) {

        if (addButton != null)
            addButton.setVisibility(View.VISIBLE);

        if (loadingView != null)
            loadingView.setVisibility(View.INVISIBLE);
    }

    /**
     * addButton and loadingView may be null because every use is guarded. homeFragment is
     * dereferenced on the 200 paths, so it must be non-null.
     */
    public AddTaskFormCheckCallback(HomeFragment homeFragment, FloatingActionButton addButton, LoadingWavy loadingView, int tabType) {
        this.homeFragment = homeFragment;
        this.addButton = addButton;
        this.loadingView = loadingView;
        this.tabType = tabType;
    }
}
