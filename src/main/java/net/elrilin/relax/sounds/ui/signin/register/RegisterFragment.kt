/*
 * Shows a sign-up form whose fields are bound to RegisterViewModel through data binding. When the
 * submit button is tapped, it checks the fields locally and only then asks the view model to
 * register. The outcome comes back through authResultFlow, which is collected while the view is at
 * least STARTED. Loading swaps the button label for a progress indicator, and success navigates to
 * the username screen. An error is mapped to a message shown in a dialog, and then the button is
 * restored.
 */
package net.elrilin.relax.sounds.ui.signin.register

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActionOnlyNavDirections
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.collectLatest
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.ui.main.MainViewModel
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch
import net.elrilin.relax.sounds.utils.exceptions.AuthUserIsExistsException
import net.elrilin.relax.sounds.utils.exceptions.AuthWeakPasswordException
import net.elrilin.relax.sounds.utils.exceptions.NetworkException
import app.core.BaseFragment
import app.core.CommunityRegisterFragmentBinding
import app.core.ListState
import app.core.hideKeyboard
import app.core.navigateSafe
import app.core.viewBinding

internal class RegisterFragment : BaseFragment(
    R.layout.community_register_fragment
) {
    private val binding by viewBinding(CommunityRegisterFragmentBinding::bind)
    private val viewModel by viewModels<RegisterViewModel>()
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.also {
            // The binding needs a lifecycle owner to observe the view model's flows; the view
            // lifecycle is used so observation ends with the view rather than the fragment.
            it.lifecycleOwner = viewLifecycleOwner
            it.viewModel = viewModel
            it.submitButton.setOnClickListener(::onRegisterClicked)
        }

        viewLifecycleOwner.lifecycleScope.safeLaunch {
            // Collection stops below STARTED and restarts on return; since the source is a
            // StateFlow, each restart first receives the current state again.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.authResultFlow.collectLatest { authResult ->
                    when (authResult) {
                        is ListState.Loading -> setLoading(true)
                        is ListState.Loaded -> navigateSafe(
                            ActionOnlyNavDirections(R.id.action_registerFragment_to_manageUsernameFragment)
                        )
                        is ListState.Error -> {
                            // The exception type picks the message shown, and any type not listed
                            // falls back to the general error text.
                            showErrorDialog(
                                when (authResult.exception) {
                                    is AuthWeakPasswordException -> R.string.validation_password_length
                                    is NetworkException -> R.string.internet_connection_error
                                    is AuthUserIsExistsException -> R.string.validation_invalid_email
                                    else -> R.string.error_general
                                }
                            )
                            // Restores the button label and hides the indicator so the user can
                            // submit again.
                            setLoading(false)
                        }
                    }
                }
            }
        }
    }

    private fun setLoading(isLoading: Boolean) = when {
        isLoading -> {
            binding.progressIndicator.show()
            // The label is cleared while the progress indicator is shown.
            binding.submitButton.text = ""
        }
        !isLoading -> {
            binding.progressIndicator.hide()
            binding.submitButton.setText(R.string.login_btn_register)
        }
        else -> Unit
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the view is gone; when no activity is attached, the keyboard call is skipped.
        activity?.hideKeyboard()
    }

    private fun onRegisterClicked(view: View) {
        val email = viewModel.email.value
        val pass = viewModel.password.value

        // Only a null email is rejected here; non-null text of any form passes this check.
        binding.emailLayout.error =
            if (email == null) binding.root.context.getString(R.string.validation_email) else null
        binding.passwordLayout.error = when {
            pass == null -> binding.root.context.getString(R.string.validation_password)
            // For example, a five-character password gets the length message, while six characters
            // clear the error.
            pass.length < 6 -> binding.root.context.getString(R.string.validation_password_length)
            else -> null
        }
        when {
            // Registration starts only when both errors were cleared on this same tap.
            binding.emailLayout.error == null && binding.passwordLayout.error == null -> viewModel.register()
        }
    }

    private fun showErrorDialog(@StringRes errorMsg: Int) {
        // When the fragment has no context, no dialog is shown.
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setMessage(errorMsg)
                .setPositiveButton(R.string.close) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }
}
