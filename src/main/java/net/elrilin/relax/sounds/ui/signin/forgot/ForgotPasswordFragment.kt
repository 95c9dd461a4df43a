/*
 * Drives a password-reset screen. The send button checks the email held by the view model and asks
 * it to send a reset email. A coroutine tied to the view lifecycle watches the reset state.
 * Loading shows a progress indicator, success pops the screen off the navigation stack, and an
 * error shows a dialog whose message depends on the exception type, then restores the button.
 */
package net.elrilin.relax.sounds.ui.signin.forgot

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core.BaseFragment
import app.core.ForgotPasswordFragmentBinding
import app.core.ListState
import app.core.findNavControllerOrNull
import app.core.restore
import app.core.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.collectLatest
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch
import net.elrilin.relax.sounds.utils.exceptions.AuthUserNotFoundException
import net.elrilin.relax.sounds.utils.exceptions.NetworkException

class ForgotPasswordFragment : BaseFragment(R.layout.forgot_password_fragment) {

    private val binding by viewBinding(ForgotPasswordFragmentBinding::bind)

    private val viewModel: ForgotPasswordViewModel by viewModels()

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the view is gone, restore() is called on the hosting activity, but only if one is
        // still attached.
        activity?.restore()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // Giving the binding the view lifecycle owner and the view model lets the layout's
            // binding expressions read the view model while this view is alive.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ForgotPasswordFragment.viewModel
            sendButton.setOnClickListener { onSendClick(it) }
        }

        viewLifecycleOwner.lifecycleScope.safeLaunch {
            // Collection runs only while the view is at least STARTED and restarts on each return
            // to STARTED. Because it is launched in the view's scope, it ends with the view.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops handling of an older state when a newer one arrives. Since
                // uiState skips null, nothing happens here until the first request.
                viewModel.uiState.collectLatest { state ->
                    when (state) {
                        is ListState.Loading -> setLoading(true)

                        is ListState.Loaded -> {
                            // On success the screen closes by popping the back stack. If no nav
                            // controller is found, nothing happens and the progress stays visible.
                            findNavControllerOrNull()?.popBackStack()
                        }

                        is ListState.Error -> {

                            // The failure is mapped to a string resource. For example, an
                            // AuthUserNotFoundException gives validation_email_not_found, and any
                            // unlisted exception gives error_general.
                            val message = when (state.exception) {
                                is NetworkException -> R.string.internet_connection_error
                                is AuthUserNotFoundException -> R.string.validation_email_not_found
                                else -> R.string.error_general
                            }

                            // The dialog appears only while the fragment still has a context. Its
                            // close button does nothing beyond dismissing it.
                            context?.let {
                                MaterialAlertDialogBuilder(it)
                                    .setMessage(message)
                                    .setPositiveButton(R.string.close) { _, _ -> }
                                    .show()
                            }

                            // The button label comes back so the user can try again.
                            setLoading(false)
                        }
                    }
                }
            }
        }

    }

    fun onSendClick(@Suppress("UNUSED_PARAMETER") view: View) {

        val email = viewModel.email.value
        // Only a null email sets the field error. Any other value clears it, which removes a
        // message left from an earlier attempt.
        binding.emailLayout.error = if (null == email) {
            binding.root.context.getString(R.string.validation_email)

        } else {
            null
        }

        // The request goes out only when the check above left no error.
        if (binding.emailLayout.error == null) {
            viewModel.sendPasswordResetEmail()
        }
    }

    private fun setLoading(set: Boolean) {

        if (set) {
            binding.progress.show()
            // The label is blanked while loading so the progress indicator takes its place.
            binding.sendButton.text = ""

        } else if (!set) {
            binding.progress.hide()
            binding.sendButton.setText(R.string.btn_reset_password)
        }
    }
}
