/*
 * ArrayMap that remembers its hash code in cachedHash and resets that memo to zero in each of the
 * mutators it overrides (clear, put, putAll, removeAt, setValueAt), so hashCode recomputes only
 * after one of those changes.
 */
package app.core;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class CachedHashArrayMap<K, V> extends ArrayMap<K, V> {
    public int cachedHash;

    @Override
    public final void clear() {
        this.cachedHash = 0;
        super.clear();
    }

    @Override
    public final int hashCode() {
        // Zero doubles as "not computed", so a map whose real hash is 0 recomputes it on every
        // call.
        if (this.cachedHash == 0) {
            this.cachedHash = super.hashCode();
        }
        return this.cachedHash;
    }

    @Override
    public final V put(K key, V value) {
        this.cachedHash = 0;
        return super.put(key, value);
    }

    @Override
    public final void putAll(SimpleArrayMap<? extends K, ? extends V> map) {
        this.cachedHash = 0;
        super.putAll(map);
    }

    @Override
    public final V removeAt(int index) {
        this.cachedHash = 0;
        return super.removeAt(index);
    }

    @Override
    public final V setValueAt(int index, V value) {
        this.cachedHash = 0;
        return super.setValueAt(index, value);
    }
}
