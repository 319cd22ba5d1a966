package app.cache.multidelete;

/**
 * Empty marker interface.
 */
public interface DatabaseMarker {
}
