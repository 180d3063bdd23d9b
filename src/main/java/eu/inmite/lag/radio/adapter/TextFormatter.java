/*
 * Turns an item into the text to display for it.
 */
package eu.inmite.lag.radio.adapter;

public interface TextFormatter<T> {

    String format(T item);
}
