/*
 * Shows a list of TargetsListModel2 targets in a RecyclerView whose rows each hold a standard set
 * of views and a second copy (the fields ending in 2) of the same data. The constructor keeps the
 * activity and list, builds the ViewHelper and AppPrefs helpers and fills selectionStates with one
 * 0 per target. onCreateViewHolder always inflates the same row layout; onBindViewHolder writes
 * titles, create date, days left, worked time against the target hours, progress, priority flag,
 * chart-area visibility and colour swatch into both copies. Day counts go through updateDaysLeft,
 * and clicks go to listener objects from app.adapters that receive this adapter and the position,
 * and all but the chart listener the holder too.
 */
package com.sylavex.sylavex.Adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylavex.sylavex.Models.TargetsListModel2;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.SwipeLayout.SwipeRevealLayout;
import com.sylavex.sylavex.Utilities.circularprogressindicator.CircularProgressIndicator;

import app.adapters.TargetChartClickListener;
import app.adapters.TargetDeleteClickListener;
import app.adapters.TargetEditClickListener;
import app.adapters.TargetLongClickHandler;
import app.adapters.TargetLongClickListener;
import app.adapters.TargetToggleClickListener;
import app.adapters.TargetToggleSecondClickListener;
import app.dialogs.AppPrefs;
import app.dialogs.ViewHelper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class Adapter_TargetsList extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Read by position on every bind; it must not be null, because the constructor calls size() on
     * it.
     */
    public ArrayList<TargetsListModel2> targets;
    public ViewHelper dateConverter;
    /**
     * Filled by the constructor with one 0 for each target in the list at that moment.
     */
    public ArrayList<Integer> selectionStates = new ArrayList<>();
    public AppPrefs dbHelper;

    /**
     * The three callback types take the chosen item; SelectionListener also gets its position and
     * MenuListener an action name string.
     */
    public Adapter_TargetsList.ActionListener actionListener;
    public Adapter_TargetsList.SelectionListener selectionListener;
    public Adapter_TargetsList.MenuListener menuListener;

    public interface ActionListener {
        void onItemSelected(TargetsListModel2 item);
    }

    public interface SelectionListener{
        void onItemSelected(TargetsListModel2 item, int position);
    }

    public interface MenuListener {
        void onMenuItemSelected(TargetsListModel2 item, String actionType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder VH, final int position) {

        // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
        final MyViewHolder holder = (MyViewHolder) VH;
        TargetsListModel2 targetsListModel = targets.get(position);

        // Each value is written to the standard view and to its copy ending in 2, so both show the
        // same data.
        holder.target_Title.setText(targetsListModel.getTitle());
        holder.target_Title2.setText(targetsListModel.getTitle());
        holder.target_CreateDate.setText(activity.getString(R.string.create_date) + " " + targetsListModel.getCreationDate());
        holder.target_CreateDate2.setText(activity.getString(R.string.create_date) + " " + targetsListModel.getCreationDate());

        //Set days left
        try {
            // The helper's result is parsed as a millisecond count for both day-left pairs; if
            // parsing or anything else in this block throws, the stack trace is printed and both
            // pairs keep whatever text the holder already had.
            updateDaysLeft(Long.parseLong(dateConverter.getDifferenceFromToday(targetsListModel.getDate())), holder.txt_daysLeft, holder.txt_daysLeft_);
            updateDaysLeft(Long.parseLong(dateConverter.getDifferenceFromToday(targetsListModel.getDate())), holder.txt_daysLeft2, holder.txt_daysLeft2_);

        } catch (Exception e) {
            e.printStackTrace();
        }


        //Time under target
        String tUnderTarget = targetsListModel.gettTime().equals("") ? "00:00" : targetsListModel.gettTime();

        //Target hours
        String[] timeUnderTarget2 = tUnderTarget.split(":");
        // The target time is "HH:MM" text, with empty treated as "00:00"; only the part before the
        // first colon is used, so "05:30" counts as 5 hours.
        int targetTimeUnderTargetHour = Integer.parseInt(timeUnderTarget2[0]);

        //target taken time
        String tWorkTime = targetsListModel.getWorkTime().equals("") ? "0" : targetsListModel.getWorkTime();
        // Worked time is a count of minutes, with empty treated as 0; "150" gives 150.
        int targetTakenTimeHour = Integer.parseInt(tWorkTime);

        //Calculate taken time
        int h = targetTakenTimeHour / 60;
        // 150 minutes splits into h = 2 and m = 30, shown as "2h 30m"; a zero part prints as "0h"
        // or "0m".
        int m = targetTakenTimeHour % 60;
        String hour = h == 0 ? "0h" : h + "h";
        String min = m == 0 ? "0m" : m + "m";

        //Calculate taken time percent
        double percent = (double) (h * 100) / targetTimeUnderTargetHour;

        // The percent above compares whole worked hours with whole target hours and ignores
        // leftover minutes: 150 minutes against "05:00" gives 2 * 100 / 5 = 40. A remaining time
        // that is empty or "00:00" takes the else branch, which shows zeros whatever the worked
        // time.
        if (!targetsListModel.getRemTime().equals("") && !targetsListModel.getRemTime().equals("00:00")) {
            holder.target_timeFinalRemain.setText(hour + " " + min);
            // In this branch a target of 0 hours leaves the "/Nh" suffix empty.
            holder.target_timeFinalRemain_.setText(targetTimeUnderTargetHour != 0 ? "/" + targetTimeUnderTargetHour + "h" : "");

            //Check percent field
            if (percent < 1 && percent > 0) {
                // Small non-zero ratios are raised to 1 rather than truncated to 0: 1 worked hour
                // against a 150-hour target is 0.67 and shows as 1%.
                percent = 1.0;
            }
            // The cast truncates, so 66.7 becomes 66; the same value drives both progress
            // indicators and the percent text.
            int progress = (int) percent;
            holder.progress_leftDays.setCurrentProgress(progress);
            holder.progress_leftDays2.setCurrentProgress(progress);
            holder.txt_percent.setText(progress + "%");
        } else {
            holder.target_timeFinalRemain.setText("0h 0m");
            holder.target_timeFinalRemain_.setText("/" + targetTimeUnderTargetHour + "h");
            holder.progress_leftDays.setCurrentProgress(0);
            holder.progress_leftDays2.setCurrentProgress(0);
            holder.txt_percent.setText("0%");
        }

        //Target importance
        if (targets.get(position).getImportance().equals("1")) {
            // Importance "1" takes the priority3 drawable and "3" takes priority1; any other value
            // sets no background, so the flags keep what the holder showed before.
            holder.icon_flag_priority.setBackgroundResource(R.drawable.ic_flag_priority3);
            holder.icon_flag_priority2.setBackgroundResource(R.drawable.ic_flag_priority3);
        } else if (targets.get(position).getImportance().equals("2")) {
            holder.icon_flag_priority.setBackgroundResource(R.drawable.ic_flag_priority2);
            holder.icon_flag_priority2.setBackgroundResource(R.drawable.ic_flag_priority2);
        } else if (targets.get(position).getImportance().equals("3")) {
            holder.icon_flag_priority.setBackgroundResource(R.drawable.ic_flag_priority1);
            holder.icon_flag_priority2.setBackgroundResource(R.drawable.ic_flag_priority1);
        }

        //set listener events
        holder.image_delete_button.setOnClickListener(new TargetDeleteClickListener(this, holder, position));
        // New listener objects are made on every bind and replace the previous ones, each carrying
        // the position as it was at this bind.
        holder.image_edit_button.setOnClickListener(new TargetEditClickListener(this, holder, position));
        holder.r_main.setOnClickListener(new TargetToggleClickListener(this, position, holder));
        holder.r_main2.setOnClickListener(new TargetToggleSecondClickListener(this, position, holder));
        holder.r_main.setOnLongClickListener(new TargetLongClickListener(this, position, holder));
        holder.r_main2.setOnLongClickListener(new TargetLongClickHandler(this, position, holder));
        holder.r_info.setOnClickListener(new TargetChartClickListener(this, position));

        //Chart buttons show only when the target's chart is available
        // The values 0 and 4 are View.VISIBLE and View.INVISIBLE, so hidden chart areas still take
        // up layout space.
        int chartVisibility = targets.get(position).isChartAvailable() ? 0 : 4;
        holder.r_info.setVisibility(chartVisibility);
        holder.r_info2.setVisibility(chartVisibility);

        //Target color
        holder.view_color_target.getBackground().setColorFilter(Color.parseColor(targets.get(position).getColor()), PorterDuff.Mode.SRC_ATOP);
        // Color.parseColor runs outside the try below, so a colour string it cannot parse throws
        // IllegalArgumentException out of the bind; SRC_ATOP paints the target colour over the
        // background drawable's own pixels.
        holder.view_color_target2.getBackground().setColorFilter(Color.parseColor(targets.get(position).getColor()), PorterDuff.Mode.SRC_ATOP);

        try {
            // The comparison is exact and case-sensitive, so only "#FFFFFF" hides the swatches;
            // "#ffffff" stays visible even though it parses to the same white.
            if (targets.get(position).getColor().equals("#FFFFFF")) {
                holder.view_color_target.setVisibility(4);
                holder.view_color_target2.setVisibility(4);
            } else {
                holder.view_color_target.setVisibility(0);
                holder.view_color_target2.setVisibility(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one layout, whatever viewType holds.
        View rowItem = LayoutInflater.from(activity)
                .inflate(R.layout.row_layout_targets_new_design, parent, false);
        return new MyViewHolder(rowItem);
    }


    public Adapter_TargetsList(Activity activity, ArrayList<TargetsListModel2> targets) {
        this.activity = activity;
        this.targets = targets;
        dateConverter = new ViewHelper(activity);
        dbHelper = new AppPrefs(activity);

        // Selection starts at 0 for every target, one entry per list element.
        for (int i = 0; i < targets.size(); i++) {
            selectionStates.add(0);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        // Standard view
        @BindView(R.id.mSwipeRevealLayout)
        public SwipeRevealLayout mSwipeRevealLayout;

        @BindView(R.id.target_Title)
        public TextView target_Title;
        @BindView(R.id.target_timeFinalRemain)
        public TextView target_timeFinalRemain;
        @BindView(R.id.target_timeFinalRemain_)
        public TextView target_timeFinalRemain_;
        @BindView(R.id.txt_daysLeft)
        public TextView txt_daysLeft;
        @BindView(R.id.txt_daysLeft_)
        public TextView txt_daysLeft_;
        @BindView(R.id.icon_flag_priority)
        public ImageView icon_flag_priority;
        @BindView(R.id.r_info)
        public RelativeLayout r_info;
        @BindView(R.id.r_main)
        public RelativeLayout r_main;
        @BindView(R.id.progress_leftDays)
        public CircularProgressIndicator progress_leftDays;
        @BindView(R.id.target_CreateDate)
        public TextView target_CreateDate;
        @BindView(R.id.txt_percent)
        public TextView txt_percent;

        // Edit view
        @BindView(R.id.target_Title2)
        public TextView target_Title2;
        @BindView(R.id.txt_daysLeft2)
        public TextView txt_daysLeft2;
        @BindView(R.id.txt_daysLeft2_)
        public TextView txt_daysLeft2_;
        @BindView(R.id.icon_flag_priority2)
        public ImageView icon_flag_priority2;
        @BindView(R.id.r_info2)
        public RelativeLayout r_info2;
        @BindView(R.id.r_main2)
        public RelativeLayout r_main2;
        @BindView(R.id.progress_leftDays2)
        public CircularProgressIndicator progress_leftDays2;
        @BindView(R.id.target_CreateDate2)
        public TextView target_CreateDate2;
        @BindView(R.id.r_radio_button_multi_select)
        public RelativeLayout r_radio_button_multi_select;
        @BindView(R.id.image_edit_button)
        public ImageView image_edit_button;
        @BindView(R.id.image_delete_button)
        public ImageView image_delete_button;
        @BindView(R.id.view_color_target)
        public View view_color_target;
        @BindView(R.id.view_color_target2)
        public View view_color_target2;


        public MyViewHolder(View view) {
            super(view);
            // Fields are bound before the holder is returned, so onBindViewHolder can read them at
            // once.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        return targets.size() - 1;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the row index rather than any property of
        // the target.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder made for position 5 is reused only for
        // position 5, and a new holder is inflated the first time each position is shown.
        return position;
    }

    /**
     * Only the whole-day part reaches the text, counted up by one: 36 hours (129,600,000 ms) gives
     * days = 1 and shows "2 " with days_left, while 10 hours gives "1 " with day_left.
     */
    public void updateDaysLeft(long leftDaysMS, TextView ob, TextView ob2) {
        // toDays truncates toward zero, so any value from just under -24 hours to just under +24
        // hours gives 0 and is shown as 1 day.
        long days = TimeUnit.MILLISECONDS.toDays(leftDaysMS);
        leftDaysMS -= TimeUnit.DAYS.toMillis(days);

        long hours = TimeUnit.MILLISECONDS.toHours(leftDaysMS);
        leftDaysMS -= TimeUnit.HOURS.toMillis(hours);

        long minutes = TimeUnit.MILLISECONDS.toMinutes(leftDaysMS);
        leftDaysMS -= TimeUnit.MINUTES.toMillis(minutes);

        long seconds = TimeUnit.MILLISECONDS.toSeconds(leftDaysMS);

        String leftDaysStr;
        // At -24 hours or less, for example -30 hours giving days = -1, the count shows as "0";
        // here the space sits at the start of the label instead of after the number.
        if ((days + 1) <= 0) {
            leftDaysStr = "0";
            ob.setText(leftDaysStr);
            ob2.setText(" " + activity.getString(R.string.day_left));
        } else {
            leftDaysStr = days + 1 + " ";
            ob.setText(leftDaysStr);

            // Exactly one day uses the singular day_left string; larger counts use days_left.
            if ((days + 1) == 1) {
                ob2.setText(activity.getString(R.string.day_left));
            } else {
                ob2.setText(activity.getString(R.string.days_left));
            }
        }
    }

}
