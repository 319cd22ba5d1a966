/*
 * Hands the given strings to a spinner through ArrayAdapter; no text-view id is passed, so
 * row_layout_postpone must itself be a TextView.
 */
package app.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.sylavex.sylavex.R;

/**
 * Postpone choices of a spinner, one text row each; callers set the drop-down row layout themselves.
 */
public class PostponeSpinnerAdapter extends ArrayAdapter<String> {

    public PostponeSpinnerAdapter(Context context, String[] objects) {
        super(context, R.layout.row_layout_postpone, objects);
    }
}
