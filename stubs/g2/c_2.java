// Stand-in for the Play Billing library's BillingFlowParams (obfuscated g2.c_2): a plain holder.
package g2;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public class c_2 {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public int e;
    public ArrayList<SkuDetails> f;
    public boolean g;
}
