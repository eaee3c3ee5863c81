// Stand-in for the Google Mobile Ads spinner overlay: the fields TaskRunner reads and writes.
package com.google.android.gms.internal.ads;

import android.graphics.Bitmap;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

public class t1_2 {
    public boolean w;
    public boolean G;
    public boolean z;
    public View F;
    public ViewGroup q;
    public TextureView v;
    public Bitmap E;
    public long u;
    public j0_2 s;
}
