package app.listeners;

import com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel;
import com.sylavex.sylavex.fragments.TargetFragment;

import k.b_2;
import k.d_2;
import k.n;

/**
 * Records in prefs whether the basic form info check reported data. Errors and failures leave the
 * stored flag unchanged.
 */
public class CheckFormInfoCallback implements d_2<CheckBasicFormInfoResponseModel> {
    public final TargetFragment targetFragment;

    @Override
    public void a(b_2<CheckBasicFormInfoResponseModel> call, n<CheckBasicFormInfoResponseModel> response) {
        if (response.a())
           if (response.b != null) {
              if (response.b.getStatusCode() == 200) {
                 if (response.b.isData())
                     this.targetFragment.prefs.setBaseFormInfoForStatistics3(true);
                 else
                     this.targetFragment.prefs.setBaseFormInfoForStatistics3(false);
               }
           }
    }

    @Override
    public void b(b_2<CheckBasicFormInfoResponseModel> call, Throwable t) {

    }

    /**
     * The fragment's prefs must be set before a response arrives.
     */
    public CheckFormInfoCallback(TargetFragment targetFragment) {
        this.targetFragment = targetFragment;
    }
}
