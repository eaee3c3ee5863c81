// Stand-in for a Google Mobile Ads deferred action.
package adaction;

public interface AdAction {
    void perform();
}
