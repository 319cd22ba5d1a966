/*
 * Opens the task details screen for the tapped guide-pool row, passing the item's object id and
 * object type as extras under task_id1 and task_type1.
 */
package app.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sylavex.sylavex.Activities.TaskDetailsActivity;
import com.sylavex.sylavex.Adapters.Adapter_GuidePool;
import com.sylavex.sylavex.Models.PoolResponseUnDoneModel3;

public class TaskOpenClickListener implements View.OnClickListener {

    public final Adapter_GuidePool adapter;
    public final int position;

    public TaskOpenClickListener(Adapter_GuidePool adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PoolResponseUnDoneModel3 item = adapter.items.get(position);
        Intent intent = new Intent(adapter.context, TaskDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("task_id1", item.getObjId());
        bundle.putInt("task_type1", item.getObjType());
        intent.putExtras(bundle);
        // No intent flags are set, so adapter.context must be an Activity context; starting an
        // activity from a non-activity context without FLAG_ACTIVITY_NEW_TASK throws.
        adapter.context.startActivity(intent);
    }
}
