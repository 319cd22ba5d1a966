/*
 * Receives the reply to the task-quality request that PlayPauseProgressCallback sends for task
 * list rows. On a successful reply with a body it reads the status code. On an error reply it may
 * parse the error body as JSON, and any exception from that is caught.
 */
package app.adapters;

import com.sylavex.sylavex.Adapters.Adapter_TaskHomeList;
import com.sylavex.sylavex.Models.AddDOitResponseModel;

import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddDoitResultCallback implements Callback<AddDOitResponseModel> {
    public AddDoitResultCallback(Adapter_TaskHomeList adapter) {

    }

    @Override
    public void onResponse(Call<AddDOitResponseModel> call, Response<AddDOitResponseModel> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                int statusCode = response.body().getStatusCode();
            }
        } else {

            // Client errors carry a JSON error body.
            int responseCode = response.code();
            // Only codes 400 to 499 get their body parsed; 5xx replies skip the parse entirely.
            if (responseCode >= 400 && responseCode < 500) {
                try {
                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onFailure(Call<AddDOitResponseModel> call, Throwable t) {
    }
}
