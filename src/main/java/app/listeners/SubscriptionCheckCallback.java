/*
 * Checks a subscription status reply and stores a flag in the fragment's prefs. The flag is true
 * only when the body status is 200, its data contains "Valid", and the subscription type code is 2
 * or 4. It is false for any other 200 body whose data is non-null. A null body, an HTTP error or a
 * network failure shows a message instead, and none of these change the flag.
 */
package app.listeners;

import android.app.Activity;

import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.fragments.StatisticsFragment;

import org.json.JSONObject;

public class SubscriptionCheckCallback implements retrofit2.Callback<AddDOitResponseModel> {
    public final StatisticsFragment fragment;

    public SubscriptionCheckCallback(StatisticsFragment statisticsFragment) {
        this.fragment = statisticsFragment;
    }

    @Override
    public void onResponse(retrofit2.Call<AddDOitResponseModel> call, retrofit2.Response<AddDOitResponseModel> response) {
        if (response.isSuccessful()) {
            Object obj = response.body();
            if (obj != null) {
                // A 200 body with null data, or a body with another status, stores nothing and
                // shows nothing.
                if (((AddDOitResponseModel) obj).getStatusCode() == 200 && response.body().getData() != null) {
                    try {
                        // Data "Valid" with code 3 stores false, and the same data with code 4
                        // stores true. Data without "Valid" stores false whatever the code is.
                        if (!response.body().getData().contains("Valid") || (response.body().getSubcriptionTypeCode() != 4 && response.body().getSubcriptionTypeCode() != 2)) {
                            this.fragment.prefs.setValidUpgradeModeOk2(false);
                        } else {
                            this.fragment.prefs.setValidUpgradeModeOk2(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // A successful response with no body shows the generic message, with no activity
                // null check here, unlike the other branches.
                StatisticsFragment statisticsFragment = this.fragment;
                statisticsFragment.messageHelper.showMessage(statisticsFragment.activity, statisticsFragment.activityMain, statisticsFragment.getString(R.string.problem_login));
            }
        } else if (response.code() < 400 || response.code() >= 500) {
            // Statuses outside 400–499 show the generic message, but only while the fragment holds
            // an activity.
            StatisticsFragment statisticsFragment2 = this.fragment;
            Activity activity = statisticsFragment2.activity;
            if (activity != null) {
                statisticsFragment2.messageHelper.showMessage(activity, statisticsFragment2.activityMain, statisticsFragment2.getString(R.string.problem_login));
            }
        } else {
            try {
                // A 4xx reply shows the JSON error body's "message". A missing or unparseable body
                // falls back to the generic message, again only while an activity is held.
                JSONObject jSONObject = new JSONObject(response.errorBody().string());
                StatisticsFragment statisticsFragment3 = this.fragment;
                statisticsFragment3.messageHelper.showMessage(statisticsFragment3.activity, statisticsFragment3.activityMain, jSONObject.getString("message"));
            } catch (Exception e2) {
                StatisticsFragment statisticsFragment4 = this.fragment;
                Activity activity2 = statisticsFragment4.activity;
                if (activity2 != null) {
                    statisticsFragment4.messageHelper.showMessage(activity2, statisticsFragment4.activityMain, statisticsFragment4.getString(R.string.problem_login));
                }
            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call<AddDOitResponseModel> call, Throwable th) {
        // A network or conversion failure shows the generic message, but only while the fragment
        // holds an activity.
        StatisticsFragment statisticsFragment = this.fragment;
        Activity activity = statisticsFragment.activity;
        if (activity != null) {
            statisticsFragment.messageHelper.showMessage(activity, statisticsFragment.activityMain, statisticsFragment.getString(R.string.problem_login));
        }
    }
}
