/*
 * Shows a history list of targets as swipeable rows. Each row has a title, a creation date, work
 * time against a planned hour count, a circular percentage, a priority flag and a colour swatch.
 * onCreateViewHolder inflates one row layout and wraps it in MyViewHolder, whose views Butter
 * Knife fills. onBindViewHolder then reads the TargetsListModel2 at that position and sets every
 * view. Row taps, edit and delete go to separate click listener objects that receive this adapter;
 * edit and delete also receive the holder and the bound position.
 */
package com.sylavex.sylavex.Adapters;

import android.app.Activity;
import android.content.Context;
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

import app.adapters.TargetHistoryClickListener;
import app.adapters.TargetHistoryDeleteClickListener;
import app.adapters.TargetHistoryEditClickListener;

import com.sylavex.sylavex.Models.TargetsListModel2;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.SwipeLayout.SwipeRevealLayout;
import com.sylavex.sylavex.Utilities.circularprogressindicator.CircularProgressIndicator;

import java.util.ArrayList;

public class Adapter_TargetsListHistory extends RecyclerView.Adapter {

    public Activity activity;
    public ArrayList<TargetsListModel2> targets;

    public HistoryItemListener listener;

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView never hands a
        // holder bound at one position to a different position.
        return position;
    }


    public Adapter_TargetsListHistory(Activity activity , ArrayList<TargetsListModel2> targets){
        this.activity = activity;
        this.targets = targets;
        try {
            activity.getSharedPreferences("pref_name", Context.MODE_PRIVATE);
        }catch (Exception e){

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.row_layout_targets_new_design_history, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.target_Title) public TextView target_Title;
        @BindView(R.id.target_timeFinalRemain) public TextView target_timeFinalRemain;
        @BindView(R.id.target_timeFinalRemain_) public TextView target_timeFinalRemain_;
        @BindView(R.id.icon_flag_priority) public ImageView icon_flag_priority;
        @BindView(R.id.r_main) public RelativeLayout r_main;
        @BindView(R.id.progress_leftDays) public CircularProgressIndicator progress_leftDays;
        @BindView(R.id.target_CreateDate) public TextView target_CreateDate;
        @BindView(R.id.txt_percent) public TextView txt_percent;
        @BindView(R.id.image_edit_button) public ImageView image_edit_button;
        @BindView(R.id.image_delete_button) public ImageView image_delete_button;
        @BindView(R.id.mSwipeRevealLayout) public SwipeRevealLayout mSwipeRevealLayout;
        @BindView(R.id.view_color_target) public View view_color_target;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myHolder = (MyViewHolder) holder;

        TargetsListModel2 target = targets.get(position);
        myHolder.target_Title.setText(target.getTitle());
        myHolder.target_CreateDate.setText(activity.getString(R.string.create_date) + " " + target.getCreationDate());

        // gettTime is read as hours:minutes, with an empty string treated as "00:00". Only the
        // hour part is kept, so "10:45" gives perTime_ 10.
        String[] perTime = target.gettTime().equals("") ? "00:00".split(":") : target.gettTime().split(":");
        int perTime_ = Integer.parseInt(perTime[0]);

        // getWorkTime holds whole minutes, with empty meaning 0. For example, 150 splits into 2
        // hours and 30 minutes.
        int workTime_h = (Integer.parseInt((target.getWorkTime().equals("") ? "0" : target.getWorkTime())) / 60);
        int workTime_m = (Integer.parseInt((target.getWorkTime().equals("") ? "0" : target.getWorkTime())) % 60);

        String wT_h = workTime_h == 0 ? "0h" : workTime_h + "h";
        String wT_m = workTime_m == 0 ? "0m" : workTime_m + "m";

        // The percentage uses whole work hours only. With 150 minutes and a 10 hour plan it is 200
        // / 10.0 = 20.0, and the leftover 30 minutes do not count.
        double work_P = (workTime_h * 100) / (double)perTime_;
        // An empty or "00:00" remaining time shows zero worked time and 0%, whatever the work time
        // is.
        if(target.getRemTime().equals("") || target.getRemTime().equals("00:00")){
            myHolder.target_timeFinalRemain.setText("0h 0m");
            myHolder.target_timeFinalRemain_.setText("/" + perTime_ + "h");
            myHolder.progress_leftDays.setCurrentProgress(0);
            myHolder.txt_percent.setText("0%");
        }else {

            myHolder.target_timeFinalRemain.setText(wT_h + " " + wT_m);
            // A planned hour count of 0 leaves the "/Nh" suffix empty.
            myHolder.target_timeFinalRemain_.setText((perTime_ == 0) ? "" : "/" + perTime_ + "h");

            // Any progress below one percent is still shown as 1%
            if (work_P < 1 && work_P > 0){
                // This range is reachable only when the plan exceeds 100 hours. For example, 1
                // worked hour of a 150 hour plan gives 0.67.
                myHolder.progress_leftDays.setCurrentProgress((int)1);
                myHolder.txt_percent.setText("1%");
            }
            else{
                // The cast truncates, so 37.9 is shown as 37%.
                myHolder.progress_leftDays.setCurrentProgress((int) work_P);
                myHolder.txt_percent.setText((int) work_P + "%");
            }
        }

        // Importance maps in reverse onto the flag drawables: "1" uses ic_flag_priority3 and "3"
        // uses ic_flag_priority1. Any other value leaves the flag background untouched.
        if(targets.get(position).getImportance().equals("1")){
            myHolder.icon_flag_priority.setBackgroundResource(R.drawable.ic_flag_priority3);
        }else if(targets.get(position).getImportance().equals("2")){
            myHolder.icon_flag_priority.setBackgroundResource(R.drawable.ic_flag_priority2);
        }else if(targets.get(position).getImportance().equals("3")){
            myHolder.icon_flag_priority.setBackgroundResource(R.drawable.ic_flag_priority1);
        }




        // position is captured when the row is bound, so these listeners act on that index.
        myHolder.image_delete_button.setOnClickListener(new TargetHistoryDeleteClickListener(this , myHolder , position));
        myHolder.image_edit_button.setOnClickListener(new TargetHistoryEditClickListener(this, myHolder , position));

        myHolder.r_main.setOnClickListener(new TargetHistoryClickListener(this));

        // getColor must return a string that Color.parseColor accepts. SRC_ATOP tints the swatch's
        // background drawable while keeping its shape.
        myHolder.view_color_target.getBackground().setColorFilter(Color.parseColor(targets.get(position).getColor()), PorterDuff.Mode.SRC_ATOP);
        try {
            // Pure white hides the swatch. INVISIBLE keeps its space, so the row layout does not
            // shift.
            if(targets.get(position).getColor().equals("#FFFFFF"))
                myHolder.view_color_target.setVisibility(View.INVISIBLE);
            else
                myHolder.view_color_target.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }


    }


    @Override
    public int getItemCount() {
        // Reports one fewer row than targets holds, so only indices 0 to size-2 are bound.
        return targets.size() - 1;
    }

    /**
     * Callbacks for delete and edit, each passing the row's SwipeRevealLayout and the item. Edit
     * also gets the position.
     */
    public interface HistoryItemListener {
        void onDeleteClick(SwipeRevealLayout swipeLayout, TargetsListModel2 item);
        void onEditClick(SwipeRevealLayout swipeLayout, TargetsListModel2 item, int position);
    }



}
