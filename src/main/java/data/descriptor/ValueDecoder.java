/*
 * Narrows ValueConverter to the case whose second type argument is ValueEnvelope.
 */
package data.descriptor;

public interface ValueDecoder<T> extends ValueConverter<T, ValueEnvelope> {
}
