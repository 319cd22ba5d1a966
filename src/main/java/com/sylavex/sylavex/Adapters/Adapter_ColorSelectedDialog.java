/*
 * Lists colour choices as rows, each with a swatch and a tick that marks the one selected colour.
 * The constructor finds the first model whose colour string equals the given one and stores its
 * index in selectedPosition. onBindViewHolder tints each swatch, shows the tick only at that
 * index, and attaches a ColorSelectClickListener that carries the adapter and the row position.
 */
package com.sylavex.sylavex.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylavex.sylavex.Models.ColorDialogModel;
import com.sylavex.sylavex.R;

import app.adapters.ColorSelectClickListener;

import java.util.ArrayList;

public class Adapter_ColorSelectedDialog extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ColorSelectedDialogClickListener listener;
    public Context context;
    public ArrayList<ColorDialogModel> colors;
    /**
     * Stays -1 when no model matches, so no row shows the tick.
     */
    public int selectedPosition = -1;

    /**
     * color must not be null, because the loop calls its toString for each model.
     */
    public Adapter_ColorSelectedDialog(Context mcontext, ArrayList<ColorDialogModel> colorss, String color, int position) {
        context = mcontext;
        colors = colorss;
        for (ColorDialogModel colorDialogModel : colorss) {
            if (colorDialogModel.getColor().toString().equals(color.toString())) {
                // break keeps the first match, so when colours are duplicated the earliest row is
                // the selected one.
                selectedPosition = colors.indexOf(colorDialogModel);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        // The colour string goes to Color.parseColor unchanged, so it must already be a form that
        // method accepts, such as #RRGGBB; anything else throws IllegalArgumentException. SRC_IN
        // recolours the background drawable while keeping its shape.
        viewHolder.view_color.getBackground().setColorFilter(Color.parseColor(colors.get(position).getColor()), PorterDuff.Mode.SRC_IN);
        viewHolder.rootLayout1.setOnClickListener(new ColorSelectClickListener(Adapter_ColorSelectedDialog.this, position));
        // Both branches set the visibility, so a recycled holder never keeps a stale tick.
        // INVISIBLE keeps the icon's space, so rows keep the same layout whether or not they are
        // selected.
        viewHolder.icon_tike.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_layout_color, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    public interface ColorSelectedDialogClickListener {
        void onIconSelected(int item);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rootLayout1)
        public RelativeLayout rootLayout1;
        @BindView(R.id.icon_tike)
        public ImageView icon_tike;
        @BindView(R.id.view_color)
        public View view_color;

        public MyViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }
    }
}
