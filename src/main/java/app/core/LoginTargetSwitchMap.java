/*
 * Maps login target ordinals to switch case numbers: INSTAGRAM gets 1 and every other entry stays
 * 0.
 */
package app.core;

import com.facebook.login.LoginTargetApp;

public final class LoginTargetSwitchMap {
    public static final int[] $SwitchMap$com$facebook$login$LoginTargetApp = new int[LoginTargetApp.values().length];

    static {
        $SwitchMap$com$facebook$login$LoginTargetApp[LoginTargetApp.INSTAGRAM.ordinal()] = 1;
    }
}
