/*
 * Concrete consent manager that adds nothing to the base class; setConsent only delegates to it.
 */
package net.elrilin.consent;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import app.core.ConsentConfig;
import app.core.ConsentListener;

public class ConsentManager extends BaseConsentManager {

    public ConsentManager(final LifecycleOwner lifecycleOwner, ConsentListener listener, Context context,
                          ConsentConfig config
    ) {
        // The arguments are reordered: the base takes context before config, and the listener
        // last.
        super(lifecycleOwner, context, config, listener);
    }

    @Override
    public void setConsent(boolean consent, boolean force) {
        super.setConsent(consent, force);
    }
}
