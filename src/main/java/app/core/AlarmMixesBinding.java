/*
 * Data-binding base for a row offering an alarm mix choice. It holds an icon, a radio button and a
 * title text inside a constraint layout, plus bindable item, view model and lifecycle owner
 * variables. The constructor hands the binding component, root view and local field count to
 * ViewDataBinding and stores the four views. Subclasses implement the three setters.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import net.elrilin.relax.sounds.ui.alarm.mixes.AlarmMixesViewModel;

public abstract class AlarmMixesBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    @NonNull
    public final ImageView icon;
    /**
     * These bindable variables start as null and are filled only through the abstract setters.
     */
    @Bindable
    public AlarmWithState item;
    @Bindable
    public LifecycleOwner lifecycleOwner;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialRadioButton radioButton;
    @Bindable
    public AlarmMixesViewModel viewModel;
    @NonNull
    public final MaterialTextView titleText;

    static {
        DEFAULT_ID = 0;
    }

    public AlarmMixesBinding(Object bindingComponent, View view, int localFieldCount, ImageView iconView, ConstraintLayout rootLayout, MaterialRadioButton materialRadioButton, MaterialTextView materialTextView) {
        super(bindingComponent, view, localFieldCount);
        icon = iconView;
        root = rootLayout;
        radioButton = materialRadioButton;
        titleText = materialTextView;
    }

    public abstract void setViewModel(@Nullable AlarmMixesViewModel alarmMixesViewModel);

    public abstract void setItem(@Nullable AlarmWithState item);

    public abstract void setLifecycle(@Nullable LifecycleOwner owner);
}
