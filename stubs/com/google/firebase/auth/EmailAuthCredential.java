/* Stand-in for Firebase Authentication's email credential; see FirebaseAuth. */
package com.google.firebase.auth;

public class EmailAuthCredential extends AuthCredential {
    final String email;
    final String password;

    EmailAuthCredential(String email, String password) {
        super(EmailAuthProvider.PROVIDER_ID);
        this.email = email;
        this.password = password;
    }
}
