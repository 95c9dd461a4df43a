package app.core;

import android.view.View;

import net.elrilin.relax.sounds.ui.main.MainActivity;
import net.elrilin.relax.sounds.utils.BottomSheetBehavior;

public final class BottomSheetStateListener implements BottomSheetBehavior.a {
    public final MainActivity activity;

    public BottomSheetStateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void a(View bottomSheet, int newState) {
        MainBinding mainBinding;
        int importance;
        // Importance 4 hides the content view and its descendants from accessibility services in
        // state 3. Importance 0 restores automatic handling.
        if (newState == 3) {
            importance = 4;
        } else {
            importance = 0;
        }
        mainBinding = this.activity.binding;
        // binding must be initialized before the first state change, or this throws.
        if (mainBinding == null) {
            RuntimeChecks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        mainBinding.contentView.setImportantForAccessibility(importance);
        // Back handling is enabled only in states 1, 3 and 6.
        this.activity.backPressedCallback.setEnabled(newState == 1 || newState == 3 || newState == 6);
    }

    /**
     * Slide offsets are ignored.
     */
    @Override
    public void b(View bottomSheet, float slideOffset) {
    }
}
