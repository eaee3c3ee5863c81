package com.velmelix.smsmessenger.iosmessages.messageiphone.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.sms.ViewUtilsKt;
import app.ui.actions.NavigateToIapSafely;
import app.ui.actions.NavigateToSettingsSafely;
import app.ui.actions.PopBackExit;
import app.ui.actions.PopBackExitAlt;
import app.ui.actions.RateAppAction;
import app.ui.actions.SelectOneStarTask;
import app.ui.actions.SetExitStarsAllChecked;
import app.ui.actions.SetExitStarsFourChecked;
import app.ui.actions.SetExitStarsThreeChecked;
import app.ui.actions.SetExitStarsTwoChecked;

/**
 * Exit and rating screen, reached by back on home. The star actions set the two rating flags that
 * RateAppAction reads when the rate control is tapped.
 */
public final class ExitFragment extends Fragment {
    /** A star was chosen. */
    public boolean hasRating;
    /** The chosen rating is five stars. */
    public boolean isFiveStars;

    /**
     * Maps view id to view. Only successful lookups are stored, and the map is emptied when the
     * view hierarchy is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exit, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ViewUtilsKt.setDebouncedClickListener(findCachedViewById(R.id.one_star), 300L, new SelectOneStarTask(this));
        ViewUtilsKt.setDebouncedClickListener(findCachedViewById(R.id.two_star), 300L, new SetExitStarsTwoChecked(this));
        ViewUtilsKt.setDebouncedClickListener(findCachedViewById(R.id.three_star), 300L, new SetExitStarsThreeChecked(this));
        ViewUtilsKt.setDebouncedClickListener(findCachedViewById(R.id.four_star), 300L, new SetExitStarsFourChecked(this));
        ViewUtilsKt.setDebouncedClickListener(findCachedViewById(R.id.five_star), 300L, new SetExitStarsAllChecked(this));
        ViewUtilsKt.setDebouncedClickListener(findCachedViewById(R.id.exit_rate), 500L, new RateAppAction(this));
        ViewUtilsKt.setDebouncedClickListener(findCachedViewById(R.id.exit_back_icon), 500L, new PopBackExit(this));
        ViewUtilsKt.setDebouncedClickListener(findCachedViewById(R.id.exit_back_text), 500L, new PopBackExitAlt(this));
        ViewUtilsKt.setDebouncedClickListener(findCachedViewById(R.id.exit_remove_ads), 500L, new NavigateToIapSafely(this));
        ViewUtilsKt.setDebouncedClickListener(findCachedViewById(R.id.exit_settings), 500L, new NavigateToSettingsSafely(this));
    }

    /** Finds a view in the fragment's layout and caches it by id; null before or after the view. */
    public View findCachedViewById(int id) {
        View cachedView = viewCache.get(id);
        if (cachedView == null) {
            View view = getView();
            cachedView = view == null ? null : view.findViewById(id);
            if (cachedView != null) {
                viewCache.put(id, cachedView);
            }
        }
        return cachedView;
    }
}
