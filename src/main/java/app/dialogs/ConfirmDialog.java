/*
 * Inflates a layout given by the caller into an AlertDialog and shows it with a transparent window
 * background. It wires the layout's btn_confirm and btn_cancel views: cancel cancels the dialog,
 * and confirm hands the dialog to the registered ConfirmListener, which decides whether to dismiss
 * it.
 */
package app.dialogs;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sylavex.sylavex.R;

public class ConfirmDialog {

    public Context context;
    public View view;
    public AlertDialog dialog;
    public AlertDialog.Builder builder;
    public Button confirmButton;
    public TextView cancelButton;
    public ConfirmListener listener;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public void showWithLayout(int layout) {
        // The layout must contain btn_confirm as a Button and btn_cancel as a TextView. If either
        // is missing, findViewById returns null and setting its click listener throws.
        view = LayoutInflater.from(context).inflate(layout, null);
        builder = new AlertDialog.Builder(this.context);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
        confirmButton = view.findViewById(R.id.btn_confirm);
        cancelButton = view.findViewById(R.id.btn_cancel);
        confirmButton.setOnClickListener(view -> {
            try {
                // The listener is read at click time, so setListener may be called before or after
                // showWithLayout. With none set, the NullPointerException is caught and the dialog
                // stays open.
                listener.onConfirm(this.dialog);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        });

        cancelButton.setOnClickListener(view -> dialog.cancel());

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        }
    }

    public void setListener(ConfirmListener listener)
    {
        try {
            this.listener=listener;
        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }

    public interface ConfirmListener {
        void onConfirm(AlertDialog dialog);
    }
}
