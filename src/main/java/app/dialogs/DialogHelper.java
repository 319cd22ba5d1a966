/*
 * Inflates a layout into an AlertDialog with a transparent window background, so the layout's own
 * shape shows. It shows the dialog at once only when shouldShow was true; otherwise the caller
 * shows it later through getDialog.
 */
package app.dialogs;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class DialogHelper {
    public Context context;
    public View view;
    public AlertDialog dialog;
    public AlertDialog.Builder builder;
    public boolean shouldShow;

    public DialogHelper(Context context, boolean shouldShow) {
        this.context = context;
        this.shouldShow = shouldShow;
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public void inflateLayout(int layout) {
        view = LayoutInflater.from(context).inflate(layout, null);
        builder = new AlertDialog.Builder(this.context);
        builder.setView(view);
        dialog = builder.create();
        // getDialog returns null until inflateLayout has run.
        if (shouldShow) {
            dialog.show();
        }

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        }
    }
}
