/*
 * Reacts to bottom sheet state changes in MainActivity. While the sheet is expanded, the main
 * content layout is hidden from accessibility services, and the back-pressed callback is enabled
 * only in the dragging, expanded or half-expanded states.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import net.elrilin.relax.sounds.databinding.ActivityMainBinding;
import net.elrilin.relax.sounds.ui.main.MainActivity;

public final class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
    public final MainActivity activity;

    public BottomSheetStateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        ActivityMainBinding mainBinding;
        int importance;
        // State 3 is expanded, where importance 4 hides the content and all its descendants from
        // accessibility; every other state restores 0, automatic.
        if (newState == 3) {
            importance = 4;
        } else {
            importance = 0;
        }
        mainBinding = this.activity.binding;
        // binding is a late-initialized property, so reading it before it is set throws instead of
        // continuing.
        if (mainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        mainBinding.contentLayout.setImportantForAccessibility(importance);
        // States 1, 3 and 6 are dragging, expanded and half-expanded; for example collapsed (4)
        // disables the callback, so it no longer intercepts back presses.
        this.activity.getBackPressedCallback().setEnabled(newState == 1 || newState == 3 || newState == 6);
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
