package app.core;

/** A no op lifecycle implementation that ignores all events. */
public class NoOpLifecycleListener implements ItemSource2 {

    /**
     * Every callback has an empty body; no event changes any state.
     */
    @Override 
    public void onStart() {};

    @Override 
    public void onStop() {};

    @Override 
    public void onDestroy() {};
}
