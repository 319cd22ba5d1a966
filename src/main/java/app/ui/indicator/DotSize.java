/*
 * Five named dot sizes, from TINY to HUGE, with no values attached.
 */
package app.ui.indicator;

public enum DotSize {

    TINY,

    SMALL,

    MEDIUM,

    BIG,

    HUGE;

}
