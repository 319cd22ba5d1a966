/*
 * Drives a countdown shown in a text view. Each tick writes the remaining time as zero-padded
 * minutes and seconds in the primary colour. Finishing writes "00:00" in the title colour and
 * makes the activity's txt_counter2 view visible.
 */
package app.callbacks;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.sylavex.sylavex.Activities.RegisterConfirmVerifyActivity;
import com.sylavex.sylavex.R;

import java.util.UnknownFormatConversionException;

public  class CodeCountdownTimer extends CountDownTimer {
	public final RegisterConfirmVerifyActivity activity;
	public final TextView counterView;

	public CodeCountdownTimer(RegisterConfirmVerifyActivity activity, long millisInFuture, long countDownInterval, TextView counterView) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
		this.counterView = counterView;
	}

	@Override
	public void onFinish() {
		counterView.setText("00:00");
		counterView.setTextColor(activity.getResources().getColor(R.color.colorTitle2));
		activity.txt_counter2.setVisibility(TextView.VISIBLE);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		try {
			// Remaining milliseconds are truncated to whole seconds and then split; 125999 ms
			// gives 125 s, shown as "02:05".
			int totalSeconds = (int) (millisUntilFinished / 1000);
			int minutes = totalSeconds / 60;
			int seconds = totalSeconds % 60;
			counterView.setText(new StringBuilder().append(String.format("%02d", minutes)).append(":").append(String.format("%02d", seconds)).toString());
			// The counter is made visible on every tick, so it appears with the first tick even if
			// it started hidden.
			counterView.setVisibility(TextView.VISIBLE);
			counterView.setTextColor(activity.getResources().getColor(R.color.primary_color));
		} catch (UnknownFormatConversionException s) {
			s.fillInStackTrace();
		}
	}
}
