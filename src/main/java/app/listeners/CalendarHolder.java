/*
 * A plain holder whose two final fields are both set to the same CalendarDoitCallback in the
 * constructor and never change.
 */
package app.listeners;

/**
 * The calendar list callback as seen by the dialogs a calendar row opens: both names lead to the
 * callback that holds the calendar fragment.
 */
public class CalendarHolder {
    public final CalendarDoitCallback adapter;
    public final CalendarDoitCallback outer;

    public CalendarHolder(CalendarDoitCallback callback) {
        this.adapter = callback;
        this.outer = callback;
    }
}
