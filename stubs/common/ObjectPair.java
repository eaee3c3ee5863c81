// Stand-in for a Play services pair of objects: a holder.
package common;

public class ObjectPair {
    public Object first;
    public Object second;
}
