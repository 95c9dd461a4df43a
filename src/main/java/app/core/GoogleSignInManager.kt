package app.core

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.CompletableDeferred

/**
 * Headless fragment that runs the Google sign-in screen and completes [signInResult] with the ID
 * token, or with null when the screen is cancelled or fails.
 */
class GoogleSignInManager(private val signInClient: GoogleSignInClient) : Fragment() {

    lateinit var signInResult: CompletableDeferred<String?>

    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val idToken = runCatching {
            GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java)?.idToken
        }.getOrNull()
        signInResult.complete(idToken)
    }

    fun signIn(): CompletableDeferred<String?> {
        launcher.launch(signInClient.signInIntent)
        return signInResult
    }
}
