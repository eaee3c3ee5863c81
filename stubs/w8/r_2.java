// Stand-in for the Firebase Messaging RPC (obfuscated w8.r_2; type only).
package w8;

public class r_2 {
}
