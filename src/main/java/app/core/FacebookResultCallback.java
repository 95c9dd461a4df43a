package app.core;

import com.facebook.FacebookException;

/**
 * Callback for an operation that succeeds with a result, is cancelled or fails with a
 * {@link FacebookException}.
 */
public interface FacebookResultCallback<RESULT> {

    void onSuccess(RESULT result);
    /**
     * Cancellation is reported with no result and no error.
     */
    void onCancel();
    void onError(FacebookException error);
}
