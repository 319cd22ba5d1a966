/*
 * Steps a multi-panel form backwards on each click. The activity's defaultPickerIndex falls by 17,
 * and its new value picks which flag set is passed to BasicFormInfoActivity.setPanelVisibility;
 * the progress bar then shows the index. The values 102, 85, 68, 51, 34 and 17 set the sixth down
 * to the first of the six flags. The index is clamped so it never ends below 17.
 */
package app.callbacks;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavex.sylavex.Activities.BasicFormInfoActivity;
import com.sylavex.sylavex.R;

public class BasicFormClickListener implements View.OnClickListener {

    public final BasicFormInfoActivity activity;
    public final LinearLayout container;
    public final TextView titleView;
    public final RelativeLayout step1Layout;
    public final RelativeLayout step2Layout;
    public final RelativeLayout step3Layout;
    public final RelativeLayout step4Layout;
    public final RelativeLayout step5Layout;
    public final ProgressBar progressBar;

    public BasicFormClickListener(BasicFormInfoActivity activity, LinearLayout container, TextView titleView, RelativeLayout step1Layout, RelativeLayout step2Layout, RelativeLayout step3Layout, RelativeLayout step4Layout, RelativeLayout step5Layout, ProgressBar progressBar) {
        this.activity = activity;
        this.container = container;
        this.titleView = titleView;
        this.step1Layout = step1Layout;
        this.step2Layout = step2Layout;
        this.step3Layout = step3Layout;
        this.step4Layout = step4Layout;
        this.step5Layout = step5Layout;
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(View v) {
        // The index lives on the activity, so this listener and the activity read and write the
        // same position.
        activity.defaultPickerIndex = activity.defaultPickerIndex - 17;
        // While the new index is above 17, the confirm button gets the next string and its next
        // background. For example, 119 becomes 102 and the button is reset.
        if(activity.defaultPickerIndex > 17){
            activity.confirmButton.setText(activity.getString(R.string.next));
            activity.confirmButton.setBackgroundResource(R.drawable.background_next_basic_info);
        }
        // Only the exact values 102, 85, 68, 51, 34 and 17 change the panels. A value such as 83
        // updates only the progress bar.
        if(activity.defaultPickerIndex == 102){
            BasicFormInfoActivity.setPanelVisibility(activity,container,titleView,step1Layout,step2Layout,step3Layout,step4Layout,step5Layout,false,false,false,false,false,true);
        }else if(activity.defaultPickerIndex == 85){
            BasicFormInfoActivity.setPanelVisibility(activity,container,titleView,step1Layout,step2Layout,step3Layout,step4Layout,step5Layout,false,false,false,false,true,false);
        }else if(activity.defaultPickerIndex == 68){
            BasicFormInfoActivity.setPanelVisibility(activity,container,titleView,step1Layout,step2Layout,step3Layout,step4Layout,step5Layout,false,false,false,true,false,false);
        }else if(activity.defaultPickerIndex == 51){
            BasicFormInfoActivity.setPanelVisibility(activity,container,titleView,step1Layout,step2Layout,step3Layout,step4Layout,step5Layout,false,false,true,false,false,false);
        }else if(activity.defaultPickerIndex == 34){
            BasicFormInfoActivity.setPanelVisibility(activity,container,titleView,step1Layout,step2Layout,step3Layout,step4Layout,step5Layout,false,true,false,false,false,false);
        }else if(activity.defaultPickerIndex == 17){
            BasicFormInfoActivity.setPanelVisibility(activity,container,titleView,step1Layout,step2Layout,step3Layout,step4Layout,step5Layout,true,false,false,false,false,false);
        }else if(activity.defaultPickerIndex < 17){
            // Clicking at 17 gives 0, which is raised back to 17 without changing the panels.
            activity.defaultPickerIndex = 17;
        }
        // Progress is set after the clamp, so a computed 0 is shown as 17.
        int progress = activity.defaultPickerIndex;
        progressBar.setProgress(progress);
    }
}
