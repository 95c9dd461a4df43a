/*
 * Gives the settings screen its rows as fields. bind takes a root view that is already inflated,
 * the constructor finds every view by its id once, and getRoot hands the same root back. The rows
 * are ClickableTitleViews, and the version and user name labels are plain TextViews.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.utils.widget.ClickableTitleView;

/** View binding of {@code settings_fragment}: one ClickableTitleView per row, the version and user name labels. */
public final class SettingsFragmentBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, so callers get the root without being able to swap
     * it.
     */
    private final View rootView;
    public final ClickableTitleView keyThemePref;
    public final ClickableTitleView txtGoPremium;
    public final ClickableTitleView prefsManageSubscriptions;
    public final ClickableTitleView txtSingIn;
    public final ClickableTitleView txtSingOut;
    public final ClickableTitleView keyDeleteAccount;
    public final ClickableTitleView keyShareApp;
    public final ClickableTitleView keyPrivacy;
    public final ClickableTitleView keyEula;
    public final ClickableTitleView keyWeb;
    public final ClickableTitleView keyFeedback;
    public final ClickableTitleView keyRate;
    public final ClickableTitleView keyDebugReleaseMode;
    public final ClickableTitleView keyDebugExportMixes;
    public final TextView keyVersion;
    public final TextView txtUsername;

    /**
     * Private, so bind is the only way to build a binding.
     */
    private SettingsFragmentBinding(View rootView) {
        this.rootView = rootView;
        // findViewById gives null for an id the root does not contain, and nothing here checks for
        // that, so a field stays null if its row is missing from the view passed in.
        this.keyThemePref = rootView.findViewById(R.id.keyThemePref);
        this.txtGoPremium = rootView.findViewById(R.id.txtGoPremium);
        this.prefsManageSubscriptions = rootView.findViewById(R.id.prefsManageSubscriptions);
        this.txtSingIn = rootView.findViewById(R.id.txtSingIn);
        this.txtSingOut = rootView.findViewById(R.id.txtSingOut);
        this.keyDeleteAccount = rootView.findViewById(R.id.keyDeleteAccount);
        this.keyShareApp = rootView.findViewById(R.id.keyShareApp);
        this.keyPrivacy = rootView.findViewById(R.id.keyPrivacy);
        this.keyEula = rootView.findViewById(R.id.keyEula);
        this.keyWeb = rootView.findViewById(R.id.keyWeb);
        this.keyFeedback = rootView.findViewById(R.id.keyFeedback);
        this.keyRate = rootView.findViewById(R.id.keyRate);
        this.keyDebugReleaseMode = rootView.findViewById(R.id.keyDebugReleaseMode);
        this.keyDebugExportMixes = rootView.findViewById(R.id.keyDebugExportMixes);
        // These last two are found as plain TextViews, not ClickableTitleView rows.
        this.keyVersion = rootView.findViewById(R.id.keyVersion);
        this.txtUsername = rootView.findViewById(R.id.txtUsername);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Wraps an existing view and inflates nothing, so the view must already hold these ids.
     */
    public static SettingsFragmentBinding bind(View rootView) {
        return new SettingsFragmentBinding(rootView);
    }
}
