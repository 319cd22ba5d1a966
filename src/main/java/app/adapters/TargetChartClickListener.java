/*
 * Opens ShowChartTargetsActivity for the target at the captured position, passing its id under
 * "Targets_Id" and its title under "target_title". The adapter's activity serves both as the
 * Intent's context and as the one that starts it.
 */
package app.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sylavex.sylavex.Activities.ShowChartTargetsActivity;
import com.sylavex.sylavex.Adapters.Adapter_TargetsList;

public class TargetChartClickListener implements View.OnClickListener {
    public final Adapter_TargetsList adapter;
    public final int position;

    public TargetChartClickListener(Adapter_TargetsList adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The target is looked up when the click happens, so whatever adapter.targets holds at
        // position then is used.
        Intent i = new Intent(adapter.activity,
                ShowChartTargetsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Targets_Id", adapter.targets.get(position).getTargetId());
        bundle.putString("target_title", adapter.targets.get(position).getTitle());
        i.putExtras(bundle);
        adapter.activity.startActivity(i);
    }

}
