// Stand-in for the Play services exception of that name.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
    public final int connectionStatusCode;

    public GooglePlayServicesRepairableException(int connectionStatusCode, String message) {
        super(message);
        this.connectionStatusCode = connectionStatusCode;
    }
}
