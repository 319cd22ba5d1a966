/*
 * Handles the server reply to adding a task from AddTaskActivity, with mode choosing which spinner
 * and send button are restored. On a 200 status with an empty data list it clears the draft and,
 * when a clock time is set, schedules an alarm for each date filterDates keeps. It then either
 * closes the screen (mode 1) or shows a success snackbar and resets the form for another entry. A
 * non-empty data list goes to the error dialog. 4xx replies show the server message, or the
 * valid-account dialog for the two expired-account limits, and the other failures show
 * problem_login.
 */
package app.callbacks;

import android.view.View;

import app.cache.multidelete.TaskDaoImpl;
import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.Models.AddDOitResponseModelOrg;
import com.sylavex.sylavex.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.json.JSONObject;

public class AddTaskResponseCallback implements Callback<AddDOitResponseModelOrg> {

    public final AddTaskActivity activity;
    /**
     * Mode 1 pairs progressBar12 with btn_SendtoPool and finishes on success. Every other value
     * pairs progressBar12_add_more with btn_SendtoPool2 and resets the form instead.
     */
    public final int mode;
    public AddTaskResponseCallback(AddTaskActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }
    @Override
    public void onResponse(Call<AddDOitResponseModelOrg> call, Response<AddDOitResponseModelOrg> response) {
        if (response.isSuccessful()){
            // A null body and a status code other than 200 both go to the else branch below. It
            // only restores the button before the generic snackbar at the end.
            if (response.body() !=null && response.body().getStatusCode()==200){

                    if(mode == 1){
                        // The spinner is made INVISIBLE rather than GONE, so it keeps its space in
                        // the layout.
                        activity.progressBar12.setVisibility(View.INVISIBLE);
                                activity.btn_SendtoPool.setVisibility(View.VISIBLE);
                    }else{
                        activity.progressBar12_add_more.setVisibility(View.INVISIBLE);
                        activity.btn_SendtoPool2.setVisibility(View.VISIBLE);
                    }



                    // Reset first so the emptiness check after the alarm loop never sees entries
                    // from an earlier reply.
                    activity.filteredTasks = new ArrayList<>();
                    // Empty data means the add succeeded. A non-empty list is shown as errors
                    // through showErrorDialog.
                    if (response.body().getData().size()==0) {
                        // No-alarm path: the draft is cleared here, and the shared success step
                        // after this if/else closes the screen or resets the form.
                        if(activity.value_oclock.getText().toString().equals(activity.getString(R.string.set_an_alarm))
                                || activity.value_oclock.getText().toString().equals("")) {

                            // A label like "07:30" would give 7 and 30. Any other shape throws,
                            // which is logged and leaves both values at 0.
                            int hours=0,minutes=0;

                            try {
                                String[] recoveryTime = activity.value_oclock.getText().toString().split(":");
                                hours = Integer.parseInt(recoveryTime[0]);
                                minutes = Integer.parseInt(recoveryTime[1]);
                            }catch (Exception e){
                                e.printStackTrace();
                            }


                            // Selected dates in the DAO are not cleared here. That happens only in
                            // the mode 1 steps further down.
                            AddTaskActivity.deleteRecordingFile(activity);
                           activity.session.clearTargetInDoitColor();
                           activity.session.clearSomeDays();
                            activity.session.clearDraftTime();
                            activity.session.setSomeDays(false);
                            activity.session.clearTargetInDoitColor();

                        }else{



                            // The label holds a time on this path: "09:45" parses to 9 and 45.
                            // This parse has no try block around it.
                            String[] recoveryTime = activity.value_oclock.getText().toString().split(":");
                            int hours = Integer.parseInt(recoveryTime[0]);
                            int minutes = Integer.parseInt(recoveryTime[1]);
                            int seconds = 0;

                            // Alarm time for today at the chosen hour and minute.
                            Calendar now = Calendar.getInstance( TimeZone.getDefault(), Locale.getDefault() );
                            now.set( Calendar.HOUR_OF_DAY, hours );
                            now.set( Calendar.MINUTE, minutes );
                            now.set( Calendar.SECOND, seconds );
                            // millis is today at that hour and minute, seconds 0, with the current
                            // milliseconds kept because that field is not set.
                            long millis = now.getTimeInMillis();

                            long timeNow = System.currentTimeMillis();


                            // filterDates gets today's label, the succeeded entries and the alarm
                            // time. The dates it returns are the ones that get alarms.
                            activity.filteredTasks = activity.filterDates(activity.getTodayLabel(), response.body().getSucceeded(), millis);



                            // One alarm per kept entry. Draft clearing repeats on every pass, so
                            // its effect is the same however many entries there are.
                            for (int i = 0; i < activity.filteredTasks.size(); i++) {
                                AddTaskActivity.deleteRecordingFile(activity);

                                activity.session.clearTargetInDoitColor();
                                activity.session.clearSomeDays();
                                activity.session.clearDraftTime();
                                activity.session.setSomeDays(false);
                                activity.session.clearTargetInDoitColor();

                                // Dates are split as day/month/year, with anything after a comma
                                // in the year part removed and trimmed before parsing.
                                String dateParse[] = activity.filteredTasks.get(i).getDate().split("/");
                                int day = Integer.parseInt(dateParse[0]);
                                int month = Integer.parseInt(dateParse[1]);
                                int year = Integer.parseInt(dateParse[2].split(",")[0].trim());


                                // The alarm id is parsed from the entry's getAlarmId string.
                                // Title, vibration and ringtone come from the current form values.
                                activity.scheduleAlarm(activity.expireDate,day,month,year,hours,minutes, Integer.parseInt(activity.filteredTasks.get(i).getAlarmId()),activity.edt_Title.getText().toString(),
                                        activity.vibrationSelected,activity.ringtoneSelected);
                                // Mode 1 closes the screen inside the loop, so finish is requested
                                // once per remaining entry; other modes reset the form after the last alarm.
                                if(mode == 1){
                                    ((TaskDaoImpl) activity.database.getDao()).clearSelectedDates();
                                    activity.text_days.setText(activity.getString(R.string.select_dates));
                                    activity.finish();
                                }
                                else{
                                    // Checking for the last index makes the success snackbar and
                                    // resetForm run once, however many alarms were scheduled.
                                    if (i == activity.filteredTasks.size() - 1) {
                                        activity.messageHelper.showSnackbar(activity,activity.r_main1,activity.getString(R.string.messge_add_success_task_checklist));
                                        activity.resetForm(activity);
                                    }
                                }


                            }

                            // Returns so the shared success handling below runs only on the
                            // no-alarm path, or when no date is left for an alarm.
                            if (!activity.filteredTasks.isEmpty()) return;

                        }






                        // Shared success step. Mode 1 clears the selected dates, resets the days
                        // label and closes the screen; other modes show the success message and
                        // reset the form.
                        if(mode == 1){
                            ((TaskDaoImpl) activity.database.getDao()).clearSelectedDates();
                            activity.text_days.setText(activity.getString(R.string.select_dates));
                            activity.finish();
                        }else{

                           activity.messageHelper.showSnackbar(activity,activity.r_main1,activity.getString(R.string.messge_add_success_task_checklist));
                           activity.resetForm(activity);
                        }



                    }else{

                        // The typed title and the returned data list go to the error dialog, and
                        // the form stays as it is.
                        String message =   activity.edt_Title.getText().toString();
                        activity.showErrorDialog(activity,message,response.body().getData());
                    }

            }else{

                // Only the button pair is restored here. Control then falls through to the generic
                // snackbar at the end of onResponse.
                if(mode == 1) {
                    activity.progressBar12.setVisibility(View.INVISIBLE);
                    activity.btn_SendtoPool.setVisibility(View.VISIBLE);
                }else{
                    activity.progressBar12_add_more.setVisibility(View.INVISIBLE);
                    activity.btn_SendtoPool2.setVisibility(View.VISIBLE);
                }
            }

        }else{

            int  code =  response.code();

            // Only 4xx replies are parsed. Their JSON error body must carry a message field, or
            // the catch below runs.
            if(code>=400 && code<500) {


                try {

                    JSONObject parentObjectFind = new JSONObject(response.errorBody().string());

                    if(mode == 1) {
                        activity.progressBar12.setVisibility(View.INVISIBLE);
                        activity.btn_SendtoPool.setVisibility(View.VISIBLE);
                    }else{
                        activity.progressBar12_add_more.setVisibility(View.INVISIBLE);
                        activity.btn_SendtoPool2.setVisibility(View.VISIBLE);
                    }

                    // The limit messages are matched by substring. The task limit opens the
                    // account dialog with 1, the check-task limit with 2, and no snackbar is
                    // shown. The two texts differ, so the order of the checks does not matter.
                    if (parentObjectFind.getString("message").contains("Cannot add more than 3 tasks in Expired Basic account!")){
                        AddTaskActivity.showValidAccountDialog(activity,1);
                        return;
                    }
                    if (parentObjectFind.getString("message").contains("Cannot add more than 3 Checktasks in Expired Basic account!")){
                        AddTaskActivity.showValidAccountDialog(activity,2);
                        return;
                    }

                    // Any other 4xx message is shown exactly as the server sent it.
                    activity.messageHelper.showSnackbar(activity,activity.r_main1,parentObjectFind.getString("message"));
                    return;
                } catch (Exception e) {
                    // An unparsable body or a missing message field shows problem_login and
                    // returns, so the tail below is not reached.
                    activity.messageHelper.showSnackbar(activity,activity.r_main1,activity.getString(R.string.problem_login));
                    if(mode == 1) {
                        activity.progressBar12.setVisibility(View.INVISIBLE);
                        activity.btn_SendtoPool.setVisibility(View.VISIBLE);
                    }else{
                        activity.progressBar12_add_more.setVisibility(View.INVISIBLE);
                        activity.btn_SendtoPool2.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            }
            else{
                // Non-4xx errors restore the button pair and fall through to the problem_login
                // tail.
                if(mode == 1) {
                    activity.progressBar12.setVisibility(View.INVISIBLE);
                    activity.btn_SendtoPool.setVisibility(View.VISIBLE);
                }else{
                    activity.progressBar12_add_more.setVisibility(View.INVISIBLE);
                    activity.btn_SendtoPool2.setVisibility(View.VISIBLE);
                }
            }
        }
        // Tail reached for a null body, a non-200 status and non-4xx errors. It shows the button
        // again and problem_login, leaving the spinner as the branch above set it.
        if(mode == 1)
            activity.btn_SendtoPool.setVisibility(View.VISIBLE);
        else    activity.btn_SendtoPool2.setVisibility(View.VISIBLE);
        activity.messageHelper.showSnackbar(activity,activity.r_main1,activity.getString(R.string.problem_login));
    }

    @Override
    public void onFailure(Call<AddDOitResponseModelOrg> call, Throwable t) {
        // The snackbar shows first. Each view is then touched only if it exists, following the
        // same mode split as onResponse.
        activity.messageHelper.showSnackbar(activity,activity.r_main1,activity.getString(R.string.problem_login));

        if (mode == 1) {
            if(activity.progressBar12!= null)
                activity.progressBar12.setVisibility(View.INVISIBLE);
            if(activity.btn_SendtoPool != null)
                activity.btn_SendtoPool.setVisibility(View.VISIBLE);
        }else{
            if(activity.progressBar12_add_more!= null)
                activity.progressBar12_add_more.setVisibility(View.INVISIBLE);
            if(activity.btn_SendtoPool2 != null)
                activity.btn_SendtoPool2.setVisibility(View.VISIBLE);
        }
    }
}
