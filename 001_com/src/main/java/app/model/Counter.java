/*
 * Holds one mutable int, count, read and written directly through the public field.
 */
package app.model;

public class Counter {

    public int count;
}
