/*
 * Declares the title text view and the bindable header item for one category row of the alarm mix
 * picker. A subclass implements setItem.
 */
package app.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Data-binding base for alarm_mix_category_item: the category title of the alarm's mix picker.
 */
public abstract class BaseBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView statusText;

    /**
     * Holds the header row being shown; null by default.
     */
    @Bindable
    public AlarmWithState.ItemData mItem;

    public BaseBinding(Object bindingComponent, View root, int localFieldCount, MaterialTextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.statusText = statusText;
    }

    public abstract void setItem(@Nullable AlarmWithState.ItemData item);
}
