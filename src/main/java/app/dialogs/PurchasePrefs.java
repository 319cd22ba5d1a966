/*
 * Records the purchase state and plan titles in SharedPreferences opened under the app_name string
 * resource. One editor is created in the constructor and reused by every setter, and each setter
 * applies its change at once.
 */
package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;

import com.wang.avi.R;

public class PurchasePrefs {

    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public PurchasePrefs(Context context) {
        prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void setPurchaseState(int status) {
        editor.putInt("PurchaseStateRda", status);
        editor.apply();
    }

    public void setPlanTitleMonthly(String statusMonthly) {
        editor.putString("PlanTitleMonthly", statusMonthly);
        editor.apply();
    }

    public void setPlanTitleYearly(String statusYearly) {

        editor.putString("PlanTitleYearly", statusYearly);
        editor.apply();
    }
}
