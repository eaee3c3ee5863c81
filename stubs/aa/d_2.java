// Stand-in for aa.d_2 (obfuscated commons library: a license entry); d is the string resource id of its URL.
package aa;

public class d_2 {
    public int d;
}
