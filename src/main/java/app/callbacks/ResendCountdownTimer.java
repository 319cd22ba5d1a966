/*
 * Runs a countdown shown on ForgetPasswordConfirmActivity. Each tick writes the remaining time as
 * mm:ss in the primary colour. When time runs out it shows 00:00 in another colour and reveals the
 * activity's second counter view.
 */
package app.callbacks;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.sylavex.sylavex.Activities.ForgetPasswordConfirmActivity;
import com.sylavex.sylavex.R;

import java.util.UnknownFormatConversionException;

public class ResendCountdownTimer extends CountDownTimer {
    public final ForgetPasswordConfirmActivity activity;
    public final TextView counterView;

    public ResendCountdownTimer(ForgetPasswordConfirmActivity activity, long startTime, long interval,TextView txt_counter) {
        super(startTime, interval);
        this.activity = activity;
        this.counterView = txt_counter;
    }

    @Override
    public void onFinish() {
        // The text is set here rather than left to onTick, which is not guaranteed to run with
        // zero time remaining.
        counterView.setText("00:00");
        counterView.setTextColor(activity.getResources().getColor(R.color.colorTitle2));
        activity.txt_counter2.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            // Integer division truncates, so 125999 ms becomes 125 s, which is 2 minutes and 5
            // seconds and shows as 02:05.
            int seconds = (int) (millisUntilFinished / 1000);
            int minutes = seconds / 60;
            seconds = seconds % 60;

            counterView.setText(String.format("%02d", minutes)
                    + ":" + String.format("%02d", seconds));
            counterView.setVisibility(View.VISIBLE);
            counterView.setTextColor(activity.getResources().getColor(R.color.primary_color));
        } catch (UnknownFormatConversionException e) {
            e.fillInStackTrace();
        }
    }
}
