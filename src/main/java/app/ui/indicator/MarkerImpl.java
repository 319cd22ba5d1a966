/*
 * Implements Marker, which declares no methods, so the class is empty.
 */
package app.ui.indicator;

public class MarkerImpl implements Marker {
}
