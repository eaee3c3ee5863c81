// Stand-in for the datatransport TransportContext (obfuscated x3.r_2; type only).
package x3;

public class r_2 {
}
