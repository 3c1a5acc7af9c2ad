/*
 * Declares an empty public class with no fields or methods.
 */
package aw;

public class Holder {
}
