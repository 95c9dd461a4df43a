package app.core

import com.google.firebase.auth.FirebaseAuth
import net.elrilin.relax.sounds.utils.auth.AuthManagerImpl
import net.elrilin.relax.sounds.utils.auth.EmailAuthManagerImpl

/** The account services: Firebase sign-in, as the account and as e-mail sign-in. */
class ServicesModule {

    fun provideAuthRepository(): AccountAuth = AuthManagerImpl(FirebaseAuth.getInstance())

    fun provideEmailAuth(): EmailAuthManager = EmailAuthManagerImpl(FirebaseAuth.getInstance())
}
