/*
 * Callback for work that ends without a value: it receives a Disposable on subscribe, then hears
 * of completion or of an error.
 */
package app.core;

public interface CompletionObserver {
    void onComplete();

    void onError(Throwable error);

    void onSubscribe(Disposable disposable);
}
