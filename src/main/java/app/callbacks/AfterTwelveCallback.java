/*
 * Retrofit callback for the list of yesterday's undone items, run on the main thread. It checks
 * the reply one layer at a time and passes the whole body, with the period it was built with, to
 * the list dialog; onFailure does nothing.
 */
package app.callbacks;

import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Models.AfterTwelveResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply listing yesterday's undone items: a 200 reply with at least one item opens the
 * list dialog (AfterTwelveListCallback) where the user picks the items to move to today. Anything
 * else, including failures, shows nothing.
 */
public class AfterTwelveCallback implements Callback<AfterTwelveResponseModel> {
    public final MainActivity activity;
    /**
     * Passed on unchanged, so the later move request uses the same period as this reply.
     */
    public final int period;

    public AfterTwelveCallback(MainActivity activity, int period) {
        this.activity = activity;
        this.period = period;
    }

    @Override
    public void onResponse(Call<AfterTwelveResponseModel> call, Response<AfterTwelveResponseModel> response) {
        if (response.isSuccessful()) {
            if (response.body() != null && response.body().getStatusCode() == 200) {
                // An empty list opens no dialog, and a finishing activity is skipped because a
                // dialog cannot be shown on a window that is closing.
                if (response.body().getData() != null && !response.body().getData().isEmpty() && !activity.isFinishing()) {
                    new AfterTwelveListCallback(activity, period).show(response.body());
                }
            }
        }
    }

    @Override
    public void onFailure(Call<AfterTwelveResponseModel> call, Throwable t) {
    }
}
