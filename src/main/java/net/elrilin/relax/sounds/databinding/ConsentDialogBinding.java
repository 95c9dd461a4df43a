/*
 * Holds the consent dialog's yes button and its two link texts, found once in a view tree the
 * caller has already inflated; callers pass that root to bind, then use the fields and getRoot.
 */
package net.elrilin.relax.sounds.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.elrilin.relax.sounds.R;

/** View binding of {@code consent_dialog}. */
public final class ConsentDialogBinding implements ViewBinding {
    private final View rootView;
    public final Button btnYes;
    public final TextView txtPrivacyPolicyLink;
    public final TextView txtTermsOfUseLink;

    private ConsentDialogBinding(View rootView, Button btnYes, TextView txtPrivacyPolicyLink, TextView txtTermsOfUseLink) {
        this.rootView = rootView;
        this.btnYes = btnYes;
        this.txtPrivacyPolicyLink = txtPrivacyPolicyLink;
        this.txtTermsOfUseLink = txtTermsOfUseLink;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ConsentDialogBinding bind(View rootView) {
        // Each lookup searches the root and its descendants, and an id missing from the tree
        // leaves that field null rather than failing here.
        return new ConsentDialogBinding(rootView, rootView.findViewById(R.id.btnYes),
                rootView.findViewById(R.id.txtPrivacyPolicyLink), rootView.findViewById(R.id.txtTermsOfUseLink));
    }
}
