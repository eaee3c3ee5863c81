// Stand-in for the datatransport TransportContext (type only).
package x3;

public class r_2 {
}
