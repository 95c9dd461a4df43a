/*
 * Stores int values unboxed in a growable array while exposing them as a List of Integer. elements
 * is the backing array and size counts its live prefix, so any slot at or past size is spare
 * capacity. Each mutator calls ensureMutable first. add at an index, addAll, remove and
 * removeRange bump modCount. Fast paths apply when the other side is also an IntArrayList, and
 * other collections fall back to the superclass.
 */
package app.core;

import com.google.android.gms.internal.auth.zzeu;
import com.google.android.gms.internal.auth.zzev;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class IntArrayList extends ModifiableListBase implements RandomAccess, IntValueList {
    public int[] elements;
    public int size;

    static {
        new IntArrayList(new int[0], 0).mutable = false;
    }

    public IntArrayList() {
        // Starts with room for 10 values and no contents.
        this(new int[10], 0);
    }

    public IntArrayList(int[] values, int count) {
        this.elements = values;
        this.size = count;
    }

    public final void checkIndex(int i) {
        // Valid indexes run from 0 to size − 1; capacity beyond size does not count.
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    public final String outOfBoundsMessage(int i) {
        return StringConcat.concat(35, "Index:", i, ", Size:", this.size);
    }

    @Override
    public final void add(int i, Object obj) {
        int length;
        // Unboxing happens before the mutability check, so a null or non-Integer element fails
        // even on an immutable list.
        int value = ((Integer) obj).intValue();
        ensureMutable();
        // An index equal to size is allowed and appends the value.
        if (i < 0 || i > (length = this.size)) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
        int[] array = this.elements;
        if (length < array.length) {
            // With spare room the tail from i shifts right by one in place; with size 3 and i 1,
            // elements 1–2 move to 2–3.
            System.arraycopy(array, i, array, i + 1, length - i);
        } else {
            // When the array is full, the new array is sized by CapacityMath.grow and the two
            // parts are copied around the gap at i, so no second shift is needed.
            int[] grown = new int[CapacityMath.grow(length, 3, 2, 1)];
            System.arraycopy(array, 0, grown, 0, i);
            System.arraycopy(this.elements, i, grown, i + 1, this.size - i);
            this.elements = grown;
        }
        this.elements[i] = value;
        this.size++;
        this.modCount++;
    }

    @Override
    public final boolean add(Object obj) {
        addInt((Integer) obj);
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureMutable();
        Charset charset = zzev.a;
        Objects.requireNonNull(collection);
        // Collections of any other type are handled by the superclass addAll.
        if (!(collection instanceof IntArrayList)) {
            return super.addAll(collection);
        }
        IntArrayList intArrayList = (IntArrayList) collection;
        int i = intArrayList.size;
        if (i == 0) {
            return false;
        }
        int i2 = this.size;
        // Rejects a combined size above Integer.MAX_VALUE before the sum can overflow; adding an
        // empty list returns false and changes nothing.
        if (Integer.MAX_VALUE - i2 < i) {
            throw new OutOfMemoryError();
        }
        int i3 = i2 + i;
        int[] array = this.elements;
        // Grows to exactly the combined size, which leaves no spare capacity.
        if (i3 > array.length) {
            this.elements = Arrays.copyOf(array, i3);
        }
        System.arraycopy(intArrayList.elements, 0, this.elements, this.size, intArrayList.size);
        this.size = i3;
        this.modCount++;
        return true;
    }

    @Override
    public final zzeu b(int i) {
        // Returns a copy with capacity i and the same size and values; an i below size throws.
        // With size 3, b(10) gives the same three values with room for ten.
        if (i >= this.size) {
            return new IntArrayList(Arrays.copyOf(this.elements, i), this.size);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identical references are equal at once; another IntArrayList must match the size and
        // every value in order.
        if (this != obj) {
            if (!(obj instanceof IntArrayList)) {
                return super.equals(obj);
            }
            IntArrayList intArrayList = (IntArrayList) obj;
            if (this.size != intArrayList.size) {
                return false;
            }
            int[] array = intArrayList.elements;
            for (int i = 0; i < this.size; i++) {
                if (this.elements[i] != array[i]) {
                    return false;
                }
            }
        }
        return true;
    }

    public final void addInt(int i) {
        ensureMutable();
        int i2 = this.size;
        int[] array = this.elements;
        if (i2 == array.length) {
            int[] grown = new int[CapacityMath.grow(i2, 3, 2, 1)];
            System.arraycopy(array, 0, grown, 0, i2);
            this.elements = grown;
        }
        int[] target = this.elements;
        int i3 = this.size;
        this.size = i3 + 1;
        target[i3] = i;
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return Integer.valueOf(this.elements[i]);
    }

    @Override
    public final int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            // Uses the same formula as List.hashCode over Integer values: [2, 5] gives 1·31+2 =
            // 33, then 33·31+5 = 1028.
            i = (i * 31) + this.elements[i2];
        }
        return i;
    }

    @Override
    public final int indexOf(Object obj) {
        // Non-Integer arguments, null included, are never found; otherwise the first matching
        // index is returned.
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int value = ((Integer) obj).intValue();
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            if (this.elements[i2] == value) {
                return i2;
            }
        }
        return -1;
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        int[] array = this.elements;
        int i2 = array[i];
        int i3 = this.size;
        // Removing the last element needs no shift, and its old value stays in the spare slot past
        // size.
        if (i < i3 - 1) {
            System.arraycopy(array, i + 1, array, i, i3 - i - 1);
        }
        this.size--;
        this.modCount++;
        return Integer.valueOf(i2);
    }

    @Override
    public final void removeRange(int i, int i2) {
        ensureMutable();
        if (i2 < i) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        int[] array = this.elements;
        // The only check is toIndex < fromIndex; with size 5, removeRange(1, 3) copies elements
        // 3–4 to 1–2 and leaves size 3.
        System.arraycopy(array, i2, array, i, this.size - i2);
        this.size -= i2 - i;
        this.modCount++;
    }

    @Override
    public final Object set(int i, Object obj) {
        int value = ((Integer) obj).intValue();
        ensureMutable();
        checkIndex(i);
        int[] array = this.elements;
        // Replaces the value in place and returns the old one without touching modCount, since the
        // length is unchanged.
        int i2 = array[i];
        array[i] = value;
        return Integer.valueOf(i2);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
