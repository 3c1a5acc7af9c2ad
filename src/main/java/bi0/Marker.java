/*
 * Declares an empty interface that a type may implement without adding methods.
 */
package bi0;

public interface Marker {
}
