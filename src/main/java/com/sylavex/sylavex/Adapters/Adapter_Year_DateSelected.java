/*
 * Lists years in a RecyclerView and highlights the one saved as selected in AppPrefs. When a
 * holder is created, it binds its views and applies the stored font size and the current theme's
 * colors. onBindViewHolder then sets the year text and a click listener tied to the position. It
 * overrides size and color for the selected year, which is drawn 4 units larger than the others.
 * The divider is hidden on the last row only. settings is built once in the constructor from the
 * same context, and the holders read it.
 */
package com.sylavex.sylavex.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylavex.sylavex.Models.YearDateSelectedModel;
import com.sylavex.sylavex.R;

import app.adapters.DateSelectedClickListener;
import app.dialogs.AppPrefs;

import java.util.ArrayList;

public class Adapter_Year_DateSelected extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<YearDateSelectedModel> years;
    public YearClickListener listener;
    public AppPrefs settings;

    public class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.view_year_selected)
        public View view_year_selected;
        @BindView(R.id.Year_title)
        public TextView Year_title;
        @BindView(R.id.rootLayout1)
        public RelativeLayout rootLayout1;


        /**
         * Runs from onCreateViewHolder after the adapter constructor has set context and settings.
         * The inner class reads both through its outer instance.
         */
        public MyViewHolder(View view ) {
            super(view);
            ButterKnife.bind(this, view);
            SharedPreferences sp = null;
            try {
                // Mode 0 is Context.MODE_PRIVATE.
                sp = context.getSharedPreferences("pref_name", 0);
            } catch (Exception e) {}
            // Uses 16 when no font_size_state value is saved. onBindViewHolder later replaces this
            // size for every row.
            Year_title.setTextSize(sp.getInt("font_size_state", 16));


            // Compares the saved theme with the R.string.dark text. Any other value gets the light
            // colors.
            if(settings.getTheme().equals(context.getString(R.string.dark))){
                Year_title.setTextColor(ContextCompat.getColor(Adapter_Year_DateSelected.this.context,R.color.colorPrimaryText_darkTheme));
                view_year_selected.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryToolbar_darkTheme4));
            }else{
                Year_title.setTextColor(ContextCompat.getColor(Adapter_Year_DateSelected.this.context,R.color.colorDefaultText2));
                view_year_selected.setBackgroundColor(context.getResources().getColor(R.color.colorLine));
            }
        }
    }
    public interface YearClickListener{
        void onYearSelected(int position);
    }


    /**
     * years must be non-null, because getItemCount and onBindViewHolder read it directly.
     */
    public Adapter_Year_DateSelected(Context context, ArrayList<YearDateSelectedModel> years) {
        this.context = context;
        this.years = years;
        settings = new AppPrefs(context);

    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so holders are reused across all rows. That is why
        // onBindViewHolder sets size, color and visibility in both branches.
        return 0;
    }


    @Override
    public int getItemCount() {
        return years.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int pos)
    {
        View v = LayoutInflater.from(context).inflate(R.layout.row_year_date_selected, parent, false);
        return new MyViewHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.Year_title.setText(years.get(pos).getTitle());
        // The listener receives this adapter and the position.
        myViewHolder.rootLayout1.setOnClickListener(new DateSelectedClickListener(this,pos));
        // Example: with a saved font size of 16, the row whose title equals the saved year text
        // gets size 20, and every other row gets 16.
        if(years.get(pos).getTitle().equals(settings.getYearDateSelected()))
        {
            myViewHolder.Year_title.setTextSize(settings.getFontSize()+4);
            if(settings.getTheme().equals(context.getString(R.string.dark))){
                myViewHolder.Year_title.setTextColor(context.getResources().getColor(R.color.colorPrimaryIcon_darkTheme2));
            }else{
                myViewHolder.Year_title.setTextColor(context.getResources().getColor(R.color.colorText));
            }
        }
        else
        {
            myViewHolder.Year_title.setTextSize(settings.getFontSize());
            if(settings.getTheme().equals(context.getString(R.string.dark))){
                myViewHolder.Year_title.setTextColor(context.getResources().getColor(R.color.colorPrimaryText_darkTheme));
            }else{
                myViewHolder.Year_title.setTextColor(context.getResources().getColor(R.color.colorDefaultText2));
            }
        }


        // Example: with 5 years, only position 4 hides its divider. INVISIBLE keeps the space the
        // view takes up in the layout.
        if(pos == years.size()-1)
        {
            myViewHolder.view_year_selected.setVisibility(View.INVISIBLE);
        }
        else
        {
            // Set explicitly because a reused holder may come from the last row, where the divider
            // was hidden.
            myViewHolder.view_year_selected.setVisibility(View.VISIBLE);
        }


    }

}
