/*
 * The contract for loading dex files into a class loader, either a single file with a working
 * directory and a flag, or a whole set of split files.
 */
package app.core;

import java.io.File;
import java.util.Set;

public interface SplitDexInstaller {

    boolean installDex(ClassLoader cl, File dex, File dir, boolean prev);

    void installSplitDexes(ClassLoader cl, Set<File> paths);

}
