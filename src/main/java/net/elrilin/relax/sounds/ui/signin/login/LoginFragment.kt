/*
 * Runs the login screen: it checks the email and password input, starts sign-in through the view
 * model, and reacts to two state flows from it. The sign-in state drives the loading indicator and
 * the error dialogs. When sign-in reaches Loaded, the fragment waits for the first SignedIn auth
 * event and asks the view model whether that user exists. The user-exist state then either
 * finishes the host activity or shows a not-found error. Both collectors follow the view lifecycle
 * and run only while the view is at least STARTED.
 */
package net.elrilin.relax.sounds.ui.signin.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.core.BaseLoginFragment
import app.core.CommunityLoginFragmentBinding
import app.core.DialogListeners
import app.core.ListState
import app.core.SignedIn
import app.core.ThemeColors
import app.core.navigateSafe
import app.core.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.take
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch
import net.elrilin.relax.sounds.utils.exceptions.AuthInvalidCredentialsException
import net.elrilin.relax.sounds.utils.exceptions.AuthUserNotFoundException
import net.elrilin.relax.sounds.utils.exceptions.NetworkException
import net.elrilin.relax.sounds.utils.exceptions.TooManyRequestsException

class LoginFragment : BaseLoginFragment(R.layout.community_login_fragment) {
    private val binding by viewBinding(CommunityLoginFragmentBinding::bind)
    private val viewModel: LoginViewModel by viewModels()

    override fun onDestroyView() {
        super.onDestroyView()
        // The activity can be null once the fragment is detached, and then no theme reset happens.
        activity?.let { ThemeColors.reset(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // This ties the binding's observed values to the view lifecycle, not the fragment
            // lifecycle, so updates stop when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@LoginFragment.viewModel
            ThemeColors.underline(linkForgotPassword)
            signInButton.setOnClickListener { onSignInClicked(this@LoginFragment, it) }
            linkForgotPassword.setOnClickListener {
                navigateSafe(ActionOnlyNavDirections(R.id.action_loginFragment_to_forgotPasswordFragment))
            }
        }

        safeLaunch(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the handling of a previous state as soon as a newer one
                // arrives.
                viewModel.signInState.collectLatest { state ->
                    if (state is ListState.Loading) {
                        showLoading(true)
                    } else if (state is ListState.Error) {
                        showSignInError(this@LoginFragment, state.exception)
                    } else if (state is ListState.Loaded) {
                        // Wait for the first signed-in event, then check that the user exists
                        safeLaunch(this@repeatOnLifecycle) {
                            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                                viewModel.authState
                                    .filterIsInstance<SignedIn>()
                                    .take(1)
                                    .collectLatest {
                                        viewModel.checkUserExist(it.userId)
                                    }
                            }
                        }
                    }
                }
            }
        }

        safeLaunch(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Loaded(true) means the user exists, so the activity is finished to leave the
                // login flow. Loaded(false) is shown as an unknown-email error.
                viewModel.userExistState.collectLatest { state ->
                    if (state is ListState.Loaded) {
                        if (state.value) {
                            activity?.finish()
                        } else {
                            showSignInError(this@LoginFragment, AuthUserNotFoundException())
                        }
                    } else if (state is ListState.Error) {
                        showSignInError(this@LoginFragment, state.exception)
                    } else if (state is ListState.Loading) {
                        showLoading(true)
                    }
                }
            }
        }
    }

    private fun showLoading(isLoading: Boolean) {
        // While loading, the button text is blanked so the progress indicator shows in its place.
        // Hiding the indicator restores the sign-in title.
        if (isLoading) {
            binding.progressIndicator.show()
            binding.signInButton.text = ""
        } else if (!isLoading) {
            binding.progressIndicator.hide()
            binding.signInButton.setText(R.string.sign_in_title)
        }
    }

    companion object {

        @JvmStatic
        fun onSignInClicked(clickedFragment: LoginFragment, view: View) {
            val email = clickedFragment.viewModel.email.value
            val password = clickedFragment.viewModel.password.value
            // Email is only checked for null, so an empty string passes this check.
            val emailError: String? = if (email == null)
                clickedFragment.binding.root.context.getString(R.string.validation_email)
            else null
            clickedFragment.binding.emailLayout.error = emailError

            // A null password gives the "required" message, and one shorter than 6 characters
            // gives the length message. For example, "abc12" (5 characters) fails and "abc123"
            // passes.
            val passwordError = when {
                password == null -> clickedFragment.binding.root.context.getString(R.string.validation_password)
                password.length < 6 -> clickedFragment.binding.root.context.getString(R.string.validation_password_length)
                else -> null
            }
            clickedFragment.binding.passwordLayout.error = passwordError

            // Validity is read back from the two layouts' error fields set just above, so both
            // messages show together before the result is decided.
            val isValid = clickedFragment.binding.emailLayout.error == null
                    && clickedFragment.binding.passwordLayout.error == null

            if (isValid) {
                // If a sign-in is already Loading, repeated taps do nothing.
                if (clickedFragment.viewModel.signInStateFlow.value is ListState.Loading)
                    return
                // Sign-in runs in the view model's scope, so it keeps going if the view is
                // destroyed mid-request.
                safeLaunch(clickedFragment.viewModel.viewModelScope) {
                    clickedFragment.viewModel.signIn()
                }
            }
        }

        @JvmStatic
        fun showSignInError(clickedFragment: LoginFragment, exception: Throwable) {
            // TooManyRequestsException and any unrecognised exception both get the general error
            // message. Without a context no dialog is shown.
            clickedFragment.context?.also {
                MaterialAlertDialogBuilder(it).setMessage(
                    when {
                        exception is AuthInvalidCredentialsException -> R.string.validation_invalid_credentials
                        exception is NetworkException -> R.string.internet_connection_error
                        exception is TooManyRequestsException -> R.string.error_general
                        exception is AuthUserNotFoundException -> R.string.validation_email_not_found
                        else -> R.string.error_general
                    }
                )
                    .setPositiveButton(R.string.close, DialogListeners.dismiss).show()
            }
            // The loading state is cleared whether or not a dialog was shown, so the button title
            // comes back.
            clickedFragment.showLoading(false)
        }
    }
}
