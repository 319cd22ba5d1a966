/*
 * Reuses the step-by-step flow of BasicFormStepClickListener for editing saved basic-form times,
 * changing only which server call receives the finished model.
 */
package app.callbacks;

import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavex.sylavex.Activities.BasicFormInfoActivity;
import com.sylavex.sylavex.Models.AddBaseFormInfoModel;

/**
 * Confirm button of the pre-filled (edit) basic-form dialog: steps forward like
 * BasicFormStepClickListener, and on the last step sends the times with updateBasicTimeInfo;
 * BasicFormInfoCallback handles the reply.
 */
public class NextStepClickListener extends BasicFormStepClickListener {

    /**
     * All views and pickers pass to the parent in the same order; the two parameter lists must
     * stay aligned, because many share the NumberPicker type and a swap would compile but read the
     * wrong picker.
     */
    public NextStepClickListener(BasicFormInfoActivity activity, LinearLayout container, TextView titleView, RelativeLayout step1Layout, RelativeLayout step2Layout, RelativeLayout step3Layout, RelativeLayout step4Layout, RelativeLayout step5Layout,
                                 NumberPicker foodHoursPicker, NumberPicker foodMinutesPicker, NumberPicker healthHoursPicker, NumberPicker healthMinutesPicker, NumberPicker entertainmentHoursPicker, NumberPicker entertainmentMinutesPicker,
                                 RelativeLayout messageLayout, NumberPicker toBedHoursPicker, NumberPicker toBedMinutesPicker, NumberPicker wakeUpHoursPicker, NumberPicker wakeUpMinutesPicker,
                                 NumberPicker dailyRestHoursPicker, NumberPicker dailyRestMinutesPicker, NumberPicker journeyHoursPicker, NumberPicker journeyMinutesPicker, ProgressBar progressBar) {
        super(activity, container, titleView, step1Layout, step2Layout, step3Layout, step4Layout, step5Layout,
                foodHoursPicker, foodMinutesPicker, healthHoursPicker, healthMinutesPicker, entertainmentHoursPicker, entertainmentMinutesPicker,
                messageLayout, toBedHoursPicker, toBedMinutesPicker, wakeUpHoursPicker, wakeUpMinutesPicker,
                dailyRestHoursPicker, dailyRestMinutesPicker, journeyHoursPicker, journeyMinutesPicker, progressBar);
    }

    @Override
    public void submit(AddBaseFormInfoModel model) {
        // The call is kept in activity.baseFormInfoCall rather than in a local, so the activity
        // holds the request in flight; a null call sends nothing.
        activity.baseFormInfoCall = activity.apiService.updateBasicTimeInfo(model);
        if (activity.baseFormInfoCall != null) {
            // messageLayout is the inherited field and is handed to BasicFormInfoCallback for
            // showing the reply.
            activity.baseFormInfoCall.enqueue(new BasicFormInfoCallback(activity, messageLayout));
        }
    }
}
