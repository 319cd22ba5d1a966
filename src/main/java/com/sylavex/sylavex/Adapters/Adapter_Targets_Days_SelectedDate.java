/*
 * Lists selected dates as rows, each with a title and a remove button. Rows are inflated from one
 * layout and share a single view type. Binding sets the title from the model at that position. It
 * also gives the remove button a clear-click listener that holds this adapter and that position.
 */
package com.sylavex.sylavex.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.adapters.TargetDaysClearClickListener;

import com.sylavex.sylavex.Models.TargetSelectedDateDaysModel;
import com.sylavex.sylavex.R;

import java.util.List;

public class Adapter_Targets_Days_SelectedDate extends RecyclerView.Adapter {
    public Context context;

    public List<TargetSelectedDateDaysModel> days;

    public DaysSelectedDateListener listener;

    @Override
    public int getItemViewType(int position) {
        // All rows use one view type, so any recycled holder may be rebound to any position.
        return 0;
    }


    public Adapter_Targets_Days_SelectedDate(Context context , List<TargetSelectedDateDaysModel> days) {
        this.context = context;
        this.days = days;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_mytargets_select_date_days, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {



        @BindView(R.id.txt_selected_date) public TextView txt_selected_date;
        @BindView(R.id.btn_remove) public ImageView btn_remove;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myHolder = (MyViewHolder) holder;

        myHolder.txt_selected_date.setText(days.get(position).getTitle());

        // A new listener is made on each bind with the current position, so a recycled holder's
        // old index is replaced.
        myHolder.btn_remove.setOnClickListener(new TargetDaysClearClickListener(this , position));

    }


    @Override
    public int getItemCount() {
        // One row per list entry. An empty list shows no rows.
        return days.size();
    }

    public interface DaysSelectedDateListener {
        void onItemClick(int position);
    }

}
