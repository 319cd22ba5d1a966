/*
 * Change listener that turns all three given switches off whenever a switch it watches turns on,
 * including a watched switch that has just turned on. A change to unchecked does nothing, so the
 * unchecks it causes end without further changes.
 */
package app.listeners;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.sylavex.sylavex.fragments.StatisticsFragment;

public class MutuallyExclusiveSwitchListener implements CompoundButton.OnCheckedChangeListener {
    private final SwitchCompat firstSwitch, secondSwitch, thirdSwitch;

    public MutuallyExclusiveSwitchListener(StatisticsFragment fragment, SwitchCompat firChoice_switch, SwitchCompat secChoice_switch, SwitchCompat thrChoice_switch) {
        this.firstSwitch = firChoice_switch;
        this.secondSwitch = secChoice_switch;
        this.thirdSwitch = thrChoice_switch;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            firstSwitch.setChecked(false);
            secondSwitch.setChecked(false);
            thirdSwitch.setChecked(false);
        }
    }
}
