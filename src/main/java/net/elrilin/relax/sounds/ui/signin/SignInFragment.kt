/*
 * Runs the sign-in screen, which offers Google, Facebook, email login and email registration. A
 * provider button gets a token from its auth manager and passes it to the view model. If that call
 * returns Loaded, the screen waits for the first SignedIn auth state and asks the view model
 * whether that user already exists. The view model's result flow drives the screen: Loading shows
 * progress, Error shows a dialog and hides progress, and Loaded picks the next step by whether the
 * user exists. inject() must run before either auth manager is touched, because both are lateinit
 * and throw if read before assignment.
 */
package net.elrilin.relax.sounds.ui.signin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.take
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.databinding.CommunitySignInFragmentBinding
import net.elrilin.relax.sounds.utils.coroutines.launchAndRepeatWithViewLifecycle
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch
import net.elrilin.relax.sounds.utils.exceptions.AuthInvalidCredentialsException
import net.elrilin.relax.sounds.utils.exceptions.AuthUserNotFoundException
import net.elrilin.relax.sounds.utils.exceptions.NetworkException
import net.elrilin.relax.sounds.utils.exceptions.TooManyRequestsException
import androidx.navigation.ActionOnlyNavDirections
import app.core.BaseFragment
import app.core.FacebookAuthManager
import app.core.GoogleAuthManager
import app.core.ListState
import app.core.Log2
import app.core.SignInFragmentDirections
import app.core.SignInFragmentInjector
import app.core.SignedIn
import app.core.navigateSafe
import app.core.viewBinding

class SignInFragment : BaseFragment(R.layout.community_sign_in_fragment) {
    private val binding by viewBinding(CommunitySignInFragmentBinding::bind)
    private val viewModel by viewModels<SignInViewModel>()
    lateinit var googleAuthManager: GoogleAuthManager
    lateinit var facebookAuthManager: FacebookAuthManager

    /**
     * Makes injectSignIn run at most once, however often inject() is called.
     */
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as SignInFragmentInjector).injectSignIn(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.btnGoogleUI.setOnClickListener { setupWithGoogleLogin() }

        binding.btnFacebookUI.setOnClickListener { setupWithFacebookLogin() }

        binding.btnEmail.setOnClickListener {
            navigateSafe(ActionOnlyNavDirections(R.id.action_signInFragment_to_loginFragment))
        }

        binding.btnEmailRegistration.setOnClickListener {
            navigateSafe(ActionOnlyNavDirections(R.id.action_signInFragment_to_registerFragment))
        }

        // With collectLatest, a new state cancels any handling still running for the previous
        // state.
        launchAndRepeatWithViewLifecycle {
            viewModel.result.collectLatest {
                when (it) {
                    is ListState.Loaded -> navigateToNextStep(it.value)
                    is ListState.Error -> showError(it.exception)
                    is ListState.Loading -> binding.progress.visibility = View.VISIBLE
                }
            }
        }

    }

    private fun setupWithGoogleLogin() {
        Log2.log("[auth] [ggl] setupWithGoogleLogin")
        lifecycleScope.safeLaunch {
            // A null Google token ends the coroutine before the view model is called, so no
            // sign-in is attempted.
            val idToken = googleAuthManager.signIn(this@SignInFragment) ?: return@safeLaunch
            // The existence check starts only when this call returns Loaded; any other result
            // skips observeSignInState.
            if (viewModel.signInWithGoogle(idToken) is ListState.Loaded) {
                observeSignInState()
            }
        }
    }

    private fun setupWithFacebookLogin() {
        Log2.log("[auth] [fbl] setupWithFacebookLogin")
        lifecycleScope.safeLaunch {
            val accessToken = facebookAuthManager.signIn(this@SignInFragment)
            // The Facebook token is passed straight through, with no null check like the Google
            // path has.
            if (viewModel.signInWithFacebook(accessToken) is ListState.Loaded) {
                observeSignInState()
            }
        }
    }

    // Checks once, for the first signed-in user, whether that user already exists.
    private fun observeSignInState() {
        lifecycleScope.safeLaunch {
            // take(1) means checkUserExist runs once, for the first SignedIn value; later auth
            // changes are ignored. Each successful sign-in call starts its own one-shot collector.
            viewModel.authState.filterIsInstance<SignedIn>().take(1).collectLatest {
                viewModel.checkUserExist(it.userId)
            }
        }
    }

    // Existing users close the screen once signed in; new users go on to pick a username.
    private fun navigateToNextStep(userExists: Boolean) {
        when (userExists) {
            // For an existing user, this waits until isSignedInFlow emits true and then finishes
            // the host activity. If the fragment is detached, activity is null and nothing closes.
            true -> lifecycleScope.safeLaunch {
                viewModel.isSignedInFlow.filter { it }.collectLatest {
                    activity?.finish()
                }
            }
            false -> navigateSafe(SignInFragmentDirections.actionSignInFragmentToManageUsernameFragment())
        }
    }

    private fun showError(exception: Throwable) {
        // The dialog appears only while the fragment has a context. TooManyRequestsException gets
        // the same general message as the else branch.
        context?.let { context ->
            MaterialAlertDialogBuilder(context)
                .setMessage(
                    when (exception) {
                        is AuthInvalidCredentialsException -> R.string.validation_invalid_credentials
                        is NetworkException -> R.string.internet_connection_error
                        is TooManyRequestsException -> R.string.error_general
                        is AuthUserNotFoundException -> R.string.validation_email_not_found
                        else -> R.string.error_general
                    }
                )
                .setPositiveButton(R.string.close, null)
                .show()
        }
        // Progress is hidden even when no dialog could be shown.
        binding.progress.visibility = View.GONE
    }
}
