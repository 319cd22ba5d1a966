/*
 * Marker interface that declares no methods or constants.
 */
package app.ui.indicator;

public interface Marker {
}
