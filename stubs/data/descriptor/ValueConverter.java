// Stand-in for the Firebase encoders' value converter base (no members are called).
package data.descriptor;

public interface ValueConverter<T, C> {
}
