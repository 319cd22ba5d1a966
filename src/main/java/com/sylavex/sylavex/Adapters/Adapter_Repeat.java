/*
 * Shows one switch per repeat option in a RecyclerView and checks each from the stored weekday
 * settings. The constructor builds one AppPrefs shared by all binds. onBindViewHolder sets the
 * switch text, attaches a RepeatCheckedListener built from this adapter and the position, and then
 * sets the checked state.
 */
package com.sylavex.sylavex.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.RepeatCheckedListener;
import app.dialogs.AppPrefs;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylavex.sylavex.Models.AfterTwelveResponseModel2;
import com.sylavex.sylavex.R;

import java.util.List;

public class Adapter_Repeat  extends RecyclerView.Adapter {
    public Context context;
    public List<AfterTwelveResponseModel2> items;
    public OnSwitchChangeListener listener;
    public AppPrefs settings;

    public Adapter_Repeat(Context context, List<AfterTwelveResponseModel2> items) {
        this.context = context;
        this.items = items;
        settings = new AppPrefs(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_layout_repeat,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder vh =(MyViewHolder)holder;
        vh.mSwitch.setText(items.get(position).getTitle());
        // The listener is attached before setChecked, so a bind that changes the switch state also
        // fires RepeatCheckedListener for this position.
        vh.mSwitch.setOnCheckedChangeListener(new RepeatCheckedListener(this,position));

        // && binds tighter than ||, so each pair tests whether the day stored for this position
        // holds its short name. Positions 0 to 6 map to Monday through Sunday. For example,
        // position 2 is checked only if getWednesday() returns "Wed", and position 7 or more is
        // never checked.
        if (settings.getMonday().equals("Mon")&&position==0||settings.getTuesday().equals("Tue")&&position==1||settings.getWednesday().equals("Wed")&&position==2||
            settings.getThursday().equals("Thu")&&position==3||settings.getFriday().equals("Fri")&&position==4||settings.getSaturday().equals("Sat")&&position==5||
            settings.getSunday().equals("Sun")&&position==6){
            vh.mSwitch.setChecked(true);
        }
        else vh.mSwitch.setChecked(false);
    }

    /**
     * One view type per position keeps each holder tied to a single row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.mSwitch) public SwitchCompat mSwitch;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }



    public interface OnSwitchChangeListener {
        void onRepeatChecked(AfterTwelveResponseModel2 item, int position, boolean checked);
    }


}
