package com.velmelix.smsmessenger.iosmessages.messageiphone.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;

import app.core.AppState;
import app.sms.ViewUtilsKt;
import app.ui.actions.DismissBiometricPromptAltTask;
import app.ui.actions.DismissBiometricPromptTask;
import app.ui.actions.LoadBlockedNumbersTask;
import app.ui.actions.ShowBlockDialogTask;

/**
 * Blocked numbers screen, reached from the settings row rlBlock. The list loads in the background
 * when the view is created and again after each add or edit; both back controls pop back.
 */
public final class BlockFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_block, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Dark colours while AppState.isSyncing is set, as on the settings screens.
        if (AppState.isSyncing) {
            view.setBackgroundColor(Color.BLACK);
            TextView title = view.findViewById(R.id.block_title);
            title.setTextColor(Color.WHITE);
        }
        ViewUtilsKt.setDebouncedClickListener(view.findViewById(R.id.block_add), 500L, new ShowBlockDialogTask(this));
        ViewUtilsKt.setDebouncedClickListener(view.findViewById(R.id.block_back_icon), 500L, new DismissBiometricPromptTask(this));
        ViewUtilsKt.setDebouncedClickListener(view.findViewById(R.id.block_back_text), 500L, new DismissBiometricPromptAltTask(this));
        new LoadBlockedNumbersTask(this).invoke();
    }
}
