package app.adapters;

import com.sylavex.sylavex.Adapters.Adapter_TaskHomeListCalendar;
import com.sylavex.sylavex.Models.AddDOitResponseModel;

import org.json.JSONObject;

/**
 * Callback for the add-doit request made from the calendar task list; the adapter argument is not
 * kept.
 */
public class AddDoitCalendarResultCallback implements k.d_2<AddDOitResponseModel> {
    public AddDoitCalendarResultCallback(Adapter_TaskHomeListCalendar adapter) {
    }

    @Override
    public void a(k.b_2<AddDOitResponseModel> call, k.n<AddDOitResponseModel> response) {
        // The status code in a successful body is read but nothing depends on it.
        if (response.a()) {
            if (response.b != null) {
                int statusCode = response.b.getStatusCode();
            }
        } else {

            // Client errors carry a JSON error body.
            int responseCode = response.a.l;
            // Only 4xx responses have their error body parsed, and a parse failure is swallowed.
            if (responseCode >= 400 && responseCode < 500) {
                try {
                    JSONObject jObjError = new JSONObject(response.c.S());
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Network failures are ignored.
     */
    @Override
    public void b(k.b_2<AddDOitResponseModel> call, Throwable t) {
    }
}
