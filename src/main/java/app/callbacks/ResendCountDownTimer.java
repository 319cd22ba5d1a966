/*
 * Runs the resend countdown on the delete-account verification screen. Each tick writes the
 * remaining time as minutes and zero-padded seconds in the primary colour. The finish shows 00:00
 * in the title colour and reveals txt_counter2 so the code can be resent.
 */
package app.callbacks;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.sylavex.sylavex.Activities.DeleteAccountConfirmVerifyActivity;
import com.sylavex.sylavex.R;

public class ResendCountDownTimer extends CountDownTimer {
    public final TextView counterView;
    public final DeleteAccountConfirmVerifyActivity activity;

    public ResendCountDownTimer(DeleteAccountConfirmVerifyActivity activity, long millisInFuture, long countDownInterval, TextView counterView) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.counterView = counterView;
    }

    @Override
    public void onFinish() {
        counterView.setText("00:00");
        counterView.setTextColor(activity.getResources().getColor(R.color.colorTitle2));
        activity.txt_counter2.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Used for formatting digit to be in 2 digits only
        int seconds = (int) (millisUntilFinished / 1000);
        // With 125000 ms left, seconds starts at 125, minutes becomes 2 and the remainder 5, which
        // is appended as 05.
        int minutes = seconds / 60;
        seconds = seconds % 60;
        StringBuilder builder = new StringBuilder();
        app.util.ViewUtils.appendFormat("%02d", new Object[]{minutes}, builder, ":");
        counterView.setText(builder.append(String.format("%02d", seconds)).toString());
        // Visibility and colour are set on every tick, so the view shows from the first tick even
        // if it started hidden.
        counterView.setVisibility(View.VISIBLE);
        counterView.setTextColor(activity.getResources().getColor(R.color.primary_color));
    }
}
