package app.callbacks;

import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.Models.AddDOitResponseModel;

import org.json.JSONObject;

public class AddTaskSubscriptionCallback implements k.d_2<AddDOitResponseModel> {
    public final AddTaskActivity activity;

    public AddTaskSubscriptionCallback(AddTaskActivity addTaskActivity) {
        this.activity = addTaskActivity;
    }

    @Override
    public void a(k.b_2<AddDOitResponseModel> call, k.n<AddDOitResponseModel> response) {
        if (response.a()) {
            if (null != response.b && response.b.getStatusCode() == 200 && response.b.getData() != null) {
                if (response.b.getData().contains("Valid") && (response.b.getSubcriptionTypeCode() == 4 || response.b.getSubcriptionTypeCode() == 2)) {
                    activity.session.setValidUpgradeModeOk2(true);
                } else {
                    activity.session.setValidUpgradeModeOk2(false);
                }
            }
        } else if (response.a.l >= 400 && response.a.l < 500) {
            try {
                new JSONObject(response.c.S());
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void b(k.b_2<AddDOitResponseModel> call, Throwable t) {
    }
}
