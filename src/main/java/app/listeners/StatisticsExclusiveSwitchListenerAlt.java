/*
 * Check-change handler that turns off three SwitchCompat views whenever the switch it watches is
 * turned on. The StatisticsFragment argument is not stored.
 */
package app.listeners;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.sylavex.sylavex.fragments.StatisticsFragment;

public class StatisticsExclusiveSwitchListenerAlt implements CompoundButton.OnCheckedChangeListener{

    public final SwitchCompat switchFirst;
    public final SwitchCompat switchSecond;
    public final SwitchCompat switchThird;

    public StatisticsExclusiveSwitchListenerAlt(StatisticsFragment statisticsFragment, final SwitchCompat switchFirst, final SwitchCompat switchSecond, final SwitchCompat switchThird){
        this.switchFirst = switchFirst;
        this.switchSecond = switchSecond;
        this.switchThird = switchThird;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the switch-on event acts, so a switch turned off by this code and sharing this
        // listener returns at once when its own change fires.
        if(isChecked) {
            switchFirst.setChecked(false);
            switchSecond.setChecked(false);
            switchThird.setChecked(false);
        }
    }
}
