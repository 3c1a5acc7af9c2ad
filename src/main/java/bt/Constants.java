/*
 * Declares a final class with no members, so it cannot be subclassed.
 */
package bt;

public final class Constants {

}
