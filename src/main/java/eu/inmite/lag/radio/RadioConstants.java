/*
 * Declares a final class with no fields, methods or constructors of its own.
 */
package eu.inmite.lag.radio;

public final class RadioConstants
{
}
