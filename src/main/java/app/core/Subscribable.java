package app.core;

public interface Subscribable<T> {
    void subscribe(Observer<? super T> observer);
}
