/*
 * Lists AddDOitResponseModelOrg2 errors as rows with a date heading, a message, a title and a
 * divider. Text sizes and the divider colour come from AppPrefs and are applied once, when
 * MyViewHolder is built, so rows created before a preference change keep the old look.
 * onBindViewHolder then fills the texts for each position, hides empty lines and decides whether
 * the divider shows.
 */
package com.sylavex.sylavex.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylavex.sylavex.Models.AddDOitResponseModelOrg2;
import com.sylavex.sylavex.R;

import app.dialogs.AppPrefs;

import java.util.ArrayList;

public class Adapter_ErrorAddTask extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<AddDOitResponseModelOrg2> errors;
    public Context context;
    public AppPrefs settings;

    public Adapter_ErrorAddTask(Context c, ArrayList<AddDOitResponseModelOrg2> models) {
        context = c;
        errors = models;
        settings = new AppPrefs(c);
    }


    @Override
    public int getItemCount() {
        return errors.size();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final MyViewHolder holder = (MyViewHolder) viewHolder;

        holder.title_error.setText(errors.get(position).getDate());
        holder.subTitle_error2.setText(errors.get(position).getTitle());
        holder.subTitle_error1.setText(errors.get(position).getMessage());
        // An empty title or message collapses its line with GONE, and a non-empty one is made
        // VISIBLE again because a recycled holder may still be GONE from an earlier row. A null
        // title or message throws here.
        if (errors.get(position).getTitle().equals(""))
            holder.subTitle_error2.setVisibility(View.GONE);
        else
            holder.subTitle_error2.setVisibility(View.VISIBLE);
        if (errors.get(position).getMessage().equals(""))
            holder.subTitle_error1.setVisibility(View.GONE);
        else
            holder.subTitle_error1.setVisibility(View.VISIBLE);

        // The divider shows under every row except the last. Example: with 3 errors, rows 0 and 1
        // show it and row 2 hides it; with 1 error, its only row is the last, so the divider is
        // hidden.
        if (position != errors.size() - 1 && errors.size() != 1)
            holder.colorErrorView.setVisibility(View.VISIBLE);
        else
            holder.colorErrorView.setVisibility(View.GONE);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_layout_error_add_task, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.colorErrorView)
        public View colorErrorView;
        @BindView(R.id.title_error)
        public TextView title_error;
        @BindView(R.id.subTitle_error1)
        public TextView subTitle_error1;
        @BindView(R.id.subTitle_error2)
        public TextView subTitle_error2;


        public MyViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // The title uses the stored font size and both subtitles use 5 less. For example, a
            // size of 18 gives 18 and 13, which setTextSize reads as scaled pixels.
            title_error.setTextSize(settings.getFontSize());
            subTitle_error1.setTextSize(settings.getFontSize() - 5);
            subTitle_error2.setTextSize(settings.getFontSize() - 5);
            // The stored theme is compared with the R.string.dark resource text, so any other
            // value picks the light divider colour.
            if (settings.getTheme().equals(context.getResources().getString(R.string.dark)))
                colorErrorView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryToolbar_darkTheme4));
            else
                colorErrorView.setBackgroundColor(context.getResources().getColor(R.color.colorLine));
        }
    }
}
