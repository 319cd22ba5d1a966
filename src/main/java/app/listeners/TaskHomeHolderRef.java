/*
 * Passes owner.fragment to DialogHost, so outer.listFragment is the fragment of the given
 * callback. owner must be non-null, or the constructor throws.
 */
package app.listeners;

import com.sylavex.sylavex.Adapters.Adapter_TaskHomeListTabList;

/**
 * Listener of the date list adapter: it keeps the response callback that built the adapter, so a
 * date dialog can reach the list screen through it.
 */
public class TaskHomeHolderRef extends DialogHost implements Adapter_TaskHomeListTabList.TabClickListener {
    public final TaskListResponseCallback owner;

    public TaskHomeHolderRef(TaskListResponseCallback owner) {
        super(owner.fragment);
        this.owner = owner;
    }
}
