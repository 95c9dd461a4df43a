/*
 * Callbacks for a subscription handle, a success value, an error or completion.
 */
package app.core;

public interface ResultObserver<T> {

    void onSubscribe(Disposable d);

    void onSuccess(T value);

    void onError(Throwable error);

    void onComplete();
}
