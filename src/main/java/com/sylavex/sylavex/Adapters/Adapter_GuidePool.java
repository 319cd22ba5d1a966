/*
 * Shows PoolResponseUnDoneModel3 items as legend rows, each a colour marker beside a title.
 * MyViewHolder binds the row views and sets the title's size and colour from AppPrefs once, when
 * the holder is created. onBindViewHolder sets the title, tints the marker with the item's colour,
 * and attaches a TaskOpenClickListener that carries the adapter and the position.
 */
package com.sylavex.sylavex.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylavex.sylavex.Models.PoolResponseUnDoneModel3;
import com.sylavex.sylavex.R;

import app.adapters.TaskOpenClickListener;
import app.dialogs.AppPrefs;

import java.util.ArrayList;

public class Adapter_GuidePool extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<PoolResponseUnDoneModel3> items;
    public Context context;
    public AppPrefs settings;
    public GuidePoolClickListener listener;

    public interface GuidePoolClickListener {
    }

    public Adapter_GuidePool(Context c, ArrayList<PoolResponseUnDoneModel3> models) {
        context = c;
        items = models;
        settings = new AppPrefs(c);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final MyViewHolder holder = (MyViewHolder) viewHolder;

        holder.titleLegendTxtView.setText(items.get(position).getObjTitle());
        // '#' is prepended before Color.parseColor, so the stored colour must be six or eight hex
        // digits with no prefix, as in "FF8800". A value that already starts with '#', or any
        // non-hex text, throws IllegalArgumentException.
        holder.colorLegendView.getBackground().setColorFilter(Color.parseColor("#"+items.get(position).getColor()), PorterDuff.Mode.SRC_IN);
        // The listener receives the position as bound now, so a row moved without rebinding keeps
        // its old position.
        holder.rootLayout1.setOnClickListener(new TaskOpenClickListener(Adapter_GuidePool.this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_layout_legend_statistics, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.colorLegendView)
        public View colorLegendView;
        @BindView(R.id.titleLegendTxtView)
        public TextView titleLegendTxtView;
        @BindView(R.id.rootLayout1)
        public RelativeLayout rootLayout1;


        public MyViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // The title is 5 below the stored font size, so 18 becomes 13. The dark-theme check
            // then picks the text colour, and any theme value that does not match takes the
            // default colour.
            titleLegendTxtView.setTextSize(settings.getFontSize() - 5);
            if (settings.getTheme().equals(context.getResources().getString(R.string.dark)))
                titleLegendTxtView.setTextColor(context.getResources().getColor(R.color.colorPrimaryText_darkTheme));
            else
                titleLegendTxtView.setTextColor(context.getResources().getColor(R.color.colorDefaultText2));
        }
    }
}
