/*
 * Declares a one-method callback that takes no arguments and returns nothing.
 */
package ax;

public interface Action {
    void run();
}
