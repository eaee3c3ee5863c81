// Stand-in for the Play services advertising-id reader: no Play services, so the ad id is never a
// debug-logging fake (false), or it throws what a test put in failureForTest.
package adid;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public final class AdIdReader {
    public static Exception failureForTest;

    private AdIdReader() {
    }

    public static boolean isAdIdFakeForDebugLogging(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        Exception failure = failureForTest;
        if (failure instanceof IOException) {
            throw (IOException) failure;
        } else if (failure instanceof GooglePlayServicesNotAvailableException) {
            throw (GooglePlayServicesNotAvailableException) failure;
        } else if (failure instanceof GooglePlayServicesRepairableException) {
            throw (GooglePlayServicesRepairableException) failure;
        } else if (failure instanceof RuntimeException) {
            throw (RuntimeException) failure;
        }
        return false;
    }
}
