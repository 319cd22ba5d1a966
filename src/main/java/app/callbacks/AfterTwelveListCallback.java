/*
 * Builds the dialog for moving yesterday's undone items and sends what the user picked. show fills
 * a ConfirmDialog layout with the reply's title and an adapter over its items. Picks are not kept
 * in memory: the confirm handler reads them back from the local after-twelve table. It then turns
 * each one into a body of task id and type and enqueues the move call with the host's user id, the
 * current time and this object's period.
 */
package app.callbacks;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Adapters.Adapter_AfterTwelveOclock;
import com.sylavex.sylavex.Models.AfterTwelveBodyModel;
import com.sylavex.sylavex.Models.AfterTwelveResponseModel;
import com.sylavex.sylavex.Models.AfterTwelveResponseModel2;
import com.sylavex.sylavex.Models.ResponseMoveTaskCheckListModel;
import com.sylavex.sylavex.R;

import java.util.ArrayList;
import java.util.List;

import app.cache.multidelete.TaskDaoImpl;
import app.dialogs.ConfirmDialog;
import app.network.NetworkUtils;
import retrofit2.Call;

/**
 * Dialog listing yesterday's undone items. Tapping a row stores or removes it in tbl_after_twelve
 * (AfterTwelveClickListener); confirm sends the stored items with moveYesterdayUndone, and
 * MoveTaskResponseCallback handles the reply. With nothing picked, confirm only closes the dialog.
 */
public class AfterTwelveListCallback {
    public final MainActivity host;
    /**
     * Period of the reply that opened this dialog, sent back with the move request.
     */
    public final int period;

    public AfterTwelveListCallback(MainActivity host, int period) {
        this.host = host;
        this.period = period;
    }

    /**
     * Row listener of the dialog's adapter; AfterTwelveClickListener reaches the database through
     * its owner.
     */
    public static class ItemClickListener implements Adapter_AfterTwelveOclock.AfterTwelveOclockClickListener {
        public final AfterTwelveListCallback owner;

        public ItemClickListener(AfterTwelveListCallback owner) {
            this.owner = owner;
        }
    }

    /**
     * Expects a reply with a non-empty item list, which AfterTwelveCallback checks before it calls
     * this.
     */
    public final void show(AfterTwelveResponseModel model) {
        final ConfirmDialog listDialog = new ConfirmDialog(host);
        listDialog.showWithLayout(R.layout.my_dialog_error_add_task);
        // The dialog root is kept so that network and error messages appear inside the dialog and
        // not on the main screen.
        final RelativeLayout layout = (RelativeLayout) listDialog.dialog.findViewById(R.id.r_d_error_add_task);
        TextView title = (TextView) listDialog.dialog.findViewById(R.id.text_title);
        // The title keeps its layout text when the view is missing or the reply has no message.
        if (title != null && model.getMessage() != null) {
            title.setText(model.getMessage());
        }
        RecyclerView recyclerView = (RecyclerView) listDialog.dialog.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(host));
        Adapter_AfterTwelveOclock adapter = new Adapter_AfterTwelveOclock(host, model.getData());
        adapter.listener = new ItemClickListener(this);
        recyclerView.setAdapter(adapter);

        final Button btnMove = listDialog.confirmButton;
        listDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(AlertDialog dialog) {
                // Reads what the row clicks stored, so the list reflects every toggle made while
                // the dialog was open.
                List<AfterTwelveResponseModel2> picked = ((TaskDaoImpl) host.database.getDao()).getAllAfterTwelve();
                if (picked.isEmpty()) {
                    dialog.cancel();
                    return;
                }
                // Without network the dialog stays open with its picks, so the user can press move
                // again.
                if (!NetworkUtils.isNetworkAvailable(host)) {
                    host.toaster.showMessage(host, layout, host.getString(R.string.pls_check_network));
                    return;
                }
                // Only task id and type are copied, one body entry per stored row in the order the
                // DAO returns them; two stored rows give a two-element body.
                List<AfterTwelveBodyModel> body = new ArrayList<>();
                for (AfterTwelveResponseModel2 item : picked) {
                    AfterTwelveBodyModel bodyModel = new AfterTwelveBodyModel();
                    bodyModel.setTaskId(item.getTaskId());
                    bodyModel.setType(item.getType());
                    body.add(bodyModel);
                }
                Call<ResponseMoveTaskCheckListModel> moveCall = host.apiService.moveYesterdayUndone(host.preferences.getUserId(), host.getCurrentDateTime(), body, period);
                // When no call is built, nothing is sent and the button stays visible.
                if (moveCall != null) {
                    // The move button is hidden before the call is sent, so it cannot be pressed
                    // again while the request is pending; the button is handed to
                    // MoveTaskResponseCallback along with the dialog.
                    btnMove.setVisibility(android.view.View.INVISIBLE);
                    moveCall.enqueue(new MoveTaskResponseCallback(host, layout, dialog, null, btnMove));
                }
            }
        });
    }
}
