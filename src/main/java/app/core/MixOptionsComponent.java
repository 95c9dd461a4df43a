/*
 * Injection entry point that fills the dependencies of the more-mix-options dialog.
 */
package app.core;

import net.elrilin.relax.sounds.ui.mixes.more.MoreMixOptionsDialog;

public interface MixOptionsComponent {
    void injectMoreMixOptionsDialog(MoreMixOptionsDialog dialog);
}
