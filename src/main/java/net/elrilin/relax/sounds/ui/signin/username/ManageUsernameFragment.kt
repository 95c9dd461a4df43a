/*
 * Lets the user choose a username: when the view is created it asks the view model for a unique
 * username, and the save button checks the input's length before asking the view model to create
 * the username. A coroutine tied to the view's lifecycle collects the view model's results while
 * the view is started. A loading result shows a progress indicator, an error result shows a
 * dialog, and a loaded result finishes the activity. shownError remembers the last error object
 * shown, so the same error does not open a second dialog.
 */
package net.elrilin.relax.sounds.ui.signin.username

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.collect
import app.core.DialogClickListeners
import app.core.HiltBaseFragment
import app.core.ListState
import app.core.ManageUsernameBinding
import app.core.ThemeColors
import app.core.viewBindings
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch
import net.elrilin.relax.sounds.utils.exceptions.UsernameExistsException

class ManageUsernameFragment : HiltBaseFragment(R.layout.community_manage_username_fragment) {

    private val binding by viewBindings(ManageUsernameBinding::bind)
    private val viewModel: ManageUsernameViewModel by viewModels()
    /**
     * Holds the error result last shown in a dialog and is compared by identity, so only a
     * different result object opens another dialog.
     */
    private var shownError: Any? = null

    /**
     * Hides the keyboard through the activity once the view is gone, and does nothing when the
     * fragment has no activity.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        activity?.let { ThemeColors.hideKeyboard(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // With the view's lifecycle owner and the view model set, the layout's binding
            // expressions can read the view model while the view exists.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ManageUsernameFragment.viewModel
            saveButton.setOnClickListener {
                submitUsername()
            }
            // Requests a username as soon as the view is created, and tapping the title requests
            // another one.
            fetchUniqueUsername()
            avatarImage.setOnClickListener {
                usernameInput.requestFocus()
            }
            titleText.setOnClickListener {
                fetchUniqueUsername()
            }

            // Collect the results from the viewModel, notify the user and dismiss
            viewLifecycleOwner.lifecycleScope.safeLaunch {
                // Collection stops when the view drops below STARTED and starts again each time
                // the view returns to STARTED.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    this@ManageUsernameFragment.viewModel.resultsFlow.collect { result ->
                        when (result) {
                            is ListState.Loading -> setLoading(true)
                            is ListState.Error -> {
                                val exception = result.exception
                                // A detached fragment has no context, so the dialog is skipped
                                // then. An error already shown is not shown again on restart.
                                if (result !== shownError) context?.let {
                                    shownError = result
                                    MaterialAlertDialogBuilder(it)
                                        .setMessage(
                                            if (exception is UsernameExistsException)
                                                R.string.validation_username_exists
                                            else
                                                R.string.error_general
                                        )
                                        .setPositiveButton(R.string.close, DialogClickListeners.DISMISS)
                                        .show()
                                }
                                // Loading ends even when no dialog could be shown, so the button
                                // gets its label back.
                                setLoading(false)
                            }
                            is ListState.Loaded -> activity?.finish()
                        }
                    }
                }
            }

        }
    }

    private fun setLoading(isLoading: Boolean) {
        // While loading, the button text is cleared so that only the progress indicator shows.
        // Otherwise the continue label comes back.
        if (isLoading) {
            binding.progressIndicator.show()
            binding.saveButton.text = ""
        } else if (!isLoading) {
            binding.progressIndicator.hide()
            binding.saveButton.setText(R.string.login_btn_continue)
        }
    }

    fun fetchUniqueUsername() {
        viewModel.getUniqueUsername()
    }

    private fun submitUsername() {
        // Input shorter than five characters sets an error. For example, "abcd" (4) is rejected
        // and "abcde" (5) clears it.
        binding.usernameLayout.error = if (binding.usernameInput.text.toString().length < 5) {
            binding.root.context.getString(R.string.validation_usename)
        } else {
            null
        }
        // Nothing is sent while a request is loading, so repeated taps do not start a second
        // creation.
        if (binding.usernameLayout.error == null && viewModel.results.value !is ListState.Loading) {
            viewModel.createUsername()
        }
    }
}
