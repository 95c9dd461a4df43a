/*
 * Single-method callback that takes a FileSource, a target File and an overwrite flag, and may
 * throw IOException.
 */
package app.core;

import java.io.File;
import java.io.IOException;

public interface FileWriteCallback {
    void writeFile(FileSource source, File file, boolean overwrite) throws IOException;
}
