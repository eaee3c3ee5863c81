// Stand-in for a Google Mobile Ads result consumer.
package adsdk;

public interface ResultConsumer {
    void accept(Object value);
}
