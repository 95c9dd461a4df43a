/*
 * Declares asynchronous and direct operations on string-keyed resources: clearing, committing or
 * deleting key lists, fetching a key list for a map of long values, writing, removing and setting
 * state by type, and opening a file descriptor.
 */
package app.core;

import android.os.ParcelFileDescriptor;

import java.util.List;
import java.util.Map;

public interface ResourceStore {

    void clear();

    AsyncResult<CommitResult> commit(List<String> list, CommitOptions options, Map<String, Long> map);

    AsyncResult<List<String>> fetchSizes(Map<String, Long> map);

    void write(int position, String key, String secondKey, int type);

    void remove(int type);

    void setState(int type, String state);

    void delete(List<String> list);

    AsyncResult<ParcelFileDescriptor> openFile(int position, String key, String type, int index);
}
