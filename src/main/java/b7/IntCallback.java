/*
 * Declares a one-method callback that receives a single primitive int value.
 */
package b7;

public interface IntCallback {
    void call(int value);
}
