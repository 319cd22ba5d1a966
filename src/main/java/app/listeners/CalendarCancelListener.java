/*
 * Click handler that cancels the ConfirmDialog it was built with; the calendar fragment passed to
 * the constructor is not kept.
 */
package app.listeners;

import android.view.View;

import app.dialogs.ConfirmDialog;
import com.sylavex.sylavex.fragments.CalendarFragment;

public class CalendarCancelListener implements View.OnClickListener {
        public final ConfirmDialog dialog;

        @Override
        public void onClick(View view) {
            dialog.dialog.cancel();
        }

        public CalendarCancelListener(CalendarFragment f, ConfirmDialog d) {
            dialog = d;
        }
}
