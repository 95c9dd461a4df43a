/*
 * Declares one call that injects a ConsentDialog's dependencies into it.
 */
package app.core;

import net.elrilin.relax.sounds.ui.consent.ConsentDialog;

public interface ConsentDialogInjector {
    void injectConsentDialog(ConsentDialog dialog);
}
