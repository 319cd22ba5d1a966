/*
 * Click handler for one row of the year adapter: it passes the row's position to the adapter's
 * listener first, then calls notifyDataSetChanged so every bound row is rebound.
 */
package app.adapters;

import android.view.View;

import com.sylavex.sylavex.Adapters.Adapter_Year_DateSelected;

public class DateSelectedClickListener implements View.OnClickListener {
    public final Adapter_Year_DateSelected adapter;
    public final int position;

    public DateSelectedClickListener(Adapter_Year_DateSelected adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onYearSelected(position);
        adapter.notifyDataSetChanged();
    }
}
