/*
 * Handles the server reply to a task edit sent from AddTaskActivity, reading and writing that
 * activity's public fields directly. On a 200 status with an empty data list it clears the draft
 * state (recording file, selected dates, session values). When a clock time is set, it also
 * schedules one alarm for each date that filterDates keeps. It then closes the screen. A non-empty
 * data list goes to the error dialog, a parsable 4xx body shows the server's message, and the
 * other error paths hide progressBar12, show btn_Edite again and show the problem_login snackbar.
 */
package app.callbacks;

import android.view.View;

import app.cache.multidelete.TaskDaoImpl;
import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.Activities.MainActivity;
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

public class AddTaskEditResponseCallback implements Callback<AddDOitResponseModelOrg> {

    public final AddTaskActivity activity;

    public AddTaskEditResponseCallback(AddTaskActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Call<AddDOitResponseModelOrg> call, Response<AddDOitResponseModelOrg> response) {
        // Three nested checks: HTTP success, then a non-null body, then the body's own status code
        // of 200. Each failing level takes a different error path below.
        if (response.isSuccessful()){
            if (response.body() !=null){
                if (response.body().getStatusCode()==200) {

                    // The spinner is hidden and the edit button restored before any result
                    // handling, so the form is usable again whenever the screen stays open.
                    activity.progressBar12.setVisibility(View.GONE);
                    activity.btn_Edite.setVisibility(View.VISIBLE);

                    // filteredTasks is reset first, so the size test at the end of the alarm
                    // branch never sees entries from an earlier reply.
                    activity.filteredTasks = new ArrayList<>();
                    // An empty data list means the edit was accepted. A non-empty list is treated
                    // as problems and passed to showErrorDialog.
                    if (response.body().getData().size()==0) {
                        MainActivity.fragmentChanged = false;
                        // No-alarm branch: the clock label still shows the set_an_alarm text or is
                        // blank, so only the draft is cleared and the screen closed.
                        if(activity.value_oclock.getText().toString().equals(activity.getString(R.string.set_an_alarm))
                                || activity.value_oclock.getText().toString().equals("")) {

                            // A label such as "07:30" would give 7 and 30. A label without that
                            // shape throws, which is only logged and leaves both values at 0.
                            int hours=0,minutes=0;
                            try {
                                String[] recoveryTime = activity.value_oclock.getText().toString().split(":");
                                hours = Integer.parseInt(recoveryTime[0]);
                                minutes = Integer.parseInt(recoveryTime[1]);
                            }catch (Exception e){
                                e.printStackTrace();
                            }


                            // Clears the draft before closing: the recorded audio file, the DAO's
                            // selected dates, and the session colour, day and draft-time values.
                            // The days label is then reset.
                            AddTaskActivity.deleteRecordingFile(activity);
                            ((TaskDaoImpl) activity.database.getDao()).clearSelectedDates();
                            activity.session.clearTargetInDoitColor();
                            activity.session.clearSomeDays();
                            activity.session.clearDraftTime();
                            activity.session.setSomeDays(false);

                            activity.text_days.setText(activity.getString(R.string.select_dates));

                            activity.session.clearTargetInDoitColor();


                            // return skips the shared problem_login snackbar at the end of
                            // onResponse.
                            activity.finish();
                            return;

                        }else{
                            MainActivity.fragmentChanged = false;


                            // Here the label holds a time read as hours:minutes, e.g. "21:05"
                            // gives 21 and 5. Unlike the branch above, this parse has no try block
                            // around it.
                            String[] recoveryTime = activity.value_oclock.getText().toString().split(":");
                            int hours = Integer.parseInt(recoveryTime[0]);
                            int minutes = Integer.parseInt(recoveryTime[1]);
                            int seconds = 0;

                            // Alarm time for today at the chosen hour and minute.
                            Calendar now = Calendar.getInstance( TimeZone.getDefault(), Locale.getDefault() );
                            now.set( Calendar.HOUR_OF_DAY, hours );
                            now.set( Calendar.MINUTE, minutes );
                            now.set( Calendar.SECOND, seconds );
                            // millis is today's date at that hour and minute with seconds 0.
                            // Milliseconds keep the current value, since only hour, minute and
                            // second are set.
                            long millis = now.getTimeInMillis();

                            long timeNow = System.currentTimeMillis();

                            // filterDates gets today's label, the succeeded entries from the reply
                            // and the alarm time, and its result decides which dates receive an
                            // alarm.
                            activity.filteredTasks = activity.filterDates(activity.getTodayLabel(), response.body().getSucceeded(), millis);



                            // Each kept entry gets one alarm. The draft clearing and finish sit
                            // inside the loop, so they repeat once per entry.
                            for (int i = 0; i < activity.filteredTasks.size(); i++) {
                                AddTaskActivity.deleteRecordingFile(activity);
                                ((TaskDaoImpl) activity.database.getDao()).clearSelectedDates();
                                activity.session.clearTargetInDoitColor();
                                activity.session.clearSomeDays();
                                activity.session.clearDraftTime();
                                activity.session.setSomeDays(false);

                                activity.text_days.setText(activity.getString(R.string.select_dates));

                                activity.session.clearTargetInDoitColor();

                                // Dates are read as day/month/year. Anything after a comma in the
                                // year part is dropped and the rest trimmed before parsing.
                                String dateParse[] = activity.filteredTasks.get(i).getDate().split("/");
                                int day = Integer.parseInt(dateParse[0]);
                                int month = Integer.parseInt(dateParse[1]);
                                int year = Integer.parseInt(dateParse[2].split(",")[0].trim());


                                // The alarm id is parsed from the entry's getAlarmId string.
                                // Title, vibration and ringtone are taken from the form as it
                                // stands.
                                activity.scheduleAlarm(activity.expireDate,day,month,year,hours,minutes, Integer.parseInt(activity.filteredTasks.get(i).getAlarmId()),activity.edt_Title.getText().toString(),
                                        activity.vibrationSelected,activity.ringtoneSelected);

                                activity.finish();

                            }

                            // When filterDates keeps nothing, no alarm is set, but the draft is
                            // still cleared and the screen closed.
                            if (activity.filteredTasks.size() == 0) {
                                AddTaskActivity.deleteRecordingFile(activity);
                                ((TaskDaoImpl) activity.database.getDao()).clearSelectedDates();
                                activity.session.clearTargetInDoitColor();
                                activity.session.clearSomeDays();
                                activity.session.clearDraftTime();
                                activity.session.setSomeDays(false);
                                activity.text_days.setText(activity.getString(R.string.select_dates));
                                activity.finish();
                            }

                            return;
                        }





                    }else{
                        // The typed title and the returned data list go to the error dialog, and
                        // the screen stays open for correction.
                        String message = activity.edt_Title.getText().toString();
                        activity.showErrorDialog(activity,message,response.body().getData());
                    }

                } else {
                    activity.progressBar12.setVisibility(View.GONE);
                    activity.btn_Edite.setVisibility(View.VISIBLE);
                    activity.messageHelper.showSnackbar(activity,activity.r_main1,activity.getString(R.string.problem_login));
                }
                // A 2xx reply whose status code is not 200 shows the generic message.
                return;

            }else{
                // A null body only restores the button here. Control then falls through to the
                // problem_login snackbar at the end.
                activity.progressBar12.setVisibility(View.GONE);
                activity.btn_Edite.setVisibility(View.VISIBLE);

            }

        }else{

            int  code =  response.code();

            // Only 4xx replies are read for a server message. The error body is parsed as JSON and
            // its message field shown.
            if(code>=400 && code<500) {


                try {

                    JSONObject parentObjectFind = new JSONObject(response.errorBody().string());

                    activity.progressBar12.setVisibility(View.GONE);
                    activity.btn_Edite.setVisibility(View.VISIBLE);
                    activity.messageHelper.showSnackbar(activity,activity.r_main1,parentObjectFind.getString("message"));
                    // return prevents the generic snackbar below from replacing the server's
                    // message.
                    return;
                } catch (Exception e) {
                    // If the body is not JSON or lacks a message field, the button is restored and
                    // the tail below shows problem_login.
                    activity.progressBar12.setVisibility(View.GONE);
                    activity.btn_Edite.setVisibility(View.VISIBLE);
                }
            }
            else{
                activity.progressBar12.setVisibility(View.GONE);
                activity.btn_Edite.setVisibility(View.VISIBLE);

            }
        }
        // Shared tail for a null body, an unparsable 4xx body and any non-4xx error; each of them
        // ends with problem_login.
        activity.progressBar12.setVisibility(View.GONE);
        activity.btn_Edite.setVisibility(View.VISIBLE);
        activity.messageHelper.showSnackbar(activity,activity.r_main1,activity.getString(R.string.problem_login));

    }

    @Override
    public void onFailure(Call<AddDOitResponseModelOrg> call, Throwable t) {
        // onFailure covers calls that got no reply. The spinner and button are restored only if
        // those views exist.
        activity.messageHelper.showSnackbar(activity,activity.r_main1,activity.getString(R.string.problem_login));

        if (activity.progressBar12!= null) {
            activity.progressBar12.setVisibility(View.GONE);
        }

        if ( activity.btn_Edite!= null) {
            activity.btn_Edite.setVisibility(View.VISIBLE);
        }
    }
}
