// Stand-in for a Google Mobile Ads mediation type (type only).
package adparams;

public class AdRequestParams {
}
