/*
 * Shows a long Snackbar whose look comes from the custom_snackbar_view layout instead of
 * Snackbar's own text. The message is written into that layout's title view, and the bar is pinned
 * to the bottom. The three other public methods only forward to showSnackbar.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.sylavex.sylavex.R;

public class SnackbarHelper {

    public void showSnackbar(Activity activity,View view, String message) {

        // The Snackbar text is empty because the message goes into the custom view added below.
        Snackbar snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG);

        @SuppressLint("InflateParams") View customSnackView = activity.getLayoutInflater().inflate(R.layout.custom_snackbar_view, null);

        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout)
                snackbar.getView();
        // A transparent background and zero padding leave only the custom layout visible.
        snackbarLayout.setBackgroundColor(
                Color.TRANSPARENT
        );
        snackbarLayout.setPadding(
                0, 0,
                0, 0
        );


        TextView title = customSnackView.findViewById(R.id.title);
        title.setText(message);

        // The cast below holds only when the Snackbar's view uses FrameLayout.LayoutParams; other
        // layout params would throw ClassCastException.
        ViewGroup.LayoutParams params = snackbar.getView().getLayoutParams();
        ((FrameLayout.LayoutParams) params).gravity = Gravity.BOTTOM;
        snackbar.getView().setLayoutParams(params);


        // Index 0 puts the custom view before the Snackbar's own children.
        snackbarLayout.addView(customSnackView,0);

        //show Snackbar
        snackbar.show();
    }

    public void showMessage(Activity activity, View view, String message) {
        showSnackbar(activity, view, message);
    }

    public void show(Activity activity, View view, String message) {
        showSnackbar(activity, view, message);
    }

    public void showSnackBar(Activity activity, View view, String message) {
        showSnackbar(activity, view, message);
    }

}
