/*
 * Feeds a RecyclerView with one row per date model. Each row shows the model's date and gets a
 * click handler on its more-detail icon, tied to the row position. onCreateViewHolder inflates the
 * row layout with the activity, and the holder binds its views through ButterKnife.
 * onBindViewHolder then fills the text and the listener by position from items.
 */
package com.sylavex.sylavex.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylavex.sylavex.Models.GetDOitResponseSelectDateModel2;
import com.sylavex.sylavex.R;

import app.adapters.TaskDateClickListener;

import java.util.List;

public class Adapter_TaskHomeListTabList extends RecyclerView.Adapter {
    public Activity activity;
    public List<GetDOitResponseSelectDateModel2> items;
   public TabClickListener listener;


    public class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.date_title)
        public TextView date_title;
        @BindView(R.id.imageMoreDetail)
        public ImageView imageMoreDetail;



        public MyViewHolder(View view ) {
            super(view);

            ButterKnife.bind(this, view);


        }
    }
    public Adapter_TaskHomeListTabList(Activity activity, List<GetDOitResponseSelectDateModel2> items, String i) {
        this.activity = activity;
        this.items = items;

    }
    public interface TabClickListener{
    }
    @Override
    public int getItemViewType(int position) {

        return position;
    }
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {

        View v = LayoutInflater.from(activity).inflate(R.layout.row_layout_task_home_calendar_parent, parent, false);

            return new MyViewHolder(v);


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.date_title.setText(items.get(pos).getDate());
        // The listener gets this adapter and the bound position, so it can find the item when
        // tapped.
        myViewHolder.imageMoreDetail.setOnClickListener(new TaskDateClickListener(this, pos));
    }
}
