/*
 * Loads the remaining main and idle times for the task screen, adds them to the duration in
 * durationExtra, and shows the sum as the available time in the given TextView. On a good reply it
 * also reveals the content views and saves both raw remaining times to the session. It also sets
 * durationValue and durationMode, and may replace durationExtra and durationSource. On error
 * replies or failures it hides the content, shows the retry button and resets the label to
 * task_duration. Every view is null-checked because any of them may be absent.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;

import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.Models.TasksmaininfoModel;
import com.sylavex.sylavex.R;

import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TasksMainInfoResponseCallback implements Callback<TasksmaininfoModel> {
    public final AddTaskActivity activity;
    public final TextView view;

    public TasksMainInfoResponseCallback(AddTaskActivity addTaskActivity, TextView textView) {
        this.activity = addTaskActivity;
        this.view = textView;
    }

    @Override
    public void onResponse(Call<TasksmaininfoModel> call, Response<TasksmaininfoModel> response) {
        int hours21;
        int min2;
        if (response.isSuccessful()) {
            if (null == response.body() || response.body().getStatusCode() != 200) {
                return;
            }
            // checkBasicFormInfo runs first on every good reply, before any parsing, so it still
            // runs if a later parse throws.
            activity.checkBasicFormInfo();

            if (this.activity.scrollView != null) {
                this.activity.scrollView.setVisibility(View.VISIBLE);
            }
            if (this.activity.r_r2 != null) {
                this.activity.r_r2.setVisibility(View.VISIBLE);
            }
            if (this.activity.btnTryMain != null) {
                this.activity.btnTryMain.setVisibility(View.GONE);
            }
            if (this.activity.progressBarMain != null) {
                this.activity.progressBarMain.setVisibility(View.GONE);
            }
            String[] showHr2;
            // durationExtra is expected as "H:MM" with at least two colon-separated numeric parts;
            // an empty value is treated as "00:00".
            if (activity.durationExtra
                    .equals("")) {
                showHr2 = "00:00".split(":");
            } else {
                showHr2 = activity.durationExtra
                        .split(":");
            }
            int hours2 = Integer.parseInt(showHr2[0]);
            int minutes2 = Integer.parseInt(showHr2[1]);
            // Minutes above 60 carry at most one hour: "01:75" becomes 2 hours and 15 minutes.
            if (minutes2 > 60) {
                min2 = minutes2 - 60;
                hours21 = hours2 + 1;
            } else {
                min2 = minutes2;
                hours21 = hours2;
            }
            // A remaining time can be negative ("-00:43:00"): its "H:MM" keeps the sign, which
            // applies to the minutes too.
            String mainTimeRem = response.body().getData().getMainTimeRem();
            // Keeps the "HH:MM" prefix of an "HH:MM:SS" value: "02:30:00" becomes "02:30", and
            // "-00:43:00" becomes "-00:43". The value needs at least 5 characters, or 6 with a
            // sign, or substring throws.
            String primaryTargetTimeRem = mainTimeRem.substring(0, mainTimeRem.startsWith("-") ? 6 : 5);
            String[] showHr;
            if (primaryTargetTimeRem
                    .equals("")) {
                showHr = "00:00".split(":");
            } else {
                showHr = primaryTargetTimeRem
                        .split(":");
            }
            int hours1 = Integer.parseInt(showHr[0]);
            // parseInt("-00") gives 0, so the sign would be lost with the hours. Applying it to
            // the minutes keeps it: "-00:43" gives 0 hours and -43 minutes, and "-01:30" gives -1
            // and -30, which is -90 minutes.
            int minutes1 = Integer.parseInt(showHr[1]) * (primaryTargetTimeRem.startsWith("-") ? -1 : 1);
            if (minutes1 > 60) {
                minutes1 -= 60;
                hours1 += 1;
            }
            String idleTimeRem = response.body().getData().getIdleTimeRem();
            // The idle time is trimmed and signed the same way as the main time above.
            String totalTime = idleTimeRem.substring(0, idleTimeRem.startsWith("-") ? 6 : 5);
            String[] showHr1;
            if (totalTime
                    .equals("")) {
                showHr1 = "00:00".split(":");
            } else {
                showHr1 = totalTime.split(":");
            }
            int hours = Integer.parseInt(showHr1[0]);
            int minutes = Integer.parseInt(showHr1[1]) * (totalTime.startsWith("-") ? -1 : 1);
            if (minutes > 60) {
                minutes -= 60;
                hours += 1;
            }


            // All three durations are summed in minutes. Example: durationExtra "01:20", main
            // "-00:43:00", idle "02:10:00" give (1+0+2)*60 + 20 - 43 + 10 = 167.
            int total = (hours21 + hours1 + hours) * 60 + min2 + minutes1 + minutes;
            // The sign comes from total and the digits from its absolute value, so 167 prints as
            // "02:47" and -30 as "-00:30".
            String available = (total < 0 ? "-" : "") + String.format("%02d", Math.abs(total) / 60)
                    + ":" + String.format("%02d", Math.abs(total) % 60);
            // The label shows the available time only when isBtiIsEmpty is false, but
            // durationValue below is stored either way.
            if (!response.body().getData().isBtiIsEmpty()) {

                this.view.setText(this.activity.getString(R.string.task_duration) + "("
                        + this.activity.getString(R.string.availble) + ": "
                        + available
                        + ")");

            }


            this.activity.durationValue = available;

            // The session stores the full untrimmed strings, seconds and sign included.
            activity.session.setMinimumTime("" + response.body().getData().getMainTimeRem());
            activity.session.setTargetTime("" + response.body().getData().getIdleTimeRem());

            // If durationExtra still holds the task_duration label text, it is replaced with
            // taskMainTimeExtra and durationSource is set to "1".
            if (activity.durationExtra
                    .equals(activity.getString(R.string.task_duration))) {

                activity.durationExtra
                        = activity.taskMainTimeExtra;
                activity.durationSource = "1";
            }
            // durationMode is 0 only when the main remaining time is neither "00:00:00" nor
            // negative; any "-" or a zero value gives 1.
            if (!response.body().getData().getMainTimeRem()
                    .contains("00:00:00")
                    && !response.body().getData().getMainTimeRem()
                    .contains("-")) {

                activity.durationMode = 0;
            } else {

                activity.durationMode = 1;
            }

        } else if (response.code() >= 400 && response.code() < 500) {

            // Client errors hide the content and show the retry button. The label is reset whether
            // or not the error body parses as JSON.
            if (this.activity.scrollView != null) {
                this.activity.scrollView.setVisibility(View.GONE);
            }
            if (this.activity.r_r2 != null) {
                this.activity.r_r2.setVisibility(View.GONE);
            }
            if (this.activity.btnTryMain != null) {
                this.activity.btnTryMain.setVisibility(View.VISIBLE);
            }
            if (this.activity.progressBarMain != null) {
                this.activity.progressBarMain.setVisibility(View.GONE);
            }
            try {
                new JSONObject(response.errorBody().string());
                if (this.view != null) {
                    this.view.setText(this.activity.getString(R.string.task_duration));
                }
            } catch (Exception e) {
                if (this.view != null) {
                    this.view.setText(this.activity.getString(R.string.task_duration));
                }
            }
        } else {

            // Any other non-2xx code ends in the same hidden content, retry button and reset
            // label.
            if (this.activity.scrollView != null) {
                this.activity.scrollView.setVisibility(View.GONE);
            }
            if (this.activity.r_r2 != null) {
                this.activity.r_r2.setVisibility(View.GONE);
            }
            if (this.activity.btnTryMain != null) {
                this.activity.btnTryMain.setVisibility(View.VISIBLE);
            }
            if (this.activity.progressBarMain != null) {
                this.activity.progressBarMain.setVisibility(View.GONE);
            }
            if (this.view != null) {
                this.view.setText(this.activity.getString(R.string.task_duration));
            }
        }
    }

    /**
     * Network failures end in the same state as the error branches: label reset, content hidden,
     * retry shown, progress hidden.
     */
    @Override
    public void onFailure(Call<TasksmaininfoModel> call, Throwable t) {
        if (this.view != null) {
            this.view.setText(this.activity.getString(R.string.task_duration));
        }
        if (this.activity.scrollView != null) {
            this.activity.scrollView.setVisibility(View.GONE);
        }
        if (this.activity.r_r2 != null) {
            this.activity.r_r2.setVisibility(View.GONE);
        }
        if (this.activity.btnTryMain != null) {
            this.activity.btnTryMain.setVisibility(View.VISIBLE);
        }
        if (this.activity.progressBarMain != null) {
            this.activity.progressBarMain.setVisibility(View.GONE);
        }
    }
}
