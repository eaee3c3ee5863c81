// Stand-in for a thumbnail loader: answers the bitmap a test set, or throws its failure.
package images;

public class ThumbnailLoader {
    public Object bitmap;
    public Exception failure;

    public Object loadBitmap() throws Exception {
        if (failure != null) {
            throw failure;
        }
        return bitmap;
    }
}
