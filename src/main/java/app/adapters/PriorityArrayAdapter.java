/*
 * Supplies rows for a priority picker backed by a string array, drawing each entry's text plus a
 * flag icon chosen by position. The closed view uses row_layout_priority2 and the drop-down list
 * uses row_layout_priority. Both layouts share the same text and flag view ids and the same
 * position-to-flag mapping.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylavex.sylavex.R;

public class PriorityArrayAdapter extends ArrayAdapter<String> {

    public String[] values;


    public PriorityArrayAdapter(Context context, String[] objects) {

        // The layout and text view id are also handed to ArrayAdapter, but both overridden methods
        // inflate and bind their own rows.
        super(context, R.layout.row_layout_priority, R.id.txt_priority, objects);
        values = objects;

    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; only its text and flag are rebound.
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_layout_priority, null);
        TextView txt = (TextView) convertView.findViewById(R.id.txt_priority);
        txt.setText(values[position]);
        ImageView flag = (ImageView) convertView.findViewById(R.id.image_flag_priority);
        // Positions 0 to 2 get the three flag drawables in order. Any later position sets no
        // background, so the view keeps whatever background it already had.
        if (position == 0)
            flag.setBackgroundResource(R.drawable.ic_flag_priority1);
        else if (position == 1)
            flag.setBackgroundResource(R.drawable.ic_flag_priority2);
        else if (position == 2)
            flag.setBackgroundResource(R.drawable.ic_flag_priority3);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Uses the same binding as the drop-down row, but on the compact layout shown when the
        // list is closed.
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_layout_priority2, null);
        TextView txt = (TextView) convertView.findViewById(R.id.txt_priority);
        txt.setText(values[position]);
        ImageView flag = (ImageView) convertView.findViewById(R.id.image_flag_priority);
        if (position == 0)
            flag.setBackgroundResource(R.drawable.ic_flag_priority1);
        else if (position == 1)
            flag.setBackgroundResource(R.drawable.ic_flag_priority2);
        else if (position == 2)
            flag.setBackgroundResource(R.drawable.ic_flag_priority3);
        return convertView;
    }
}
