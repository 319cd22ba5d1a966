/*
 * Shows a list of legend entries in a RecyclerView, each a colour swatch and a title with its
 * percentage. The constructor keeps the list and builds one AppPrefs, which every holder reads
 * when it is created to size and colour its title. onBindViewHolder then fills the bound views
 * from the entry at the position. It also attaches a StatisticsLegendClickListener built from this
 * adapter and that position.
 */
package com.sylavex.sylavex.Adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.StatisticsLegendClickListener;
import app.dialogs.AppPrefs;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylavex.sylavex.Models.LegendModel;
import com.sylavex.sylavex.R;

import java.util.ArrayList;

public class Adapter_LegendStatistics extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<LegendModel>items;
    public OnLegendItemClickListener listener;
    public AppPrefs settings;

    public Adapter_LegendStatistics(Context context, ArrayList<LegendModel> items) {
        this.context = context;
        this.items = items;
        settings = new AppPrefs(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_layout_legend_statistics,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder vh =(MyViewHolder)holder;
        // getPercentage1 must hold a parseable number. The value is printed as a double, so for a
        // title "Food", "12" shows as "Food (12.0%)" and "12.5" as "Food (12.5%)".
        double percent=Double.parseDouble(items.get(position).getPercentage1());
        vh.titleLegendTxtView.setText(items.get(position).getTitle()+ " ("+percent+"%)");
        // SRC_IN tints the swatch's existing background with the entry's colour and keeps the
        // background's shape.
        vh.colorLegendView.getBackground().setColorFilter(items.get(position).getColor(), PorterDuff.Mode.SRC_IN);
        // The position is fixed when the row is bound, and it is passed together with the adapter
        // itself.
        vh.rootLayout1.setOnClickListener(new StatisticsLegendClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The class is non-static, so each holder reads the enclosing adapter's settings and context.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.colorLegendView)
        public View colorLegendView;
        @BindView(R.id.titleLegendTxtView)
        public TextView titleLegendTxtView;
        @BindView(R.id.rootLayout1) public RelativeLayout rootLayout1;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // The title size is the stored font size minus five, so a stored 18 gives 13sp.
            titleLegendTxtView.setTextSize(settings.getFontSize()-5);
            if (settings.getTheme().equals(context.getString(R.string.dark))){
                titleLegendTxtView.setTextColor(context.getResources().getColor(R.color.colorPrimaryText_darkTheme));
            }
            else
                titleLegendTxtView.setTextColor(context.getResources().getColor(R.color.colorDefaultText2));
        }
    }

    public interface OnLegendItemClickListener {
        void onItemClick(int p);
    }

}
