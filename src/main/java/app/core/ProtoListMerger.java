/*
 * Clears or merges list fields of messages by reading the list stored at a field offset and
 * writing the result back at that offset.
 */
package app.core;

import com.google.android.gms.internal.auth.zzeu;

import java.util.List;

public final class ProtoListMerger extends ListFieldHandler {

    @Override
    public final void clear(Object message, long offset) {
        ((zzeu) com.google.android.gms.internal.auth.l.f(message, offset)).zzb();
    }

    @Override
    public final <E> void mergeList(Object target, Object source, long offset) {
        zzeu targetList = (zzeu) com.google.android.gms.internal.auth.l.f(target, offset);
        List sourceList = (zzeu) com.google.android.gms.internal.auth.l.f(source, offset);
        int size = targetList.size();
        int size2 = sourceList.size();
        // Elements are copied only when both lists are non-empty; if the target's zzc() is false,
        // it is first replaced by b(size2 + size), sized to hold both lists.
        if (size > 0 && size2 > 0) {
            if (!targetList.zzc()) {
                targetList = targetList.b(size2 + size);
            }
            targetList.addAll(sourceList);
        }
        // An empty target takes the source list as it is: with target size 0 and source size 3,
        // the field ends up holding the source list itself.
        if (size > 0) {
            sourceList = targetList;
        }
        com.google.android.gms.internal.auth.l.c_3.P(target, offset, sourceList);
    }
}
