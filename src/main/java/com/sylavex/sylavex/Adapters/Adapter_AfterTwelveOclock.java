/*
 * Shows AfterTwelveResponseModel2 items as rows with a title and, for type 1 items, a remaining
 * time built from a colon-separated string. The constructor keeps the list by reference and fills
 * itemStates with one zero per item. onCreateViewHolder inflates a row whose views MyViewHolder
 * binds through ButterKnife. onBindViewHolder fills those views and attaches an
 * AfterTwelveClickListener that carries the adapter, the position and the holder.
 */
package com.sylavex.sylavex.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AfterTwelveClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylavex.sylavex.Models.AfterTwelveResponseModel2;
import com.sylavex.sylavex.R;

import java.util.ArrayList;
import java.util.List;

public class Adapter_AfterTwelveOclock extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<AfterTwelveResponseModel2> items;
    public Context context;
    public AfterTwelveOclockClickListener listener;
    /**
     * Filled once in the constructor with a 0 for each model, so its size matches items only as
     * the list stood at construction.
     */
    public ArrayList<Integer> itemStates = new ArrayList<Integer>();

    public interface AfterTwelveOclockClickListener {
    }

    public Adapter_AfterTwelveOclock(Context c, List<AfterTwelveResponseModel2> models) {
        context = c;
        items = models;
        try {
            // Opens the preferences file; the returned instance is not used
            context.getSharedPreferences("pref_name", Context.MODE_PRIVATE);
        } catch (Exception ignored) {
        }
        for (int i = 0; i < models.size(); i++) {
            itemStates.add(0);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Every position gets its own view type
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final MyViewHolder holder = (MyViewHolder) viewHolder;
        holder.task_Title.setText(items.get(position).getTitle());
        // Rows of any other type leave taskRemainTime with whatever text it already holds.
        if (items.get(position).getType() == 1) {
            // Splits on ':' and parses the first two parts as whole hours and minutes. A value
            // without a colon, or with non-numeric parts, throws. Example: "2:05" gives 2 and 5
            // and the text "2 h 5 min"; "0:30" gives " 30 min" with a leading space; "1:00" gives
            // "1 h ".
            String[] str = items.get(position).getTaskRemainTime().split(":");
            int hours = Integer.parseInt(str[0]);
            int minutes = Integer.parseInt(str[1]);
            String minuteTxt = "", hourTxt = "";
            if (hours == 0) {
                hourTxt = "";
            } else {
                hourTxt = hours + " h";
            }
            if (minutes == 0) {
                minuteTxt = "";
            } else {
                minuteTxt = minutes + " min";
            }
            holder.taskRemainTime.setText(""+hourTxt+" "+minuteTxt+"");
        }

        // The listener gets the position as bound now, so a row that moves without being rebound
        // still reports its old position.
        holder.itemView.setOnClickListener(new AfterTwelveClickListener(Adapter_AfterTwelveOclock.this, position, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_layout_after_twelve_oclock, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.task_Title)
        public TextView task_Title;
        @BindView(R.id.taskRemainTime)
        public TextView taskRemainTime;
        @BindView(R.id.icon_done)
        public ImageView icon_done;

        /**
         * Binding in the constructor sets every field below before onBindViewHolder first reads
         * them.
         */
        public MyViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
