/*
 * Shows targets in a sidebar list. Each row has a title, worked hours against planned hours, a
 * priority flag and a colour swatch. Tapping a row reports its adapter position to listener and
 * then stores that position through AppPrefs. filterMode decides whether the last list element is
 * shown.
 */
package com.sylavex.sylavex.Adapters;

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

import com.sylavex.sylavex.Models.TargetsListModel2;
import com.sylavex.sylavex.R;

import app.dialogs.AppPrefs;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Adapter_Targets_sidebar extends RecyclerView.Adapter {
    public Context context;

    public ArrayList<TargetsListModel2> targets;
    public SidebarItemListener listener;
    /**
     * 0 shows every element of targets; any other value leaves out the last one.
     */
    public int filterMode = 0;
    /**
     * Preferences helper created in the constructor from context. Row clicks write the tapped
     * position to it.
     */
    public AppPrefs selectionStore;

    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    public Adapter_Targets_sidebar(Context context , ArrayList<TargetsListModel2> targets , int filterMode, String from) {
        this.context = context;
        this.targets = targets;
        this.filterMode = filterMode;
        selectionStore = new AppPrefs(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_mytargets_selects, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.target_Title) public TextView target_Title;
        @BindView(R.id.target_timeFinalRemain) public TextView target_timeFinalRemain;
        @BindView(R.id.icon_flag_priority) public ImageView icon_flag_priority;
        @BindView(R.id.view_color_target) public View view_color_target;
        @BindView(R.id.rootLayout1)
        public RelativeLayout rootLayout1;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            rootLayout1.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // listener must be set before any row is tapped. It is called before the
                    // position is saved, and both calls use getAdapterPosition at click time
                    // rather than the bound position.
                    Adapter_Targets_sidebar.this.listener.onClickItem(MyViewHolder.this.getAdapterPosition());
                    // The position is stored as a string, for example "3".
                    Adapter_Targets_sidebar.this.selectionStore.setPositionSelectedTargetInDoit(String.valueOf(MyViewHolder.this.getAdapterPosition()));
                }
            });

        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myHolder = (MyViewHolder) holder;

        TargetsListModel2 target = targets.get(position);
        myHolder.target_Title.setText(target.getTitle());

        // Only the hour part of gettTime counts: "08:30" gives 8, and an empty value gives 0.
        String[] perTime = target.gettTime().equals("")? "00:00".split(":"):target.gettTime().split(":");
        int perTime_ = Integer.parseInt(perTime[0]);


        // Work minutes become fractional hours here, so "90" gives 1.5.
        double workTime_h = (Double.parseDouble((target.getWorkTime().equals("") ? "0" : target.getWorkTime())) / 60.0);
        if(target.getRemTime().equals("") || target.getRemTime().equals("00:00")){

            // A zero remaining time shows "0h/" plus the planned hours, for example "0h/8h". The
            // item titled "unTarget" is the exception; its text is left as it was.
            if(!target.getTitle().equals("unTarget"))
            myHolder.target_timeFinalRemain.setText("0h/" + perTime_ + "h");
        }else {


            // DecimalFormat "##.##" keeps at most two decimals and drops trailing zeros. With an 8
            // hour plan, 90 minutes gives "1.5h/8h" and 100 minutes gives "1.67h/8h". A plan of 0
            // drops the "/Nh" part.
            myHolder.target_timeFinalRemain.setText((workTime_h == 0 ? "0h" : new DecimalFormat("##.##").format(workTime_h) + "h") + "" + ((perTime_ == 0) ? "" : "/" + perTime_ + "h"));
        }

        // Flags are reversed: importance "1" uses ic_flag_priority3 and "3" uses
        // ic_flag_priority1. Other values leave the flag background unchanged.
        if(targets.get(position).getImportance().equals("1")){
            myHolder.icon_flag_priority.setBackgroundResource(R.drawable.ic_flag_priority3);
        }else if(targets.get(position).getImportance().equals("2")){
            myHolder.icon_flag_priority.setBackgroundResource(R.drawable.ic_flag_priority2);
        }else if(targets.get(position).getImportance().equals("3")){
            myHolder.icon_flag_priority.setBackgroundResource(R.drawable.ic_flag_priority1);
        }


        // An empty colour is tinted as white, and both empty and white then hide the swatch. Only
        // a non-white colour that parses leaves it visible.
        myHolder.view_color_target.getBackground().setColorFilter(Color.parseColor((targets.get(position).getColor().equals("") ? "#FFFFFF" : targets.get(position).getColor())), PorterDuff.Mode.SRC_ATOP);
        if(targets.get(position).getColor().equals("#FFFFFF") || targets.get(position).getColor().equals(""))
            myHolder.view_color_target.setVisibility(View.INVISIBLE);
        else
            myHolder.view_color_target.setVisibility(View.VISIBLE);


    }


    @Override
    public int getItemCount() {
        // With filterMode 0 every target is a row; otherwise the final element is never bound.
        if(filterMode == 0) {
            return targets.size();
        }
        else{
            return targets.size()-1;
        }
    }

    // Receives clicks on a target row
    public interface SidebarItemListener {
        void onClickItem(int position);
    }
    


}
