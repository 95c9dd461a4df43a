/*
 * A marker whose isTrue always reports true; it holds no state, so copy hands back the same
 * instance.
 */
package app.core;

public final class AlwaysTrueMarker extends MarkerBase implements ActiveState {
    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public boolean isTrue() {
        return true;
    }

    @Override
    public AlwaysTrueMarker copy() {
        return this;
    }
}
