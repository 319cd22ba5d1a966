/*
 * Compares the server's latest version code with the installed app's versionCode. When the
 * server's is higher, it shows UpdateAppDialogFragment with the changelog, version name and forced
 * flag. A forced update shows on every reply. An optional one shows once per server version code,
 * which is remembered in the activity's preferences under "show_once_dialog_update_state". Failed
 * calls are ignored.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Models.AppUpdateModel;
import com.sylavex.sylavex.Models.AppUpdateModel2;

import app.dialogs.AppPrefs;
import app.listeners.UpdateAppDialogFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainAppUpdateCallback implements Callback<AppUpdateModel> {

    public final MainActivity activity;

    public MainAppUpdateCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onResponse(Call<AppUpdateModel> call, Response<AppUpdateModel> response) {
        if (response.isSuccessful()) {
            if (null != response.body() && response.body().getStatusCode() == 200 && response.body().getData() != null) {
                AppUpdateModel2  data=response.body().getData();
                PackageInfo pInfo;
                PackageManager manager = this.activity.getPackageManager();
                long versionCode;
                try {
                    pInfo = manager.getPackageInfo(this.activity.getPackageName(), 0);
                    // If the package lookup fails, versionCode falls back to 0, so any server
                    // version code above 0 counts as newer.
                    versionCode= pInfo.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    versionCode=0;
                }
                if (data.getVersioncode() > versionCode) {

                    if (data.isForced()) {
                        UpdateAppDialogFragment dialogFragment=new UpdateAppDialogFragment(data.getChangelog(),data.getVersionName(),data.isForced());
                        dialogFragment.show(this.activity.getSupportFragmentManager(), "tag1");
                    } else {
                        // Example for an optional update: stored 0, server 12, installed 10. The
                        // dialog shows and 12 is stored. On the next reply the stored 12 equals
                        // the server's 12, so the dialog stays hidden until the server reports 13.
                        if(data.getVersioncode() != this.activity.preferences.prefs.getInt("show_once_dialog_update_state",0))
                        {
                            UpdateAppDialogFragment dialogFragment=new UpdateAppDialogFragment(data.getChangelog(),data.getVersionName(),data.isForced());
                            dialogFragment.show(this.activity.getSupportFragmentManager(), "tag2");
                        }

                        // The value is written after the show check, so that check still reads the
                        // old value. The key changes only when it differs, so each new version
                        // code is written once.
                        if(this.activity.preferences.prefs.getInt("show_once_dialog_update_state",0) != data.getVersioncode())
                        {
                            AppPrefs prefs=this.activity.preferences;
                            int idForUUIDLResId=data.getVersioncode();
                            SharedPreferences.Editor editor = prefs.prefs.edit();
                            editor.putInt("show_once_dialog_update_state", idForUUIDLResId);
                            editor.apply();
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call<AppUpdateModel> call, Throwable t) {

    }
}
