/*
 * Declares a one-method callback that receives a value of type T.
 */
package a5;

public interface ValueSetter<T> {
    void set(T value);
}
