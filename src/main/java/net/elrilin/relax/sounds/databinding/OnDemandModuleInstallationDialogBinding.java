/*
 * Holds the install dialog's status text, progress bar and action button, found once from the root
 * passed to bind, so code that updates them during the install needs no repeated lookups; getRoot
 * returns that same root.
 */
package net.elrilin.relax.sounds.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.elrilin.relax.sounds.R;

/**
 * View binding of on_demand_module_installation_dialog.
 */
public final class OnDemandModuleInstallationDialogBinding implements ViewBinding {
    public final View root;
    public final TextView statusText;
    public final ProgressBar progressBar;
    public final Button actionButton;

    private OnDemandModuleInstallationDialogBinding(View root) {
        this.root = root;
        this.statusText = root.findViewById(R.id.statusText);
        // A missing id leaves its field null rather than throwing.
        this.progressBar = root.findViewById(R.id.progressBar);
        this.actionButton = root.findViewById(R.id.actionButton);
    }

    public static OnDemandModuleInstallationDialogBinding bind(View root) {
        return new OnDemandModuleInstallationDialogBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
