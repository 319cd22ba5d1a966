package app.listeners;

import com.sylavex.sylavex.Adapters.Adapter_TaskHomeListCalendar;

/**
 * Done handler for calendar items; it holds the callback that created it.
 */
public class CalendarItemChangeListener implements Adapter_TaskHomeListCalendar.DoneListener {

    public final CalendarDoitCallback callback;

    public CalendarItemChangeListener(CalendarDoitCallback callback) {
        this.callback = callback;

    }


}
