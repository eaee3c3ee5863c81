/*
 * Narrows ValueConverter to the case whose second type argument is ContactLookup.
 */
package data.descriptor;

public interface ValueEncoder<T> extends ValueConverter<T, ContactLookup> {
}
