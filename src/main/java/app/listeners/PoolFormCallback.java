package app.listeners;

import com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel;
import com.sylavex.sylavex.fragments.PoolFragment;

import org.json.JSONObject;

import k.b_2;
import k.d_2;
import k.n;

/**
 * Stores the basic form flag in the pool screen's session store.
 */
public class PoolFormCallback implements d_2<CheckBasicFormInfoResponseModel> {
    final PoolFragment fragment;

    public PoolFormCallback(PoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b_2<CheckBasicFormInfoResponseModel> call,
                  n<CheckBasicFormInfoResponseModel> response) {

        if (response.a()) {
            // An empty body or a non-200 status leaves the stored flag as it was.
            if (response.b == null) return;

            if (response.b.getStatusCode() == 200) {
                if (response.b.isData()) {
                    fragment.sessionStore.setBaseFormInfoForStatistics3(true);
                } else {
                    fragment.sessionStore.setBaseFormInfoForStatistics3(false);
                }
            }


        } else {
            int code = response.a.l;
            // The 4xx body is parsed and thrown away, and failures are ignored.
            if (code >= 400 && code < 500) {
                try {
                    JSONObject jsonObject = new JSONObject(response.c.S());

                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Transport failures are ignored and the flag stays unchanged.
     */
    @Override
    public void b(b_2<CheckBasicFormInfoResponseModel> call,
                  Throwable t) {

    }


}
