package app.listeners;

import com.sylavex.sylavex.Adapters.Adapter_TaskHomeListCalendar;

/**
 * Delete and edit handler for calendar items; it holds the callback that created it.
 */
public class CalendarItemListener implements Adapter_TaskHomeListCalendar.DeleteEditListener {

    public final CalendarDoitCallback callback;

    public CalendarItemListener(CalendarDoitCallback callback) {
        this.callback = callback;
    }
}
