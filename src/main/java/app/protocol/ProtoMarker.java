/*
 * An empty interface with no members, usable only as a type marker.
 */
package app.protocol;

public interface ProtoMarker {
}
