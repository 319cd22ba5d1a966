/*
 * Feeds the given strings to a spinner through ArrayAdapter; no text-view id is passed, so
 * row_layout_status_sort_calendar must be a TextView itself.
 */
package app.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.sylavex.sylavex.R;

/**
 * Sort and status choices of a spinner, one text row each; callers set the drop-down row layout themselves.
 */
public class SortSpinnerAdapter extends ArrayAdapter<String> {

    public SortSpinnerAdapter(Context context, String[] objects) {
        super(context, R.layout.row_layout_status_sort_calendar, objects);
    }
}
