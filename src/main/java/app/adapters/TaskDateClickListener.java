/*
 * Handles a tap on a date row of the task list by opening a checklist dialog titled with that date
 * and loading the date's tasks into it. The dialog's views are stored into the owning
 * ListFragment's fields, so the fragment's loading, retry and empty-state code then works on the
 * dialog instead of the fragment's own layout. The fragment is reached through the adapter's
 * listener, which must be a TaskHomeHolderRef. Loading starts only when a network is available;
 * otherwise the retry button is shown.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sylavex.sylavex.Adapters.Adapter_TaskHomeListTabList;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.ListFragment;

import app.dialogs.ConfirmDialog;
import app.listeners.DialogCancelListener3;
import app.listeners.DialogDismissClickListener;
import app.listeners.EmptyClickListener;
import app.listeners.RetryClickListener;
import app.listeners.RetryRefreshListener;
import app.listeners.TaskHomeHolderRef;

public class TaskDateClickListener implements View.OnClickListener {
    public final Adapter_TaskHomeListTabList adapter;
    public final int position;

    public TaskDateClickListener(Adapter_TaskHomeListTabList adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    // Opens the checklist dialog for the tapped date and loads its tasks
    @Override
    public void onClick(View v) {
        // A listener of any other type fails this cast with ClassCastException before any dialog
        // opens.
        TaskHomeHolderRef ref = (TaskHomeHolderRef) adapter.listener;
        String date = adapter.items.get(position).getDate();
        ListFragment fragment = ref.owner.fragment;

        ConfirmDialog confirmDialog = new ConfirmDialog(fragment.activity);
        // The lookups below search this layout, so it is set first.
        confirmDialog.showWithLayout(R.layout.my_dialog_detail_task_checklist);
        fragment.dialog = confirmDialog.dialog;
        TextView title = fragment.dialog.findViewById(R.id.title);
        TextView btnCancel = confirmDialog.dialog.findViewById(R.id.btn_cancel);
        Button btnConfirm = confirmDialog.dialog.findViewById(R.id.btn_confirm);
        fragment.swipeRefreshLayout = confirmDialog.dialog.findViewById(R.id.swipRefresh2);
        fragment.recyclerView = confirmDialog.dialog.findViewById(R.id.recyclerView2);
        fragment.loadingIndicator = confirmDialog.dialog.findViewById(R.id.progressBarD);
        fragment.btnTry = confirmDialog.dialog.findViewById(R.id.btnTryD);
        fragment.containerLayout = confirmDialog.dialog.findViewById(R.id.r_d_percent);
        fragment.emptyLayout = confirmDialog.dialog.findViewById(R.id.menuLongPressTasks);
        fragment.contentLayout = confirmDialog.dialog.findViewById(R.id.r_close);
        fragment.overlayLayout = confirmDialog.dialog.findViewById(R.id.r_delete);
        fragment.loadingLayout = confirmDialog.dialog.findViewById(R.id.r_close_p);
        ImageView infoClose = confirmDialog.dialog.findViewById(R.id.info_close);
        fragment.infoIcon = confirmDialog.dialog.findViewById(R.id.info_delete);
        LoadingWavy endlessProgress = confirmDialog.dialog.findViewById(R.id.progressBarEndlessD);

        title.setText(date);
        // currentDate holds the same date string that the refresh and retry listeners receive
        // below.
        fragment.currentDate = date;
        // setHasFixedSize tells RecyclerView that item changes do not resize the list itself, so
        // it can skip a full relayout.
        fragment.recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(fragment.activity);
        fragment.recyclerView.setLayoutManager(manager);
        fragment.swipeRefreshLayout.setOnRefreshListener(new RetryRefreshListener(ref, date));
        fragment.btnTry.setOnClickListener(new RetryClickListener(ref, date));
        RelativeLayout closeDialog = confirmDialog.dialog.findViewById(R.id.r_close_dialog);
        // The close area is wired only when the layout contains it; a missing view is skipped
        // instead of causing a NullPointerException.
        if (closeDialog != null) {
            closeDialog.setOnClickListener(new DialogDismissClickListener(ref, confirmDialog));
        }
        confirmDialog.setListener(new DialogCancelListener3(ref, confirmDialog));
        btnCancel.setOnClickListener(new EmptyClickListener(ref));

        // Without a connection show a message and the retry button instead of loading
        if (!app.network.NetworkUtils.isNetworkAvailable(fragment.activity)) {
            // The message goes into containerLayout, which now points at the dialog's r_d_percent
            // view and no longer at the fragment's own layout.
            fragment.networkErrorDialog.showMessage(fragment.activity, fragment.containerLayout, fragment.getString(R.string.pls_check_network));
            // The loading indicator is hidden, which leaves the retry button as the only way to
            // start loading.
            fragment.loadingIndicator.setVisibility(View.GONE);
            fragment.btnTry.setVisibility(View.VISIBLE);
        } else {
            // The date passed here is the one shown in the title and stored in currentDate.
            ListFragment.loadTasks(fragment, date, "importance", "all", 0, 0, 1, 0, 0);
        }
    }
}
