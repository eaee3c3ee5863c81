package app.file;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Content uris for the app's own files (the compressed copies under the cache), served by the
 * FileProvider declared in the manifest so that other apps can read them when granted.
 */
public final class FileUris {
    private FileUris() {
    }

    public static Uri getUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
