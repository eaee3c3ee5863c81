// Stand-in for the Google Mobile Ads MIME helper.
package adsdk;

public final class MimeUtil {
    private MimeUtil() {
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public static boolean isAudio(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }
}
