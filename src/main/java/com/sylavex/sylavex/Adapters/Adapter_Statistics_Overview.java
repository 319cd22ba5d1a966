/*
 * Shows statistics overview cards in a RecyclerView, each with an icon, two titles and two
 * backgrounds. onCreateViewHolder inflates a card row and binds its views. onBindViewHolder copies
 * the entry at the position into them and reads the model's image and background values as
 * drawable resource ids.
 */
package com.sylavex.sylavex.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylavex.sylavex.Models.StatisticsOverviewModel;
import com.sylavex.sylavex.R;

import java.util.ArrayList;

public class Adapter_Statistics_Overview extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<StatisticsOverviewModel> items;

    public Adapter_Statistics_Overview(Context context, ArrayList<StatisticsOverviewModel> items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_layout_statistics_overview,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder vh =(MyViewHolder)holder;
        vh.image1.setImageResource(items.get(position).getImage());
        // getBackground fills the card layout and getBackground2 the accent view. Each id is
        // resolved through Context.getDrawable.
        vh.r_card_overview1.setBackgroundDrawable(context.getDrawable(items.get(position).getBackground()));
        vh.view1.setBackground(context.getDrawable(items.get(position).getBackground2()));

        vh.txt_title.setText(items.get(position).getTitle());
        vh.txt_title2.setText(items.get(position).getTitle2());
    }

    /**
     * A null list counts as zero rows instead of throwing. For example, null gives 0 and a
     * three-entry list gives 3.
     */
    @Override
    public int getItemCount() {
        if (items==null) {
            return 0;
        } else {
            return items.size();
        }
    }
    /**
     * The class is non-static, so it belongs to an adapter instance. ButterKnife.bind fills the
     * five annotated fields from the row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.image1) public ImageView image1;
        @BindView(R.id.txt_title) public TextView txt_title;
        @BindView(R.id.txt_title2) public TextView txt_title2;
        @BindView(R.id.r_card_overview1) public RelativeLayout r_card_overview1;
        @BindView(R.id.view1) public View view1;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }

}
