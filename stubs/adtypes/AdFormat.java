// Stand-in for a Google Mobile Ads mediation type (type only).
package adtypes;

public class AdFormat {
}
