package net.elrilin.relax.sounds.ui.settings;

import android.content.Context;
import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.utils.coroutines.CoroutineExtentionsKt;

import app.core.AlarmSetting;
import kotlin.jvm.internal.Intrinsics;
/**
 * Picks how account deletion proceeds from the sign-in provider reported by the auth manager.
 */
public final class DeleteAccountClickListener implements DialogInterface.OnClickListener {

    public final SettingsFragment fragment;

    public DeleteAccountClickListener(final SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final SettingsFragment fragment = this.fragment;
        final AlarmSetting[] bindingDelegates = SettingsFragment.bindingDelegates;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        final String providerId = fragment.getAuthManager().getProviderId();
        // Facebook and Google accounts go straight to a coroutine. Every other provider value
        // takes the password branch below.
        if (Intrinsics.areEqual(providerId, "facebook.com")) {
            // Runs in the fragment's lifecycle scope, so it is cancelled if the fragment is
            // destroyed.
            CoroutineExtentionsKt.safeLaunch(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new SettingsFragment$deleteAccountAlertDialog$1$2$1(fragment, null), 3);
        }
        else if (Intrinsics.areEqual(providerId, "google.com")) {
            CoroutineExtentionsKt.safeLaunch(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new SettingsFragment$deleteAccountAlertDialog$1$2$2(fragment, null), 3);
        }
        else {
            // Email accounts have to confirm the deletion with their password
            final Context requireContext = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            final MaterialDialog materialDialog = new MaterialDialog(requireContext, null, 2);
            LifecycleExtKt.a(materialDialog, fragment.getViewLifecycleOwner());
            MaterialDialog.e(materialDialog, R.string.delete_account_write_password, null, 2);
            MaterialDialog.c(materialDialog, R.string.delete, null, null, 6);
            MaterialDialog.b(materialDialog, R.string.cancel, null, null, 6);
            com.afollestad.materialdialogs.input.a.c(materialDialog, null, null, null, null, 128, null, true, false, new SettingsFragment$openPasswordDialog$1(fragment), 47);
            materialDialog.show();
        }
        // The confirmation dialog closes in every branch, after its follow-up is started or shown.
        dialog.dismiss();
    }
}
