package app.listeners;

import com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel;
import com.sylavex.sylavex.fragments.StatisticsFragment;

import org.json.JSONObject;

import k.b_2;
import k.d_2;
import k.n;

/**
 * Stores whether the basic form info is present for the statistics screen.
 */
public class StatisticsFormCallback implements d_2<CheckBasicFormInfoResponseModel> {
    final StatisticsFragment fragment;

    public StatisticsFormCallback(StatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b_2<CheckBasicFormInfoResponseModel> call,
                  n<CheckBasicFormInfoResponseModel> response) {

        if (response.a()) {
            // An empty body or a non-200 status leaves the stored flag unchanged.
            if (response.b == null) return;

            if (response.b.getStatusCode() == 200) {
                if (response.b.isData()) {
                    fragment.prefs.setBaseFormInfoForStatistics3(true);
                } else {
                    fragment.prefs.setBaseFormInfoForStatistics3(false);
                }
            }


        } else {
            int code = response.a.l;
            // The 4xx error body is parsed but not used, and parse errors are ignored.
            if (code >= 400 && code < 500) {
                try {
                    JSONObject jsonObject = new JSONObject(response.c.S());

                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Network failures are ignored and the stored flag keeps its last value.
     */
    @Override
    public void b(b_2<CheckBasicFormInfoResponseModel> call,
                  Throwable t) {

    }


}
