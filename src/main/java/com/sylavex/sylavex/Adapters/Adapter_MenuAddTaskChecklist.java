/*
 * Lists add-task checklist menu entries in a RecyclerView, each with an icon, a title and a
 * subtitle. onCreateViewHolder inflates a row and binds its views. onBindViewHolder copies the
 * entry at the position into them and puts a ChecklistItemClickListener, built from this adapter
 * and that position, on the whole row.
 */
package com.sylavex.sylavex.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ChecklistItemClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylavex.sylavex.Models.MenuAddTaskChecklistModel;
import com.sylavex.sylavex.R;

import java.util.List;

public class Adapter_MenuAddTaskChecklist extends RecyclerView.Adapter {
    public Context context;
    public List<MenuAddTaskChecklistModel> items;
    public OnMenuItemClickListener listener;

    public Adapter_MenuAddTaskChecklist(Context context, List<MenuAddTaskChecklistModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_layout_menu_add_task_checklist,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder vh =(MyViewHolder)holder;
        vh.title_menu.setText(items.get(position).getTitle());
        vh.title_menu2.setText(items.get(position).getSubtitle());
        // getImage is used as a drawable resource id and set as the icon's background rather than
        // its image.
        vh.image_menu.setBackgroundResource(items.get(position).getImage());
        vh.itemView.setOnClickListener(new ChecklistItemClickListener(this,position));
    }

    /**
     * Returning the position gives every row its own view type. A holder is therefore only reused
     * for the same position, and onCreateViewHolder runs once per position.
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
        @BindView(R.id.title_menu) public TextView title_menu;
        @BindView(R.id.title_menu2) public TextView title_menu2;
        @BindView(R.id.image_menu) public ImageView image_menu;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }



    /**
     * Callback that receives a key text and a position.
     */
    public interface OnMenuItemClickListener {
        void onItemClick(String keyText, int position);
    }


}
