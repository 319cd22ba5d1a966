package app.callbacks;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import b.b.b.h_2;
import b.n.b.a_2;
import b.n.b.c0;
import b.n.b.l0;
import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Models.ResponseMoveTaskCheckListModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.HomeFragment;

import k.b_2;
import k.d_2;
import k.n;
import org.json.JSONObject;

/**
 * Handles the reply to moving selected items, and on success closes the dialog and reloads the
 * home screen.
 */
public class MoveTaskResponseCallback implements d_2<ResponseMoveTaskCheckListModel> {

    public final MainActivity activity;
    public final LoadingWavy loadingView;
    public final Button button;
    public final h_2 dialog;
    public final RelativeLayout layout;

    public MoveTaskResponseCallback(MainActivity activity, RelativeLayout layout, h_2 dialog, LoadingWavy animationView, Button btnMove) {
        this.activity = activity;
        this.layout = layout;
        this.dialog = dialog;
        this.loadingView = animationView;
        this.button = btnMove;
    }
    @Override
    public void a(b_2<ResponseMoveTaskCheckListModel> call, n<ResponseMoveTaskCheckListModel> response) {
        if (response.a()) {
            if (response.b != null) {
                if (response.b.getStatusCode() == 200) {



                    // A full move shows only the server message; a partial move appends selected,
                    // moved and unmoved counts.
                    if(response.b.getData().getUnMove()==0 &&  response.b.getData().getSelected()==response.b.getData().getMoved()) {
                        // The server message may hold a "</b>" tag followed by CRLF, which is
                        // removed before display.
                        activity.notifier.showSnackbar(activity,layout,response.b.getData().getMessage().replace("</b>\r\n", ""));
                    }else{
                        activity.notifier.showSnackbar(activity,layout,response.b.getData().getMessage().replace("</b>\r\n", "")+
                                "\nselected: "+response.b.getData().getSelected()+
                                "\nmoved: "+response.b.getData().getMoved()+
                                "\nunMove: "+response.b.getData().getUnMove()+"\n");
                    }

                    // The dialog is cancelled before the fragment is replaced so it doesn't stay
                    // over the new home screen.
                    dialog.cancel();

                    if(loadingView!=null)
                        loadingView.setVisibility(View.GONE);
                    if(button!=null)
                        button.setVisibility(View.VISIBLE);
                    c0 fragmentManager = activity.t();
                    l0 transaction = new a_2(fragmentManager);
                    // Replaces whatever is in the main container with a new home fragment and
                    // commits.
                    transaction.f(R.id.container_main, new HomeFragment());
                    transaction.c();


                }

            } else {   if(loadingView!=null)
                loadingView.setVisibility(View.GONE);
                if(button!=null)
                    button.setVisibility(View.VISIBLE);
                activity.notifier.showSnackbar(activity,layout,activity.getString(R.string.problem_login));
            }

        } else {


            int code = response.a.l;

            // A 4xx body is read as JSON; either expired-account message opens the account dialog
            // instead of a snackbar.
            if (code >= 400 && code < 500) {
                if(loadingView!=null)
                    loadingView.setVisibility(View.GONE);
                if(button!=null)
                    button.setVisibility(View.VISIBLE);

                try {

                    JSONObject parentObjectFind = new JSONObject(response.c.S());
                    if(parentObjectFind.getString("message").contains("Cannot add more than 3 tasks in Expired Basic account!") ||
                            parentObjectFind.getString("message").contains("Cannot add more than 3 Checktasks in Expired Basic account!")) {
                         activity.showValidAccountDialog(activity);
                    }else
                       activity.notifier.showSnackbar(activity,layout,parentObjectFind.getString("message").replace("</b>", ""));
                    return;
                } catch (Exception e) {
                   // Falls through here after a parse failure; the loading view was already hidden
                   // above.
                   activity.notifier.showSnackbar(activity,layout,activity.getString(R.string.problem_login));
                }


            } else {
                if(loadingView!=null)
                    loadingView.setVisibility(View.GONE);
                if(button!=null)
                    button.setVisibility(View.VISIBLE);
               activity.notifier.showSnackbar(activity,layout,activity.getString(R.string.problem_login));
            }
        }
    }

    @Override
    public void b(b_2<ResponseMoveTaskCheckListModel> call, Throwable t) {
       activity.notifier.showSnackbar(activity,layout,activity.getString(R.string.problem_login));

        if(loadingView!=null)
            loadingView.setVisibility(View.GONE);
        if(button!=null)
            button.setVisibility(View.VISIBLE);
    }
}
