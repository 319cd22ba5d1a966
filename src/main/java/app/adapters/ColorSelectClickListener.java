package app.adapters;

import android.view.View;

import com.sylavex.sylavex.Activities.AddTargetActivity;
import com.sylavex.sylavex.Adapters.Adapter_ColorSelectedDialog;

import app.util.ViewUtils;

/**
 * Picks a color for a target and stores it on the activity.
 */
public class ColorSelectClickListener implements View.OnClickListener {

    public final Adapter_ColorSelectedDialog adapter;
    public final int position;
    public ColorSelectClickListener(Adapter_ColorSelectedDialog adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String color = adapter.colors.get(position).getColor();
        AddTargetActivity activity = (AddTargetActivity) adapter.context;
        activity.selectedColor = color;
        activity.targetColor = color;
        // White is not saved as a target color
        if (!color.equals("#FFFFFF")) {
            ViewUtils.putString(activity.session.prefs, "color_target_state", activity.targetColor);
            // The default target color is updated only when no target is being edited, that is,
            // when targetId is unset (no extras) or empty.
            if (activity.targetId == null || activity.targetId.equals("")) {
                activity.session.saveTargetInDoitColor(activity.targetColor);
            }
        }
        adapter.selectedPosition = position;
        // Redraws the list so the new selectedPosition is highlighted.
        adapter.notifyDataSetChanged();
    }
}
