/*
 * Holds the mix options dialog's three action texts (share, delete and edit), found once from the
 * root passed to bind; getRoot returns that root, which is also public.
 */
package net.elrilin.relax.sounds.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.elrilin.relax.sounds.R;

/**
 * View binding of more_mix_options_dialog.
 */
public final class MoreMixOptionsDialogBinding implements ViewBinding {
    public final View root;
    public final TextView actionShare;
    public final TextView actionDelete;
    public final TextView actionEdit;

    private MoreMixOptionsDialogBinding(View root) {
        this.root = root;
        // An id absent from the tree gives a null field, and nothing here checks for that.
        this.actionShare = root.findViewById(R.id.actionShare);
        this.actionDelete = root.findViewById(R.id.actionDelete);
        this.actionEdit = root.findViewById(R.id.actionEdit);
    }

    public static MoreMixOptionsDialogBinding bind(View root) {
        return new MoreMixOptionsDialogBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
