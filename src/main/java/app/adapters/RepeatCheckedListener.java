/*
 * Reports a check change on a repeat-option row to the adapter's listener, passing the row's item
 * and position.
 */
package app.adapters;

import android.widget.CompoundButton;

import com.sylavex.sylavex.Adapters.Adapter_Repeat;

public class RepeatCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final Adapter_Repeat adapter;
    public final int position;

    public RepeatCheckedListener(Adapter_Repeat adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag passed on is true only when the box is checked and the position is 0 through 6.
        // For a position of 7 or more it is false even when the box is checked.
        if(isChecked && position == 0 || isChecked && position == 1 ||
                isChecked && position == 2 || isChecked && position == 3 ||
                isChecked && position == 4 || isChecked && position == 5 ||
                isChecked && position == 6)
            adapter.listener.onRepeatChecked(adapter.items.get(position), position, true);
        else
            adapter.listener.onRepeatChecked(adapter.items.get(position), position, false);
    }
}
