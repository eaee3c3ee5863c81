/*
 * Hands a callback a Uri whose content fits within a byte limit. If the content is small enough,
 * the original Uri is passed on; if it is an oversized image, a compressed copy is passed on; for
 * any other type, or on any exception, null is passed. Oversized images are read through
 * ImageCompressor's content resolver and copied into its compressed folder. One
 * ImageCompressionPass then re-encodes the copy until it fits or the pass's attempt limit is
 * reached.
 */
package app.core;

import android.net.Uri;

import kotlin.io.ByteStreamsKt;

import app.file.FileUris;
import app.media.MimeTypes;
import app.sms.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CompressUriTask extends Lambda implements Function0 {
    public final ImageCompressor compressor;
    public final Uri uri;
    public final long maxSize;
    public final Function1<Uri, Unit> callback;

    public CompressUriTask(
            ImageCompressor compressor,
            Uri uri,
            long maxSize,
            Function1<? super Uri, Unit> callback) {
        super(0);
        this.compressor = compressor;
        this.uri = uri;
        this.maxSize = maxSize;
        this.callback = (Function1<Uri, Unit>) callback;
    }

    @Override
    public Object invoke() {
        try {
            long fileSize = AppUtils.getFileSize(this.compressor.context, this.uri);
            // A size equal to the limit counts as fitting, so a 500000-byte file with maxSize
            // 500000 is passed through unchanged.
            boolean isWithinSizeLimit = fileSize <= this.maxSize;

            if (isWithinSizeLimit) {
                callback.invoke(this.uri);
            } else {
                String type = this.compressor.contentResolver.getType(this.uri);
                // A null MIME type throws here and lands in the catch below, so the callback
                // receives null.
                Intrinsics.checkNotNull(type);

                boolean isImage = MimeTypes.isImage(type);
                if (!isImage) {
                    callback.invoke(null);
                } else {
                    InputStream openInputStream = this.compressor.contentResolver.openInputStream(this.uri);
                    byte[] bytes = openInputStream == null ? null : ByteStreamsKt.readBytes(openInputStream);
                    // If openInputStream returned null, bytes stays null and the check below
                    // throws, which again yields a null callback.
                    CloseableKt.closeFinally(openInputStream, null);

                    Intrinsics.checkNotNull(bytes);
                    // The copy is named by the current time in milliseconds plus the extension
                    // derived from the MIME type.
                    File newFile = new File(this.compressor.compressedDir, System.currentTimeMillis() + MimeTypes.extractFileExtension(type));
                    FileOutputStream fileOutputStream = new FileOutputStream(newFile);
                    try {
                        fileOutputStream.write(bytes);
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(fileOutputStream, e);
                        throw e;
                    }
                    CloseableKt.closeFinally(fileOutputStream, null);

                    // Mask 14 sets bits 2, 4 and 8, so quality step, attempt limit and minimum
                    // quality all take their default of 10 and the zeros passed here are ignored.
                    ImageCompressor.ImageCompressionPass pass = this.compressor.new ImageCompressionPass(this.maxSize, 0, 0, 0, 14);
                    File processedFile = newFile;

                    while (true) {
                        Intrinsics.checkNotNullParameter(processedFile, "imageFile");
                        // With the default limit of 10 attempts, the loop can end while the file
                        // is still above maxSize; that file is delivered anyway.
                        boolean stopCompression = processedFile.length() <= pass.maxSize || pass.attempts >= pass.maxAttempts;
                        if (stopCompression) {
                            break;
                        }
                        processedFile = pass.compressFile(processedFile);
                    }
                    this.callback.invoke(FileUris.getUri(compressor.context, processedFile));
                }
            }
        } catch (Exception e) {
            // An Exception from reading, writing, compressing or building the Uri ends in a null
            // callback.
            this.callback.invoke(null);
        }
        return Unit.INSTANCE;
    }
}
