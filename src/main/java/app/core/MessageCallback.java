/*
 * Callback that receives a message's data string, a tag and an extras Bundle.
 */
package app.core;

import android.os.Bundle;

public interface MessageCallback {
	void onMessageReceived(String data, String tag, Bundle tagExtra);
}
