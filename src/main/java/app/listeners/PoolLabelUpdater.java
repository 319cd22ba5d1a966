package app.listeners;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.fragments.PoolFragment;

/**
 * Builds the hour labels of the pool view; does nothing once the fragment has no activity.
 */
public class PoolLabelUpdater implements Runnable {

    public final PoolFragment fragment;
    public PoolLabelUpdater(PoolFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        if (fragment.activity != null) {
            fragment.weights1 = new double[fragment.evenSteps.length];
            fragment.weights2 = new double[fragment.evenSteps.length];
            fragment.weights3 = new double[fragment.evenSteps.length];
            double[] steps = new double[fragment.evenSteps.length];
            // Usable height is the view height less 13 pixels, so the last label stays inside the
            // view.
            double h = fragment.r_webView1.getHeight() - 13;
            int currentStep = 0;
            // Places a label for each step, scaled from minutes of the day to the view height.
            for (int i = 0; i <= 12; i++) {
                fragment.weights2[i] = fragment.evenSteps[currentStep];
                fragment.weights3[i] = fragment.evenSteps[currentStep];
                // Position is step * 60 / 1440 of the height, e.g. step 12 on h = 1000 gives 500.
                fragment.weights1[i] = (60 * (fragment.weights3[i]) / 1440) * h;
                TextView textView = new TextView(fragment.activity);
                textView.setY((float) fragment.weights1[i]);

                if (fragment.sessionStore.getTheme().equals(fragment.getString(R.string.dark))) {
                    textView.setTextColor(ContextCompat.getColor(fragment.activity, R.color.colorPrimaryText_darkTheme));
                } else {
                    textView.setTextColor(ContextCompat.getColor(fragment.activity, R.color.colorTitle2));
                }
                // Layout and each label are flipped on X, so the two flips cancel and the text
                // reads upright.
                fragment.innerLayout.setRotationX(180);
                textView.setRotationX(180);
                textView.setText("- " + (int) (fragment.weights2[i]));
                fragment.innerLayout.addView(textView);
                currentStep++;
            }
        }
    }

}
