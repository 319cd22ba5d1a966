/*
 * Shows a list of StatisticsOverviewModel entries in a RecyclerView with two row kinds.
 * getItemViewType gives position 0 the type in headerViewType and every other position type 0.
 * onCreateViewHolder turns type 0 into MyViewHolder with the overview layout and any other type
 * into MyViewHolder2 with the type-view layout, each binding its views through ButterKnife.
 * onBindViewHolder then fills those views from items at the same position. The context and list
 * passed to the constructor are kept in public fields and read on every bind; the header row also
 * expects a StaggeredGridLayoutManager.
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylavex.sylavex.Models.StatisticsOverviewModel;
import com.sylavex.sylavex.R;

import java.util.ArrayList;

public class Adapter_Statistics_OverviewTypeView extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<StatisticsOverviewModel> items;

    // view type for the header row
    public int headerViewType = 1;


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Regular rows read getTitle2 as a whole number of minutes and split it for display: "125"
        // gives h = 2 and m = 5, shown as "2h 5m"; a value Integer.parseInt cannot read throws
        // NumberFormatException out of the bind.
        if (holder instanceof MyViewHolder) {

            int h = Integer.parseInt(items.get(position).getTitle2()) / 60;
            int m = Integer.parseInt(items.get(position).getTitle2()) % 60;
            MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.image1.setImageResource(items.get(position).getImage());
            // getImage, getBackground and getBackground2 are used as resource ids: the image, the
            // card background and the view1 background.
            viewHolder.r_card_overview1.setBackground(context.getDrawable(items.get(position).getBackground()));
            viewHolder.view1.setBackground(context.getDrawable(items.get(position).getBackground2()));
            viewHolder.txt_title.setText(items.get(position).getTitle());
            viewHolder.txt_title2.setText(h + "h " + m + "m");
        }
        // For MyViewHolder2
        else if (holder instanceof MyViewHolder2) {
            //mark StaggeredGridLayout span full row
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            // The cast needs a StaggeredGridLayoutManager, otherwise the layout params are another
            // class and this throws ClassCastException; full span makes the header cover every
            // column of its row.
            lp.setFullSpan(true);
            MyViewHolder2 viewHolder = (MyViewHolder2) holder;
            viewHolder.image1.setImageResource(items.get(position).getImage());
            viewHolder.r_card_overview1.setBackgroundDrawable(context.getDrawable(items.get(position).getBackground()));
            viewHolder.view0.setBackgroundDrawable(context.getDrawable(items.get(position).getBackground2()));
            viewHolder.txt_title.setText(items.get(position).getTitle());
            // Unlike regular rows, the header shows getTitle2 exactly as stored, with no minute
            // conversion.
            viewHolder.txt_title2.setText(items.get(position).getTitle2());
            viewHolder.txt_title3.setText(items.get(position).getTitle3());
        }
    }


    public Adapter_Statistics_OverviewTypeView(Context context, ArrayList<StatisticsOverviewModel> items) {
        this.context = context;
        this.items = items;
    }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so nothing is shown instead of failing.
            return (null != items ? items.size() : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Only the first position is the header; all others share type 0 and therefore share
            // recycled holders.
            return position == 0 ? headerViewType : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any type other than 0 gets the header layout, so headerViewType only has to differ
            // from 0 for the header to work.
            if (viewType == 0) {
                View v = LayoutInflater.from(context).inflate(R.layout.row_layout_statistics_overview, parent, false);
                return new MyViewHolder(v);
            } else {
                View v = LayoutInflater.from(context).inflate(R.layout.row_layout_statistics_overview_type_view, parent, false);
                return new MyViewHolder2(v);
            }
        }


        /**
         * ViewHolder type 0
        */

        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.image1)
            public ImageView image1;
            @BindView(R.id.txt_title)
            public TextView txt_title;
            @BindView(R.id.txt_title2)
            public TextView txt_title2;
            @BindView(R.id.r_card_overview1)
            public RelativeLayout r_card_overview1;
            @BindView(R.id.view1)
            public View view1;

            public MyViewHolder(View view) {
                super(view);
                // Binding in the constructor sets every view field before onBindViewHolder first
                // reads them.
                ButterKnife.bind(this, view);
            }
        }


        /**
         * ViewHolder type 1
         */
        public class MyViewHolder2 extends RecyclerView.ViewHolder {
            @BindView(R.id.image1)
            public ImageView image1;
            @BindView(R.id.txt_title)
            public TextView txt_title;
            @BindView(R.id.txt_title2)
            public TextView txt_title2;
            @BindView(R.id.r_card_overview1)
            public RelativeLayout r_card_overview1;
            @BindView(R.id.txt_title3)
            public TextView txt_title3;
            @BindView(R.id.view0)
            public View view0;

            public MyViewHolder2(View view) {
                super(view);
                // Same order as the regular holder: fields are bound before the adapter ever binds
                // data to this header.
                ButterKnife.bind(this, view);
            }
        }
    }
