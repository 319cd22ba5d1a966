/*
 * When the switch this listener is attached to turns on, the listener turns off the three given
 * switches. Turning a switch off changes nothing.
 */
package app.listeners;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.sylavex.sylavex.fragments.StatisticsFragment;

public class SwitchExclusiveListener implements CompoundButton.OnCheckedChangeListener {
    private final SwitchCompat firstSwitch;
    private final SwitchCompat secondSwitch;
    private final SwitchCompat thirdSwitch;

    public SwitchExclusiveListener(StatisticsFragment fragment, SwitchCompat firstSwitch, SwitchCompat secondSwitch, SwitchCompat thirdSwitch) {
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // CompoundButton.setChecked notifies listeners only when the state actually changes, so
        // turning off a switch that is already off fires no further callbacks.
        if (isChecked) {
            firstSwitch.setChecked(false);
            secondSwitch.setChecked(false);
            thirdSwitch.setChecked(false);
        }
    }
}
