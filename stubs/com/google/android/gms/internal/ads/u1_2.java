// Stand-in for the Google Mobile Ads video overlay (obfuscated u1_2): the fields TaskRunner reads and
// writes; c(event, params) records the events.
package com.google.android.gms.internal.ads;

import android.graphics.Bitmap;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class u1_2 {
    public static int H;

    public boolean w;
    public boolean G;
    public boolean z;
    public View F;
    public ViewGroup q;
    public TextureView v;
    public Bitmap E;
    public long u;
    public j0_2 s;
    public final List<String> events = new ArrayList<>();

    public void c(String event, String[] params) {
        events.add(event);
    }
}
