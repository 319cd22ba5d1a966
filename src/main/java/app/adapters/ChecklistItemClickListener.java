/*
 * Forwards a tap on a checklist row to the adapter's listener, passing the title of the item at
 * the captured position along with the position itself.
 */
package app.adapters;

import android.view.View;

import com.sylavex.sylavex.Adapters.Adapter_MenuAddTaskChecklist;

public class ChecklistItemClickListener implements View.OnClickListener {

    public final Adapter_MenuAddTaskChecklist adapter;
    public final int position;

    public ChecklistItemClickListener(Adapter_MenuAddTaskChecklist adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick( adapter.items.get(position).getTitle() ,  position);
    }
}
