/*
 * Holds the three views of alarms_fragment next to the root view they were found in. bind does
 * every lookup once, by id, inside the view it is given. The private constructor only stores what
 * bind passes to it, so bind is the only way to get an instance.
 */
package net.elrilin.relax.sounds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.utils.stateview.EmptyView;

/**
 * View binding of alarms_fragment.
 */
public final class AlarmsFragmentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final ExtendedFloatingActionButton btnCreateAlarm;
    @NonNull
    public final EmptyView stateLayout;

    private AlarmsFragmentBinding(@NonNull View rootView, @NonNull RecyclerView recycler,
                                  @NonNull ExtendedFloatingActionButton btnCreateAlarm,
                                  @NonNull EmptyView stateLayout) {
        this.rootView = rootView;
        this.stateLayout = stateLayout;
        this.recycler = recycler;
        this.btnCreateAlarm = btnCreateAlarm;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AlarmsFragmentBinding bind(@NonNull View rootView) {
        // Looks up each child inside rootView itself, so rootView must be the inflated
        // alarms_fragment root and not a parent of it. findViewById returns null when an id is
        // missing.
        return new AlarmsFragmentBinding(rootView, rootView.findViewById(R.id.recycler),
                rootView.findViewById(R.id.btnCreateAlarm), rootView.findViewById(R.id.stateLayout));
    }
}
