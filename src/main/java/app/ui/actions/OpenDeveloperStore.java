package app.ui.actions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.velmelix.smsmessenger.iosmessages.messageiphone.ui.SettingFragment;

import java.util.Objects;

import q4.v_2;
import va.a_2;
import wa.h_2;
import ma.j_2;

public final class OpenDeveloperStore extends h_2 implements a_2 {
    public final SettingFragment fragment;

    public OpenDeveloperStore(SettingFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        Fragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        v_2.g("SampleDeveloper", "idDeveloper");
        // The market URI asks the store app for a search by publisher.
        Uri uri = Uri.parse(v_2.k("market://search?q=pub:", "SampleDeveloper"));
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // If no installed app handles the market URI, the ActivityNotFoundException is swallowed
        // and the tap does nothing.
        try {
            fragment.q0(intent);
        } catch (ActivityNotFoundException unused) {
        }
        return j_2.a;
    }
}
