/*
 * Handles the server reply to moving tasks from MainActivity's move dialog, updating the dialog
 * layout, loading animation and move button it was built with. On a 200 status it shows the
 * server's message, adding the selected, moved and unMove counts when not everything moved. It
 * then cancels the dialog and puts a new HomeFragment in the main container. 4xx replies show the
 * server message or the valid-account dialog for the two expired-account limits, and other
 * failures show problem_login. loadingView and button may be null and are checked before each use.
 */
package app.callbacks;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Models.ResponseMoveTaskCheckListModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.HomeFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.json.JSONObject;

public class MoveTaskResponseCallback implements Callback<ResponseMoveTaskCheckListModel> {

    public final MainActivity activity;
    public final LoadingWavy loadingView;
    public final Button button;
    public final AlertDialog dialog;
    public final RelativeLayout layout;

    public MoveTaskResponseCallback(MainActivity activity, RelativeLayout layout, AlertDialog dialog, LoadingWavy animationView, Button btnMove) {
        this.activity = activity;
        this.layout = layout;
        this.dialog = dialog;
        this.loadingView = animationView;
        this.button = btnMove;
    }
    @Override
    public void onResponse(Call<ResponseMoveTaskCheckListModel> call, Response<ResponseMoveTaskCheckListModel> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().getStatusCode() == 200) {



                    // A full move means nothing unmoved and moved equal to selected, e.g. selected
                    // 4, moved 4, unMove 0. Selected 4, moved 3, unMove 1 instead appends all
                    // three counts on separate lines.
                    if(response.body().getData().getUnMove()==0 &&  response.body().getData().getSelected()==response.body().getData().getMoved()) {
                        // A closing bold tag followed by a CRLF line break is removed from the
                        // message before it is shown.
                        activity.notifier.showSnackbar(activity,layout,response.body().getData().getMessage().replace("</b>\r\n", ""));
                    }else{
                        activity.notifier.showSnackbar(activity,layout,response.body().getData().getMessage().replace("</b>\r\n", "")+
                                "\nselected: "+response.body().getData().getSelected()+
                                "\nmoved: "+response.body().getData().getMoved()+
                                "\nunMove: "+response.body().getData().getUnMove()+"\n");
                    }

                    // The dialog closes only on this 200 path. On every error path it stays open,
                    // with the move button restored.
                    dialog.cancel();

                    if(loadingView!=null)
                        loadingView.setVisibility(View.GONE);
                    if(button!=null)
                        button.setVisibility(View.VISIBLE);
                    // The main container is replaced with a fresh HomeFragment, and no back-stack
                    // entry is added here.
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.container_main, new HomeFragment());
                    transaction.commit();


                } else {
                    if(loadingView!=null)
                        loadingView.setVisibility(View.GONE);
                    if(button!=null)
                        button.setVisibility(View.VISIBLE);
                    activity.notifier.showSnackbar(activity,layout,activity.getString(R.string.problem_login));
                }

            } else {   if(loadingView!=null)
                loadingView.setVisibility(View.GONE);
                if(button!=null)
                    button.setVisibility(View.VISIBLE);
                activity.notifier.showSnackbar(activity,layout,activity.getString(R.string.problem_login));
            }

        } else {


            int code = response.code();

            // For 4xx replies the animation and button are restored before parsing, so a parse
            // failure still leaves the button usable.
            if (code >= 400 && code < 500) {
                if(loadingView!=null)
                    loadingView.setVisibility(View.GONE);
                if(button!=null)
                    button.setVisibility(View.VISIBLE);

                try {

                    JSONObject parentObjectFind = new JSONObject(response.errorBody().string());
                    // Either expired-account limit message opens the same valid-account dialog.
                    // Other messages are shown with closing bold tags removed.
                    if(parentObjectFind.getString("message").contains("Cannot add more than 3 tasks in Expired Basic account!") ||
                            parentObjectFind.getString("message").contains("Cannot add more than 3 Checktasks in Expired Basic account!")) {
                         activity.showValidAccountDialog(activity);
                    }else
                       activity.notifier.showSnackbar(activity,layout,parentObjectFind.getString("message").replace("</b>", ""));
                    // return ends handling once a message or dialog has been shown.
                    return;
                } catch (Exception e) {
                   // An unparsable body or a missing message field falls back to problem_login.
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
    public void onFailure(Call<ResponseMoveTaskCheckListModel> call, Throwable t) {
       // onFailure shows problem_login, then restores the animation and button if they exist,
       // leaving the dialog open.
       activity.notifier.showSnackbar(activity,layout,activity.getString(R.string.problem_login));

        if(loadingView!=null)
            loadingView.setVisibility(View.GONE);
        if(button!=null)
            button.setVisibility(View.VISIBLE);
    }
}
