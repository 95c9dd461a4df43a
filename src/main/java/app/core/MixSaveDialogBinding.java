/*
 * Keeps the save-mix form and its SaveMixViewModel in step in both directions. setModel and every
 * change of a registered LiveData set the dirty flag and ask for a rebind. executeBindings clears
 * the flag, re-registers the eight LiveData fields and copies each value into its view only where
 * it differs. The text watchers, switch listeners and spinner listener write user edits back
 * through setIfChanged, so a value that a binding pass echoes back is not set again. The dirty
 * flag is shared by listeners and binding passes and is only touched under the binding's lock.
 */
package app.core;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.ui.mixes.edit.SaveMixViewModel;

/**
 * Binding of mix_save_dialog with the variable model (8, SaveMixViewModel). The form fields are
 * two-way: a view shows its LiveData and writes each user change back to it. Fields 0-7 observe
 * mixName, categories, selectedCategory, imageUrl, durationMillis, order, isPro and isPublic.
 * The duration is shown in minutes.
 */
public class MixSaveDialogBinding extends ViewDataBinding {
    public final TextInputLayout inputLayout;
    public final EditText nameInput;
    public final Spinner categorySpinner;
    public final ImageView backgroundImage;
    public final Button backgroundButton;
    public final EditText durationInput;
    public final EditText orderInput;
    public final CompoundButton proSwitch;
    public final CompoundButton publicSwitch;
    public final Button cancel;
    public final Button update;
    public final Button save;

    /**
     * Every listener reads this field; while it is null, user edits go nowhere and executeBindings
     * returns at once.
     */
    @Nullable
    public SaveMixViewModel mModel;
    /**
     * The category list instance last put into the spinner adapter. Spinner positions index into
     * it, and an identity check against it decides whether the adapter is rebuilt.
     */
    private List<MixCategory> shownCategories;
    /** Set when the model or one of its fields changed and not yet shown. */
    private boolean dirty;

    public MixSaveDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 local fields, ids 0 to 7, are the LiveData registered in executeBindings.
        super(bindingComponent, root, 8);
        this.inputLayout = root.findViewById(R.id.inputLayout);
        this.nameInput = root.findViewById(R.id.nameInput);
        this.categorySpinner = root.findViewById(R.id.categorySpinner);
        this.backgroundImage = root.findViewById(R.id.backgroundImage);
        this.backgroundButton = root.findViewById(R.id.backgroundButton);
        this.durationInput = root.findViewById(R.id.durationInput);
        this.orderInput = root.findViewById(R.id.orderInput);
        this.proSwitch = root.findViewById(R.id.proSwitch);
        this.publicSwitch = root.findViewById(R.id.publicSwitch);
        this.cancel = root.findViewById(R.id.cancel);
        this.update = root.findViewById(R.id.update);
        this.save = root.findViewById(R.id.save);
        root.setTag(null);
        setRootTag(root);

        // Watcher ids are 0 for the name, 1 for the duration and 2 for the order; any id other
        // than 0 or 1 falls into the order case.
        nameInput.addTextChangedListener(new Watcher(0));
        durationInput.addTextChangedListener(new Watcher(1));
        orderInput.addTextChangedListener(new Watcher(2));
        // When executeBindings calls setChecked with the model's own value, this listener fires,
        // but setIfChanged finds the value equal and writes nothing.
        proSwitch.setOnCheckedChangeListener((button, checked) -> {
            if (mModel != null) {
                setIfChanged(mModel.isPro(), checked);
            }
        });
        publicSwitch.setOnCheckedChangeListener((button, checked) -> {
            if (mModel != null) {
                setIfChanged(mModel.isPublic(), checked);
            }
        });
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // a selection made before the model's newer values are shown is stale
                if (mModel != null && shownCategories != null && position < shownCategories.size() && !hasPendingBindings()) {
                    setIfChanged(mModel.getSelectedCategory(), shownCategories.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Marks the binding dirty and schedules the first pass; with no model yet, that pass only
        // clears the flag.
        invalidateAll();
    }

    public static MixSaveDialogBinding bind(@NonNull View root) {
        return new MixSaveDialogBinding(null, root);
    }

    public void setModel(@Nullable SaveMixViewModel model) {
        this.mModel = model;
        synchronized (this) {
            dirty = true;
        }
        // Notifies observers of variable id 8 before the rebind is scheduled.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public SaveMixViewModel getModel() {
        return mModel;
    }

    /**
     * Skips equal values, so a view update that comes back through a listener does not set the
     * LiveData again and start another rebind.
     */
    private static <T> void setIfChanged(MutableLiveData<T> liveData, T value) {
        if (!Objects.equals(liveData.getValue(), value)) {
            liveData.setValue(value);
        }
    }

    /**
     * Replaces the text only when it differs, so the text watchers and the cursor are left alone
     * when the shown text already matches.
     */
    private static void setText(EditText editText, String text) {
        if (!Objects.equals(editText.getText().toString(), text)) {
            editText.setText(text);
        }
    }

    /**
     * Empty text, non-numeric text such as "12a", and numbers outside the long range all give
     * null.
     */
    private static Long parseLong(String text) {
        try {
            return text.isEmpty() ? null : Long.parseLong(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The label of a category: its string mix_category_<key>, else the key itself. */
    private static String categoryLabel(Context context, MixCategory category) {
        String title = category.getKey();
        // getIdentifier returns 0 when no string has that name, so the key "sleep" without a
        // string mix_category_sleep is labelled "sleep".
        int id = context.getResources().getIdentifier("mix_category_" + title, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : title;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable 8, the model, exists; any other id is refused with false.
        if (8 == variableId) {
            setModel((SaveMixViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of a registered LiveData marks the binding dirty, and returning true asks for
        // a rebind.
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the views are read, so a change made during this pass marks
        // the binding dirty again and is shown on the next pass.
        synchronized (this) {
            dirty = false;
        }
        SaveMixViewModel model = mModel;
        if (model == null) {
            return;
        }
        // Registrations are redone on each pass, so the observed LiveData follow a newly set
        // model.
        updateLiveDataRegistration(0, model.getMixName());
        updateLiveDataRegistration(1, model.getCategories());
        updateLiveDataRegistration(2, model.getSelectedCategory());
        updateLiveDataRegistration(3, model.getImageUrl());
        updateLiveDataRegistration(4, model.getDurationMillis());
        updateLiveDataRegistration(5, model.getOrder());
        updateLiveDataRegistration(6, model.isPro());
        updateLiveDataRegistration(7, model.isPublic());
        Context context = getRoot().getContext();

        String name = model.getMixName().getValue();
        setText(nameInput, name == null ? "" : name);

        List<MixCategory> categories = model.getCategories().getValue();
        // This compares identity, not equality: a new list instance rebuilds the adapter even when
        // its contents are equal, while the same instance keeps the adapter and the spinner
        // position.
        if (categories != null && categories != shownCategories) {
            shownCategories = categories;
            List<String> labels = new ArrayList<>();
            for (MixCategory category : categories) {
                labels.add(categoryLabel(context, category));
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, labels);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            categorySpinner.setAdapter(adapter);
        }
        MixCategory selected = model.getSelectedCategory().getValue();
        if (selected != null && shownCategories != null) {
            // indexOf uses data-class equality on id, key and isVisible, so a selected copy with
            // the same values still matches.
            int position = shownCategories.indexOf(selected);
            if (position >= 0 && categorySpinner.getSelectedItemPosition() != position) {
                categorySpinner.setSelection(position);
            }
        }

        // drawableOf falls back to the default background for a null, empty or unknown name.
        backgroundImage.setImageResource(MixWallpapers.drawableOf(context, model.getImageUrl().getValue()));

        Long durationMillis = model.getDurationMillis().getValue();
        Long shownMinutes = parseLong(durationInput.getText().toString());
        // Integer division floors to whole minutes: 150000 ms shows as 2, and a null duration
        // shows as 0.
        long minutes = durationMillis == null ? 0L : durationMillis / 60000L;
        // The field is rewritten only when its number differs. "05" typed while the model holds 5
        // minutes stays as typed, and an empty field counts as 0, so it is not refilled with "0".
        if (shownMinutes == null ? minutes != 0L : shownMinutes != minutes) {
            setText(durationInput, String.valueOf(minutes));
        }
        Long order = model.getOrder().getValue();
        // Parsed numbers are compared, so the text "007" stays when the order is 7, and empty text
        // matches a null order.
        if (!Objects.equals(parseLong(orderInput.getText().toString()), order)) {
            setText(orderInput, order == null ? "" : String.valueOf(order));
        }
        Boolean pro = model.isPro().getValue();
        // A null flag shows the switch unchecked.
        proSwitch.setChecked(pro != null && pro);
        Boolean isPublic = model.isPublic().getValue();
        publicSwitch.setChecked(isPublic != null && isPublic);
    }

    /** Writes a text field back to its LiveData: 0 name, 1 duration in minutes, 2 order. */
    private final class Watcher implements TextWatcher {
        private final int field;

        Watcher(int field) {
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The model is read at edit time; edits made before a model is set are dropped.
            SaveMixViewModel model = mModel;
            if (model == null) {
                return;
            }
            String text = s.toString();
            switch (field) {
                case 0:
                    setIfChanged(model.getMixName(), text);
                    break;
                case 1: {
                    Long minutes = parseLong(text);
                    // Minutes are turned into milliseconds: "3" stores 180000, and empty or
                    // non-numeric text stores 0.
                    setIfChanged(model.getDurationMillis(), minutes == null ? 0L : minutes * 60000L);
                    break;
                }
                default: {
                    Long order = parseLong(text);
                    // Empty or unparseable order text leaves the stored order unchanged.
                    if (order != null) {
                        setIfChanged(model.getOrder(), order);
                    }
                    break;
                }
            }
        }
    }
}
