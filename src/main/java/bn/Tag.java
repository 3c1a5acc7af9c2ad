/*
 * Declares an empty interface that a type may implement without adding methods.
 */
package bn;

public interface Tag {
}
