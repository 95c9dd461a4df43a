/*
 * Holds typed references to the four views of the alarm mix dialog layout, so callers reach them
 * without looking each one up. The public constructor and bind both run mapBindings over the root,
 * which fills a five-slot array using VIEW_INDEXES. The private constructor then casts slots 1 to
 * 4 into the fields. There are no variables or observed fields, so every binding hook reports
 * nothing to do.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.utils.stateview.EmptyView;

/**
 * Binding of alarm_mixes_dialog: the mix list and its Cancel and Save buttons.
 */
public class AlarmMixesDialogBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 has no entry and
     * is treated as a plain View.
     */
    private static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.rvContent, 1);
        VIEW_INDEXES.put(R.id.cancel, 2);
        VIEW_INDEXES.put(R.id.save, 3);
        VIEW_INDEXES.put(R.id.stateLayout, 4);
    }

    @NonNull
    public final RecyclerView rvContent;
    @NonNull
    public final MaterialButton cancel;
    @NonNull
    public final MaterialButton save;
    @NonNull
    public final EmptyView stateLayout;

    public AlarmMixesDialogBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The count 5 must exceed the largest index in VIEW_INDEXES, which is 4. A smaller count
        // would leave no slot for the state layout.
        this(component, root, mapBindings(component, root, 5, null, VIEW_INDEXES));
    }

    private AlarmMixesDialogBinding(DataBindingComponent component, View root, Object[] views) {
        // Zero observed local fields, which matches onFieldChange always returning false.
        super(component, root, 0);
        this.rvContent = (RecyclerView) views[1];
        this.cancel = (MaterialButton) views[2];
        this.save = (MaterialButton) views[3];
        this.stateLayout = (EmptyView) views[4];
        ((View) views[0]).setTag(null);
        setRootTag(root);
    }

    @NonNull
    public static AlarmMixesDialogBinding bind(@NonNull View view) {
        return new AlarmMixesDialogBinding(null, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This binding declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
