package app.listeners;

import android.app.Activity;

import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.fragments.StatisticsFragment;

import org.json.JSONObject;

/**
 * Reads the subscription check reply and stores whether the subscription counts as valid.
 */
public class SubscriptionCheckCallback implements k.d_2<AddDOitResponseModel> {
    public final StatisticsFragment fragment;

    public SubscriptionCheckCallback(StatisticsFragment statisticsFragment) {
        this.fragment = statisticsFragment;
    }

    @Override
    public void a(k.b_2<AddDOitResponseModel> call, k.n<AddDOitResponseModel> response) {
        if (response.a()) {
            Object obj = response.b;
            if (obj != null) {
                if (((AddDOitResponseModel) obj).getStatusCode() == 200 && response.b.getData() != null) {
                    try {
                        // Valid only when the data contains "Valid" and the subscription type code
                        // is 4 or 2; any other combination stores false.
                        if (!response.b.getData().contains("Valid") || (response.b.getSubcriptionTypeCode() != 4 && response.b.getSubcriptionTypeCode() != 2)) {
                            this.fragment.prefs.setSubscriptionValid(false);
                        } else {
                            this.fragment.prefs.setSubscriptionValid(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                StatisticsFragment statisticsFragment = this.fragment;
                statisticsFragment.messageHelper.showMessage(statisticsFragment.activity, statisticsFragment.activityRoot, statisticsFragment.G(R.string.problem_login));
            }
        } else if (response.a.l < 400 || response.a.l >= 500) {
            StatisticsFragment statisticsFragment2 = this.fragment;
            Activity activity = statisticsFragment2.activity;
            if (activity != null) {
                statisticsFragment2.messageHelper.showMessage(activity, statisticsFragment2.activityRoot, statisticsFragment2.G(R.string.problem_login));
            }
        } else {
            try {
                // This path does not check activity first; if showing fails, the catch below
                // checks it before trying again.
                JSONObject jSONObject = new JSONObject(response.c.S());
                StatisticsFragment statisticsFragment3 = this.fragment;
                statisticsFragment3.messageHelper.showMessage(statisticsFragment3.activity, statisticsFragment3.activityRoot, jSONObject.getString("message"));
            } catch (Exception e2) {
                StatisticsFragment statisticsFragment4 = this.fragment;
                Activity activity2 = statisticsFragment4.activity;
                if (activity2 != null) {
                    statisticsFragment4.messageHelper.showMessage(activity2, statisticsFragment4.activityRoot, statisticsFragment4.G(R.string.problem_login));
                }
            }
        }
    }

    @Override
    public void b(k.b_2<AddDOitResponseModel> call, Throwable th) {
        StatisticsFragment statisticsFragment = this.fragment;
        Activity activity = statisticsFragment.activity;
        if (activity != null) {
            statisticsFragment.messageHelper.showMessage(activity, statisticsFragment.activityRoot, statisticsFragment.G(R.string.problem_login));
        }
    }
}
