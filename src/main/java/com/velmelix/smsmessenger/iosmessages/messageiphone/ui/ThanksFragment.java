/*
 * Shows the thanks screen. When AppState.isSyncing is set, it recolors the root, two dividers and
 * two labels dark. It then wires the back icon and back text to pop the navigation back stack, and
 * the rlThanks row to a ConfirmationDialog whose action is a PlayStoreOpener bound to this
 * fragment. Views are found through the same id-keyed cache pattern as SettingFragment, emptied in
 * onDestroyView.
 */
package com.velmelix.smsmessenger.iosmessages.messageiphone.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velmelix.smsmessenger.iosmessages.messageiphone.R;

import app.core.AppState;
import app.dialogs.ConfirmationDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import androidx.navigation.fragment.NavHostFragment;

public final class ThanksFragment extends Fragment {

    /**
     * Holds views found by findCachedViewById for the current view only; it is cleared in
     * onDestroyView so a recreated layout is searched afresh.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_thanks, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Dark colors for the thanks screen
        if (AppState.isSyncing) {
            // rootBlock must be a LinearLayout in fragment_thanks, otherwise this cast throws; a
            // missing id just yields null and is skipped.
            LinearLayout rootBlock = (LinearLayout) findCachedViewById(R.id.rootBlock);
            if(rootBlock != null){
                rootBlock.setBackgroundColor(Color.BLACK);
            }

            List<View> listOf = CollectionsKt.listOf(findCachedViewById(R.id.viewThanks1), findCachedViewById(R.id.viewThanks2));
            for (View view2 : listOf) {
                if (view2 == null) continue;
                view2.setBackgroundColor(Color.parseColor("#2c2c2e"));
            }

            TextView tvT1 = (TextView) findCachedViewById(R.id.tvT);
            if(tvT1 != null){
                tvT1.setTextColor(Color.WHITE);
            }
            TextView tvT2 = (TextView) findCachedViewById(R.id.tvT2);
            if(tvT2 != null){
                tvT2.setTextColor(Color.WHITE);
            }
        }

        ImageView back1 = (ImageView) findCachedViewById(R.id.img_back);
        if (back1 != null) {
            // Function0 callbacks return Unit.INSTANCE because Kotlin callers expect a value; the
            // inner class captures ThanksFragment.this to reach the NavController.
            app.sms.ViewUtilsKt.setLightPressScaleClickListener(back1, 500L, new Function0() {
                @Override
                public Object invoke() {
                    NavHostFragment.findNavController(ThanksFragment.this).popBackStack();
                    return Unit.INSTANCE;
                }
            });
        }
        // The text label repeats the icon's action, so both give the same pop on tap.
        TextView back2 = (TextView) findCachedViewById(R.id.tvBack);
        if (back2 != null) {
            app.sms.ViewUtilsKt.setLightPressScaleClickListener(back2, 500L, new Function0() {
                @Override
                public Object invoke() {
                    NavHostFragment.findNavController(ThanksFragment.this).popBackStack();
                    return Unit.INSTANCE;
                }
            });
        }
        RelativeLayout thank = (RelativeLayout) findCachedViewById(R.id.rlThanks);
        if (thank != null) {
            app.sms.ViewUtilsKt.setDebouncedClickListener(thank, 500L, new Function0() {
                @Override
                public Object invoke() {
                    // The dialog instance isn't kept. PlayStoreOpener holds this fragment and
                    // calls its startActivity only when the dialog invokes it, which needs the
                    // fragment still attached. The numeric and boolean arguments are passed as
                    // they stand.
                    new ConfirmationDialog(requireActivity(), "Open Google Play to download app?", 0, 0, 0, false, new PlayStoreOpener(ThanksFragment.this), 60);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    // Finds a view in the fragment's layout and caches it by id
    public View findCachedViewById(int id) {
        // Misses are not cached, so before the view exists or after it is destroyed every call
        // returns null and searches again on the next call.
        Map<Integer, View> cache = viewCache;
        View cachedView = cache.get(id);
        if (cachedView == null) {
            View view = getView();
            cachedView = view == null ? null : view.findViewById(id);
            if (cachedView != null) {
                cache.put(id, cachedView);
            }
        }
        return cachedView;
    }

}
