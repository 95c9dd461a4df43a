package app.core;

public final class NoOpEmitter implements Marker<Object> {

    public static final NoOpEmitter INSTANCE = new NoOpEmitter();

    @Override
    public Object emit(Object value, Continuation2<? super UnitObject> continuation) {
        return UnitObject.INSTANCE;
    }
}
