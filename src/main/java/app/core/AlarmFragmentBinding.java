/*
 * Keeps typed, final references to the views of one data-binding layout, plus a bindable view
 * model field. The views are two buttons, two check boxes, a chip group and seven chips, an image,
 * a text field, a linear container, a switch and three text labels. The constructor passes the
 * root view and local field count to ViewDataBinding and stores the view references once. The
 * static bind method wraps an already inflated view in the concrete AlarmBinding subclass. That
 * subclass supplies setViewModel, which is the only declared way to hand the view model to the
 * binding.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import net.elrilin.relax.sounds.ui.alarm.AlarmViewModel;

public abstract class AlarmFragmentBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final MaterialCheckBox firstCheckBox;

    @NonNull
    public final MaterialCheckBox secondCheckBox;

    @NonNull
    public final Chip firstChip;

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final Chip secondChip;

    @NonNull
    public final Chip thirdChip;

    @NonNull
    public final Chip fourthChip;

    @NonNull
    public final Chip fifthChip;

    @NonNull
    public final Chip sixthChip;

    @NonNull
    public final Chip seventhChip;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final MaterialButton okButton;

    @NonNull
    public final SwitchMaterial toggleSwitch;

    @NonNull
    public final MaterialTextView firstLabel;

    @NonNull
    public final MaterialTextView secondLabel;

    @NonNull
    public final MaterialTextView thirdLabel;

    /**
     * Starts as null because the constructor never assigns it. The Bindable annotation lets the
     * data binding runtime notify observers of this property.
     */
    @Bindable
    public AlarmViewModel viewModel;

    /**
     * Arguments are positional, and their order differs from the field declaration order: okButton
     * and iconImage come before cancelButton. Callers must pass the views in exactly this sequence
     * or fields of the same type get swapped.
     */
    public AlarmFragmentBinding(Object bindingComponent, View view, int localFieldCount,
                                final MaterialButton okButton,
                                AppCompatImageView iconImage,
                                final MaterialButton cancelButton,
                                MaterialCheckBox firstCheckBox,
                                MaterialCheckBox secondCheckBox,
                                Chip firstChip,
                                ChipGroup chipGroup,
                                Chip secondChip,
                                Chip thirdChip,
                                Chip fourthChip,
                                Chip fifthChip,
                                Chip sixthChip,
                                Chip seventhChip,
                                TextInputEditText inputField,
                                TextInputLayout textInputLayout,
                                LinearLayout containerLayout,
                                SwitchMaterial toggleSwitch,
                                MaterialTextView fourthLabel,
                                MaterialTextView firstLabel,
                                MaterialTextView secondLabel,
                                MaterialTextView thirdLabel) {

        // ViewDataBinding has to be constructed before any field is set. localFieldCount tells it
        // how many observable fields the binding tracks.
        super(bindingComponent, view, localFieldCount);

        this.okButton = okButton;
        this.iconImage = iconImage;
        this.cancelButton = cancelButton;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.firstChip = firstChip;
        this.chipGroup = chipGroup;
        this.secondChip = secondChip;
        this.thirdChip = thirdChip;
        this.fourthChip = fourthChip;
        this.fifthChip = fifthChip;
        this.sixthChip = sixthChip;
        this.seventhChip = seventhChip;
        this.inputField = inputField;
        this.containerLayout = containerLayout;
        this.toggleSwitch = toggleSwitch;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    public static final int NO_FLAGS = 0;

    /**
     * No DataBindingComponent is supplied, because null is passed as the binding component. The
     * view must already be inflated from the matching layout.
     */
    @NonNull
    public static AlarmFragmentBinding bind(@NonNull View view) {
        return new AlarmBinding(null, view);
    }

    /**
     * Implemented by the concrete subclass that bind returns; the parameter is marked nullable, so
     * callers may pass null.
     */
    public abstract void setViewModel(@Nullable AlarmViewModel alarmViewModel);
}
