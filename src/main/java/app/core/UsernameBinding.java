/*
 * Binds a username screen to a ManageUsernameViewModel. The username LiveData fills the text
 * input, edits flow back through a two-way listener, and the loading LiveData swaps view
 * visibility. Each change sets a bit in dirtyFlags and requests a rebind. executeBindings then
 * takes and clears the flags under the lock and updates only the views whose inputs changed. The
 * bits are 0x1 for a username change, 0x2 for a loading change, 0x4 for a new view model and 0x8
 * for a full refresh from invalidateAll.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.ui.signin.username.ManageUsernameViewModel;

public class UsernameBinding extends ManageUsernameBinding {

    /**
     * Maps view ids to the index in the bindings array where mapBindings stores each view.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txtTitle, 6);
        sViewsWithIds.put(R.id.txtDescription, 7);
        sViewsWithIds.put(R.id.imgIdea, 8);
        sViewsWithIds.put(R.id.txtGenerateRandomUsername, 9);
        sViewsWithIds.put(R.id.btn_continue, 10);
        sViewsWithIds.put(R.id.progress, 11);
    }
    @NonNull
    public final MaterialTextView errorText;
    @NonNull
    public final ProgressBar progressBar;
    public InverseBindingListener usernameChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.username
            String callbackArg_0 = TextViewBindingAdapter.getTextString(usernameInput);
            ManageUsernameViewModel viewModel = UsernameBinding.this.viewModel;
            // Does nothing when no view model, or no username LiveData, is set, so edits made
            // before setViewModel are not stored anywhere.
            if (viewModel != null) {
                MutableLiveData<String> viewModelUsername = viewModel.username;
                if (viewModelUsername != null) {
                    viewModelUsername.setValue(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    public long dirtyFlags = -1;

    public UsernameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, whose slots 0 to 11 hold the root and each indexed
        // view used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private UsernameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData fields observed: username under local id 0 and loading under
        // local id 1, matching onFieldChange.
        super(bindingComponent, root, 2
            , (MaterialButton) bindings[10]
            , (TextInputEditText) bindings[3]
            , (ShapeableImageView) bindings[8]
            , (TextInputLayout) bindings[2]
            , (CircularProgressIndicator) bindings[11]
            , (ConstraintLayout) bindings[4]
            , (MaterialTextView) bindings[7]
            , (MaterialTextView) bindings[9]
            , (MaterialTextView) bindings[6]
            );
        this.usernameInput.setTag(null);
        this.usernameLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.errorText = (MaterialTextView) bindings[1];
        this.errorText.setTag(null);
        this.progressBar = (ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // With only 0x8 set, every mask tested in executeBindings matches, so the first pass sets
        // the text, attaches the watcher and applies visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x8 alone already satisfies every mask that
                // pending bits would.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the only variable id this binding accepts, the same id setViewModel passes to
        // notifyPropertyChanged; any other id returns false.
        if (8 == variableId) {
            setViewModel((ManageUsernameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ManageUsernameViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 falls in both 0xd and 0xe, so a new view model re-reads username and loading and
            // re-registers both observers.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUsername((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUsername(MutableLiveData<String> ViewModelUsername, int fieldId) {
        // Only fieldId 0 marks the username dirty with 0x1; any other id returns false and leaves
        // the flags alone. The loading handler below does the same with 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means changes that arrive mid-pass set fresh
            // bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so the whole pass works with a single view model, even if
        // setViewModel runs meanwhile.
        ManageUsernameViewModel viewModel = this.viewModel;
        // visibility of the views hidden while loading
        int viewModelLoadingViewINVISIBLEViewVISIBLE = 0;
        // visibility of the views shown while loading
        int viewModelLoadingViewVISIBLEViewINVISIBLE = 0;
        String viewModelUsernameGetValue = null;

        // 0xf covers all four input bits. Below, 0xd means username, view model or refresh, and
        // 0xe means loading, view model or refresh.
        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xdL) != 0) {
                        LiveData<String> viewModelUsername = null;
                        if (viewModel != null) {
                                viewModelUsername = viewModel.username;
                        }

                        // Re-registering under local id 0 points the observer at the current
                        // username LiveData, so later changes reach onFieldChange.
                        updateLiveDataRegistration(0, viewModelUsername);

                        if (viewModelUsername != null) {
                                viewModelUsernameGetValue = viewModelUsername.getValue();
                        }
                }

                if ((dirtyFlags & 0xeL) != 0) {
                        LiveData<Boolean> viewModelLoading = null;
                        if (viewModel != null) {
                                viewModelLoading = viewModel.loading;
                        }

                        updateLiveDataRegistration(1, viewModelLoading);

                        // safeUnbox turns a missing view model, LiveData or value into false, so
                        // the views then show the not-loading state.
                        boolean viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                        if ((dirtyFlags & 0xeL) != 0) {
                                if (!viewModelLoadingGetValue) {
                                        dirtyFlags |= 0x80L;
                                }
                                else {
                                        dirtyFlags |= 0x40L;
                                }
                        }
                        if ((dirtyFlags & 0xeL) != 0) {
                                if (viewModelLoadingGetValue) {
                                        dirtyFlags |= 0x20L;
                                }
                                else {
                                        dirtyFlags |= 0x10L;
                                }
                        }
                        // Example: loading true gives INVISIBLE here and VISIBLE below, which
                        // hides the input layout and root layout and shows the error text and
                        // progress bar; false reverses all four.
                        viewModelLoadingViewINVISIBLEViewVISIBLE = viewModelLoadingGetValue ? View.INVISIBLE : View.VISIBLE;
                        viewModelLoadingViewVISIBLEViewINVISIBLE = viewModelLoadingGetValue ? View.VISIBLE : View.INVISIBLE;
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Also runs with a null value, which happens when there is no view model or username
            // LiveData.
            TextViewBindingAdapter.setText(this.usernameInput, viewModelUsernameGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full refresh (0x8), so the watcher is installed after
            // construction or invalidateAll, not on every username change.
            TextViewBindingAdapter.setTextWatcher(this.usernameInput, null, null, null, usernameChangeListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.usernameLayout.setVisibility(viewModelLoadingViewINVISIBLEViewVISIBLE);
            this.errorText.setVisibility(viewModelLoadingViewVISIBLEViewINVISIBLE);
            this.progressBar.setVisibility(viewModelLoadingViewVISIBLEViewINVISIBLE);
            this.rootLayout.setVisibility(viewModelLoadingViewINVISIBLEViewVISIBLE);
        }
    }
}
