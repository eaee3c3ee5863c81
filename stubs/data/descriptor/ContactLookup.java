// Stand-in for a Firebase encoders marker type (no members are called).
package data.descriptor;

public interface ContactLookup {
}
