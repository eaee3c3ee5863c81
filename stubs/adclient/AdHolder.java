// Stand-in for the Google Mobile Ads client holder: binder is the client's binder.
package adclient;

public class AdHolder {
    public Object binder;
}
