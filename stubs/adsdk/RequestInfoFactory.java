// Stand-in for the Google Mobile Ads request-info factory: holds the values TaskCallable passes to f1_2.
package adsdk;

public class RequestInfoFactory {
    public Object info;
    public Object details;
    public Object label;
    public Object extras;
    public Object metadata;
    public Object tag;
    public StringProvider stringProvider;

    public interface StringProvider {
        AdFuture provide();
    }
}
