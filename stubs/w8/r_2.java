// Stand-in for the Firebase Messaging RPC (type only).
package w8;

public class r_2 {
}
