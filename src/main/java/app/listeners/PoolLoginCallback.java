package app.listeners;

import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.fragments.PoolFragment;

import org.json.JSONObject;

import k.b_2;
import k.d_2;
import k.n;

/**
 * Handles the subscription check for the pool screen and stores whether the upgrade mode is valid.
 */
public class PoolLoginCallback implements d_2<AddDOitResponseModel> {
    final PoolFragment fragment;

    public PoolLoginCallback(PoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b_2<AddDOitResponseModel> call,
                  n<AddDOitResponseModel> response) {
        if (response.a()) {
            if (response.b == null) {
                fragment.messageHelper.show(fragment.activity,
                        fragment.rootLayout, fragment.getString(R.string.problem_login));
                return;
            }
            if (response.b.getStatusCode() == 200) {
                // A 200 reply with no data leaves the stored flag unchanged.
                if (response.b.getData() == null) return;
                try {
                    // The flag is set only when the data contains "Valid" and the subscription
                    // type code is 4 or 2; any other combination clears it.
                    if (response.b.getData().contains("Valid") &&
                            (response.b.getSubcriptionTypeCode() == 4 ||
                                    response.b.getSubcriptionTypeCode() == 2)) {
                        fragment.sessionStore.setValidUpgradeModeOk2(true);
                    } else {
                        fragment.sessionStore.setValidUpgradeModeOk2(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            int code = response.a.l;
            // Client errors show the server's "message" field; a body that is not JSON or has no
            // message is only logged.
            if (code >= 400 && code < 500) {
                try {
                    JSONObject jsonObject = new JSONObject(response.c.S());
                    fragment.messageHelper.show(fragment.activity,
                            fragment.rootLayout, jsonObject.getString("message"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Other status codes show the generic login problem text, but only while the
                // fragment is attached.
                if (fragment.activity != null) {
                    fragment.messageHelper.show(fragment.activity,
                            fragment.rootLayout, fragment.getString(R.string.problem_login));
                }
            }
        }
    }

    @Override
    public void b(b_2<AddDOitResponseModel> call,
                  Throwable t) {
        if (fragment.activity != null) {
            fragment.messageHelper.show(fragment.activity,
                    fragment.rootLayout, fragment.getString(R.string.problem_login));
        }
    }
}
