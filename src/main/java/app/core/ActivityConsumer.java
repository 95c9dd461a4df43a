/*
 * Callback that receives one Activity through its single accept method.
 */
package app.core;

import android.app.Activity;

public interface ActivityConsumer {
    void accept(Activity activity);
}
