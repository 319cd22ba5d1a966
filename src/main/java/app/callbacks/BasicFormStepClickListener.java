/*
 * Runs the five-step basic form when it starts empty and submits it at the end. The current step
 * lives in the activity's defaultPickerIndex, shared with the back-button listener, which counts
 * down by the same 17. Each click raises the step, switches the visible panel through
 * setPanelVisibility and copies the step to the progress bar. On the final click, buildModel reads
 * every picker, works out the sleep span and formats all values as HH:mm, and submit then enqueues
 * the request.
 */
package app.callbacks;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import com.sylavex.sylavex.Activities.BasicFormInfoActivity;
import com.sylavex.sylavex.Models.AddBaseFormInfoModel;
import com.sylavex.sylavex.R;

import app.network.NetworkUtils;

/**
 * Confirm button of the empty basic-form dialog: each click moves one step forward, at 17 progress
 * units per step (the reverse of BasicFormClickListener). A click on the last step sends the
 * picked times with addBasicTimeInfo; BaseFormInfoCallback handles the reply.
 */
public class BasicFormStepClickListener implements View.OnClickListener {

    /**
     * Views of the dialog, kept so that each click and the final submit can read them directly.
     */
    public final BasicFormInfoActivity activity;
    public final LinearLayout container;
    public final TextView titleView;
    public final RelativeLayout step1Layout;
    public final RelativeLayout step2Layout;
    public final RelativeLayout step3Layout;
    public final RelativeLayout step4Layout;
    public final RelativeLayout step5Layout;
    public final NumberPicker foodHoursPicker;
    public final NumberPicker foodMinutesPicker;
    public final NumberPicker healthHoursPicker;
    public final NumberPicker healthMinutesPicker;
    public final NumberPicker entertainmentHoursPicker;
    public final NumberPicker entertainmentMinutesPicker;
    /**
     * Layout in which network and error messages are shown.
     */
    public final RelativeLayout messageLayout;
    public final NumberPicker toBedHoursPicker;
    public final NumberPicker toBedMinutesPicker;
    public final NumberPicker wakeUpHoursPicker;
    public final NumberPicker wakeUpMinutesPicker;
    public final NumberPicker dailyRestHoursPicker;
    public final NumberPicker dailyRestMinutesPicker;
    public final NumberPicker journeyHoursPicker;
    public final NumberPicker journeyMinutesPicker;
    public final ProgressBar progressBar;

    public BasicFormStepClickListener(BasicFormInfoActivity activity, LinearLayout container, TextView titleView, RelativeLayout step1Layout, RelativeLayout step2Layout, RelativeLayout step3Layout, RelativeLayout step4Layout, RelativeLayout step5Layout,
                                      NumberPicker foodHoursPicker, NumberPicker foodMinutesPicker, NumberPicker healthHoursPicker, NumberPicker healthMinutesPicker, NumberPicker entertainmentHoursPicker, NumberPicker entertainmentMinutesPicker,
                                      RelativeLayout messageLayout, NumberPicker toBedHoursPicker, NumberPicker toBedMinutesPicker, NumberPicker wakeUpHoursPicker, NumberPicker wakeUpMinutesPicker,
                                      NumberPicker dailyRestHoursPicker, NumberPicker dailyRestMinutesPicker, NumberPicker journeyHoursPicker, NumberPicker journeyMinutesPicker, ProgressBar progressBar) {
        this.activity = activity;
        this.container = container;
        this.titleView = titleView;
        this.step1Layout = step1Layout;
        this.step2Layout = step2Layout;
        this.step3Layout = step3Layout;
        this.step4Layout = step4Layout;
        this.step5Layout = step5Layout;
        this.foodHoursPicker = foodHoursPicker;
        this.foodMinutesPicker = foodMinutesPicker;
        this.healthHoursPicker = healthHoursPicker;
        this.healthMinutesPicker = healthMinutesPicker;
        this.entertainmentHoursPicker = entertainmentHoursPicker;
        this.entertainmentMinutesPicker = entertainmentMinutesPicker;
        this.messageLayout = messageLayout;
        this.toBedHoursPicker = toBedHoursPicker;
        this.toBedMinutesPicker = toBedMinutesPicker;
        this.wakeUpHoursPicker = wakeUpHoursPicker;
        this.wakeUpMinutesPicker = wakeUpMinutesPicker;
        this.dailyRestHoursPicker = dailyRestHoursPicker;
        this.dailyRestMinutesPicker = dailyRestMinutesPicker;
        this.journeyHoursPicker = journeyHoursPicker;
        this.journeyMinutesPicker = journeyMinutesPicker;
        this.progressBar = progressBar;
    }

    /**
     * The branches cover steps 34, 51, 68, 85 and 102. For example, at 68 a click makes 85, sets
     * only the fifth flag to true and sets progress to 85. A value that matches no branch still
     * moves the progress bar but changes no panel.
     */
    @Override
    public void onClick(View v) {
        // On the last step (102) the click sends the form instead of moving on.
        if (activity.defaultPickerIndex >= 102) {
            // Without network nothing is sent and the step stays at 102, so the user can press
            // again.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                activity.utils.showMessage(activity, messageLayout, activity.getString(R.string.pls_check_network));
                return;
            }
            // The dialog spinner is shown and the confirm button hidden, so a second press cannot
            // enqueue a second request while this one is pending.
            if (activity.dialogProgressBar != null)
                activity.dialogProgressBar.setVisibility(View.VISIBLE);
            if (activity.confirmButton != null)
                activity.confirmButton.setVisibility(View.INVISIBLE);
            submit(buildModel());
            return;
        }
        // The step is raised before the panel switch, so the branches test the new step.
        activity.defaultPickerIndex = activity.defaultPickerIndex + 17;
        // Reaching 102 relabels the button as done, so the next click takes the submit path above;
        // with only the last flag true, the final panel shows.
        if (activity.defaultPickerIndex == 102) {
            activity.confirmButton.setText(activity.getString(R.string.done));
            BasicFormInfoActivity.setPanelVisibility(activity, container, titleView, step1Layout, step2Layout, step3Layout, step4Layout, step5Layout, false, false, false, false, false, true);
        } else if (activity.defaultPickerIndex == 85) {
            BasicFormInfoActivity.setPanelVisibility(activity, container, titleView, step1Layout, step2Layout, step3Layout, step4Layout, step5Layout, false, false, false, false, true, false);
        } else if (activity.defaultPickerIndex == 68) {
            BasicFormInfoActivity.setPanelVisibility(activity, container, titleView, step1Layout, step2Layout, step3Layout, step4Layout, step5Layout, false, false, false, true, false, false);
        } else if (activity.defaultPickerIndex == 51) {
            BasicFormInfoActivity.setPanelVisibility(activity, container, titleView, step1Layout, step2Layout, step3Layout, step4Layout, step5Layout, false, false, true, false, false, false);
        } else if (activity.defaultPickerIndex == 34) {
            BasicFormInfoActivity.setPanelVisibility(activity, container, titleView, step1Layout, step2Layout, step3Layout, step4Layout, step5Layout, false, true, false, false, false, false);
        }
        // The step value doubles as the progress, so the bar is full on the last step only if its
        // maximum is 102.
        progressBar.setProgress(activity.defaultPickerIndex);
    }

    /**
     * The wake-up hour picker shows hour labels (activity.timeOptions) from its minimum value on,
     * so the label shown is sent, not its index. Sleep is the time from bed to wake-up, across
     * midnight.
     */
    public final AddBaseFormInfoModel buildModel() {
        int bedHour = toBedHoursPicker.getValue();
        int bedMinute = toBedMinutesPicker.getValue();
        // The picker value minus its minimum indexes timeOptions, the labels
        // DisplayedValuesListener built from the bed hour. The % 24 folds a label of 24 or more
        // back onto the clock, so label 25 gives hour 1.
        int wakeHour = Integer.parseInt(activity.timeOptions[wakeUpHoursPicker.getValue() - wakeUpHoursPicker.getMinValue()]) % 24;
        int wakeMinute = wakeUpMinutesPicker.getValue();
        // Adding a full day before % 1440 keeps the result in 0..1439 when wake-up comes before
        // bedtime. For example, bed 23:30 (1410) and wake 07:15 (435) give (435 - 1410 + 1440) %
        // 1440 = 465 minutes, sent as 07:45; equal times give 00:00.
        int sleepMinutes = ((wakeHour * 60 + wakeMinute) - (bedHour * 60 + bedMinute) + 24 * 60) % (24 * 60);

        AddBaseFormInfoModel model = new AddBaseFormInfoModel();
        model.setGoToBed(time(bedHour, bedMinute));
        model.setWakeup(time(wakeHour, wakeMinute));
        model.setSleep(time(sleepMinutes / 60, sleepMinutes % 60));
        // The remaining fields are durations taken straight from their hour and minute pickers,
        // with no range check.
        model.setDailyRest(time(dailyRestHoursPicker.getValue(), dailyRestMinutesPicker.getValue()));
        model.setFood(time(foodHoursPicker.getValue(), foodMinutesPicker.getValue()));
        model.setHealth(time(healthHoursPicker.getValue(), healthMinutesPicker.getValue()));
        model.setOnTheWay(time(journeyHoursPicker.getValue(), journeyMinutesPicker.getValue()));
        model.setEntertainment(time(entertainmentHoursPicker.getValue(), entertainmentMinutesPicker.getValue()));
        model.setUserId(activity.sessionManager.getUserId());
        return model;
    }

    /**
     * Pads both parts to two digits, so time(7, 5) gives 07:05. Locale.US keeps the digits ASCII
     * whatever the device language.
     */
    public static String time(int hour, int minute) {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    /**
     * The call is stored on the activity before it is sent. A null call sends nothing and leaves
     * the spinner shown and the confirm button hidden.
     */
    public void submit(AddBaseFormInfoModel model) {
        activity.baseFormInfoCall = activity.apiService.addBasicTimeInfo(model);
        if (activity.baseFormInfoCall != null) {
            activity.baseFormInfoCall.enqueue(new BaseFormInfoCallback(activity, messageLayout));
        }
    }
}
