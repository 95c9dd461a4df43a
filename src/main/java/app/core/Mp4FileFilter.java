/*
 * Accepts files whose name ends in ".mp4", matched case-sensitively; the directory argument is
 * ignored and one shared instance serves all callers.
 */
package app.core;

import java.io.File;
import java.io.FilenameFilter;

public final class Mp4FileFilter implements FilenameFilter {
    public static final Mp4FileFilter INSTANCE = new Mp4FileFilter();

    @Override
    public final boolean accept(File file, String name) {
        com.my.target.ib instance = com.my.target.ib.b;
        return name.endsWith(".mp4");
    }
}
