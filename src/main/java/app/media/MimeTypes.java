package app.media;

/**
 * Tests on MIME types such as "image/jpeg".
 */
public final class MimeTypes {
    private MimeTypes() {
    }

    public static boolean isImage(String mimeType) {
        return mimeType.startsWith("image/");
    }

    /**
     * The subtype as a file extension with its leading dot: "image/jpeg" gives ".jpeg".
     */
    public static String extractFileExtension(String mimeType) {
        String subtype = mimeType.substring(mimeType.indexOf('/') + 1);
        int parameters = subtype.indexOf(';');
        if (parameters >= 0) {
            subtype = subtype.substring(0, parameters);
        }
        return "." + subtype.trim();
    }
}
