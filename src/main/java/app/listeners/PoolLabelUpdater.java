/*
 * Runnable that adds thirteen labels to fragment.l1, placed by scaling entries of fragment.xx to
 * the height of r_webView1 and coloured by the stored theme. It does nothing when
 * fragment.activity is null.
 */
package app.listeners;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.fragments.PoolFragment;

public class PoolLabelUpdater implements Runnable {

    public final PoolFragment fragment;
    public PoolLabelUpdater(PoolFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        if (fragment.activity != null) {
            // The arrays are recreated at xx.length on every run, while the loop reads indexes 0
            // to 12, so xx must hold at least 13 values.
            fragment.x1 = new double[fragment.xx.length];
            fragment.x2 = new double[fragment.xx.length];
            fragment.x3 = new double[fragment.xx.length];
            double[] steps = new double[fragment.xx.length];
            double h = fragment.r_webView1.getHeight() - 13;
            int currentStep = 0;
            // Places a label for each step, scaled from minutes of the day to the view height.
            for (int i = 0; i <= 12; i++) {
                fragment.x2[i] = fragment.xx[currentStep];
                fragment.x3[i] = fragment.xx[currentStep];
                // The formula equals x3 / 24 * h; for example, a value of 12 with h = 500 puts the
                // label at 250.
                fragment.x1[i] = (60 * (fragment.x3[i]) / 1440) * h;
                TextView textView = new TextView(fragment.activity);
                textView.setY((float) fragment.x1[i]);

                if (fragment.sessionStore.getTheme().equals(fragment.getString(R.string.dark))) {
                    textView.setTextColor(ContextCompat.getColor(fragment.activity, R.color.colorPrimaryText_darkTheme));
                } else {
                    textView.setTextColor(ContextCompat.getColor(fragment.activity, R.color.colorTitle2));
                }
                // l1 is flipped on the X axis, and each label is flipped again so that its text
                // reads upright inside the flipped container.
                fragment.l1.setRotationX(180);
                textView.setRotationX(180);
                // The label shows the integer part of the value, so 7.0 becomes "- 7".
                textView.setText("- " + (int) (fragment.x2[i]));
                fragment.l1.addView(textView);
                currentStep++;
            }
        }
    }

}
