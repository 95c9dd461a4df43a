/*
 * Binds a layout of 14 mapped views, including an included premium banner binding, and shows the
 * current mix's title key and a play/pause state taken from a MixerViewModel. setViewModel,
 * invalidateAll and banner field changes set bits in dirtyFlags under the instance lock and
 * request a rebind. executeBindings snapshots and clears those bits, refreshes the views only when
 * bit 2 or 4 is present, and always lets the banner run its own bindings.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewKt;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textview.MaterialTextView;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.domain.models.Mix;
import net.elrilin.relax.sounds.ui.base.DataBindingAdaptersKt$setPlayPauseButton$$inlined$launchAndRepeatWithViewLifecycle$default$1;
import net.elrilin.relax.sounds.ui.mixer.MixerViewModel;
import net.elrilin.relax.sounds.utils.coroutines.CoroutineExtentionsKt;

public class MixerBinding extends MainBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    public MixerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot array from the root view using INCLUDES and VIEW_IDS; the
        // private constructor then casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDES, VIEW_IDS));
    }

    private MixerBinding(DataBindingComponent bindingComponent, View root, Object[] map) {
        // The 1 passed up is the number of observed local fields; the banner binding is local
        // field 0, as onFieldChange expects.
        super(bindingComponent, root, 1, (LinearLayout) map[4], (AppBarLayout) map[6], (BottomNavigationView) map[13],
                (ImageView) map[3], (ImageView) map[10], (ImageView) map[12], (MaterialTextView) map[1],
                (FragmentContainerView) map[8], (ConstraintLayout) map[9], (LayoutBinding) map[5], (View) map[11],
                (MaterialToolbar) map[7], (MaterialTextView) map[2]);
        // -1 marks every bit dirty until invalidateAll below narrows it to 4.
        this.dirtyFlags = -1L;
        this.contentLayout.setTag(null);
        this.playPauseIcon.setTag(null);
        ((CoordinatorLayout) map[0]).setTag(null);
        this.titleText.setTag(null);
        // Registering the banner as a contained binding ties it to this binding, which later
        // rebinds it and forwards lifecycle changes to it.
        this.setContainedBinding(this.premiumBanner);
        this.subtitleText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(14);
        // Slot 4, the content LinearLayout, hosts an included premium_banner layout whose binding
        // is stored in slot 5.
        INCLUDES.setIncludes(4, new String[]{"premium_banner"}, new int[]{5}, new int[]{R.layout.premium_banner});
        // Views without binding expressions are found by id and placed in slots 6 to 13.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.appBarLayout, 6);
        VIEW_IDS.put(R.id.toolbar, 7);
        VIEW_IDS.put(R.id.nav_host_container, 8);
        VIEW_IDS.put(R.id.nowPlayingLayout, 9);
        VIEW_IDS.put(R.id.imgOpenMixer, 10);
        VIEW_IDS.put(R.id.timerHotspot, 11);
        VIEW_IDS.put(R.id.imgSetTimer, 12);
        VIEW_IDS.put(R.id.bottom_nav, 13);
    }

    @Override
    public void setViewModel(@Nullable MixerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 records a view-model change; property id 6 is the same id that setVariable
            // accepts.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(6);
        // requestRebind schedules executeBindings instead of running it here, so several changes
        // can share one pass.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing under the lock means bits set while this pass runs trigger a
            // later pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MixerViewModel viewModel = this.viewModel;
        // Masking with 6 keeps bits 2 and 4. For example, flags of 1, caused only by a banner
        // change, give 0 and skip the view updates, while flags of 4 after invalidateAll give 4.
        long flags2 = flags & 6L;
        String currentMixTitle = null;

        if (flags2 != 0L) {
            // A null view model or a null current mix leaves the title null, and both text views
            // receive that null.
            Mix mix = viewModel != null ? viewModel.getCurrentMix() : null;
            if (mix != null) {
                currentMixTitle = mix.getTitleKey();
            }
        }

        if (flags2 != 0L) {
            ImageView view = this.playPauseIcon;
            if (viewModel != null) {
                // The play/pause update is launched on the lifecycle scope of the owner found
                // through the icon's view tree, with RESUMED handed to the launched block. Each
                // pass with bit 2 or 4 set launches another one. Without a view model or an owner,
                // the icon is not touched.
                LifecycleOwner owner = ViewKt.findViewTreeLifecycleOwner(view);
                if (owner != null) {
                    Lifecycle.State state = Lifecycle.State.RESUMED;
                    CoroutineExtentionsKt.safeLaunch(LifecycleOwnerKt.getLifecycleScope(owner), null, null, new DataBindingAdaptersKt$setPlayPauseButton$$inlined$launchAndRepeatWithViewLifecycle$default$1(owner, state, null, viewModel, owner, view), 3);
                }
            }
            TextViewBindingAdapter.setText(this.titleText, currentMixTitle);
            // The subtitle view receives the same title key as the title view.
            TextViewBindingAdapter.setText(this.subtitleText, currentMixTitle);
        }

        // This runs whatever the flags are, so the banner applies its own pending changes on every
        // pass.
        ViewDataBinding.executeBindingsOn(this.premiumBanner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Work is pending if this binding still has dirty bits or the included banner reports
        // pending bindings.
        return this.premiumBanner.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 rather than OR-ing it drops earlier bits; 4 alone still passes the 6
            // mask in executeBindings, so all views refresh.
            this.dirtyFlags = 4L;
        }

        // The banner is invalidated as well, so both bindings rebind in full.
        this.premiumBanner.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                LayoutBinding banner = (LayoutBinding) object;
                // Only field id 0 coming from the banner sets bit 1; any other id returns false
                // and schedules nothing.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.premiumBanner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable id 6 is accepted; any other id returns false, telling the caller the
        // variable was not set here.
        if (6 == variableId) {
            this.setViewModel((MixerViewModel) value);
            return true;
        }
        return false;
    }
}
