/*
 * Shrinks image files by re-encoding them at decreasing quality, working in a "compressed" folder
 * under the app cache directory. ImageCompressor holds the context, the content resolver and that
 * folder. Each ImageCompressionPass counts its own attempts, and every compressFile call lowers
 * the quality by one step, applies the EXIF rotation and rewrites the file. CompressUriTask
 * creates one pass and calls compressFile in a loop until the file fits or attempts reaches
 * maxAttempts.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.simplemobiletools.commons.extensions.StringHelpers;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class ImageCompressor {
    public final Context context;
    public final ContentResolver contentResolver;
    public final File compressedDir;

    public ImageCompressor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.contentResolver = context.getContentResolver();
        // The folder is prepared at construction so that later writes into it need not create it.
        File directory = new File(context.getCacheDir(), "compressed");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        this.compressedDir = directory;
    }

    public final class ImageCompressionPass {
        public final long maxSize;
        public final int qualityStep;
        public final int maxAttempts;
        public final int minQuality;
        /**
         * Incremented by each compressFile call; the caller's loop compares it with maxAttempts to
         * stop.
         */
        public int attempts;

        /**
         * Bit 1 is not checked, so maxSize is always used exactly as passed.
         */
        public ImageCompressionPass(long maxSize, int qualityStep, int maxPasses, int minQuality, int defaultsMask) {
            Intrinsics.checkNotNullParameter(ImageCompressor.this, "this$0");
            // Bits of defaultsMask mark arguments that take their default of 10
            qualityStep = (defaultsMask & 2) != 0 ? 10 : qualityStep;
            maxPasses = (defaultsMask & 4) != 0 ? 10 : maxPasses;
            minQuality = (defaultsMask & 8) != 0 ? 10 : minQuality;
            this.maxSize = maxSize;
            this.qualityStep = qualityStep;
            this.maxAttempts = maxPasses;
            this.minQuality = minQuality;
        }

        public File compressFile(File imageFile) throws IOException {
            // Quality drops by qualityStep for each attempt: with a step of 10, the first call
            // uses 90, the second 80, and so on.
            Integer qualityAsInt = 100 - (++attempts * qualityStep);
            // Once the computed value falls below the floor, the floor is used; with a step of 10
            // and a minimum of 10, the tenth call computes 0 and encodes at 10.
            qualityAsInt = qualityAsInt >= minQuality ? qualityAsInt : null;
            int quality = qualityAsInt != null ? qualityAsInt : minQuality;

            FileOutputStream fileOutputStream = null;
            // If the file cannot be decoded, readBitmap is null and createBitmap below throws.
            Bitmap readBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            // Apply the EXIF orientation before re-encoding
            int orientation = new ExifInterface(imageFile.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Matrix matrix = new Matrix();
            // Any other orientation, including the flipped ones, leaves the matrix as identity, so
            // the image is not rotated.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180.0F);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90.0F);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270.0F);
            }
            Bitmap rotatedBitmap = Bitmap.createBitmap(readBitmap, 0, 0, readBitmap.getWidth(), readBitmap.getHeight(), matrix, true);

            // The encode format is chosen from the file path by
            // StringHelpers.getCompressionFormat.
            Bitmap.CompressFormat compressFormat = StringHelpers.getCompressionFormat(imageFile.getPath());
            File file;
            if (compressFormat == StringHelpers.getCompressionFormat(imageFile.getPath())) {
                file = imageFile;
            } else {
                String basePath = imageFile.getAbsolutePath();
                int dotIndex = basePath.lastIndexOf(".");
                if (dotIndex != -1) {
                    basePath = basePath.substring(0, dotIndex);
                }
                String extension;
                switch (compressFormat) {
                    case PNG:
                        extension = "png";
                        break;
                    case WEBP:
                        extension = "webp";
                        break;
                    default:
                        extension = "jpg";
                        break;
                }
                file = new File(basePath + "." + extension);
            }
            // Deleting the input before writing is possible because the bitmap is already decoded
            // in memory; when the output path equals the input, the new encode takes its place.
            imageFile.delete();
            File outputDirectory = file.getParentFile();
            if (outputDirectory != null) {
                outputDirectory.mkdirs();
            }
            try {
                fileOutputStream = new FileOutputStream(file.getAbsolutePath());
                // The rotated bitmap is written at the computed quality; the stream is flushed and
                // closed in finally even if compress throws.
                rotatedBitmap.compress(compressFormat, quality, fileOutputStream);
            } finally {
                if (fileOutputStream != null) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
            }

            return file;
        }
    }
}
