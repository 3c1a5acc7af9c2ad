/*
 * Declares a final class with no members, so it cannot be subclassed.
 */
package az;

public final class Utils {

}
