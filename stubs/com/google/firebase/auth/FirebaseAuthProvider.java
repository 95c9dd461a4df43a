/* Stand-in for Firebase Authentication's own provider id; see FirebaseAuth. */
package com.google.firebase.auth;

public class FirebaseAuthProvider {
    public static final String PROVIDER_ID = "firebase";
}
