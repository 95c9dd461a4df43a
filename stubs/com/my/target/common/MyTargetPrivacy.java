/* Stand-in for the myTarget SDK's privacy settings (the SDK is not served): keeps the user's consent. */
package com.my.target.common;

public final class MyTargetPrivacy {
    private static Boolean userConsent;

    private MyTargetPrivacy() {
    }

    public static void setUserConsent(boolean consent) {
        userConsent = consent;
    }

    public static Boolean isUserConsent() {
        return userConsent;
    }
}
