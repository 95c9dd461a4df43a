/*
 * Split-install helper whose methods pick their behaviour from the type given at construction.
 * installNativeLibraryDirs adds the parent directories of split files to a class loader's native
 * library directories and appends path elements for them, and installDex hands a dex file to
 * DexPaths.install in "zip" or "path" mode. onResult packs characters from an Event into a
 * length-prefixed, randomised run of codewords. The other overrides give fixed answers or forward
 * to the ads types.
 */
package app.core;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.common.internal.zas;
import com.google.android.gms.internal.ads.zzafv;
import com.google.android.gms.internal.ads.zzapo;
import com.google.android.gms.internal.ads.zzapq;
import com.google.android.gms.internal.ads.zzara;
import com.google.android.gms.internal.ads.zzarz;
import com.google.android.gms.internal.ads.zzbpr;
import com.google.android.gms.internal.ads.zzbtt;
import com.google.android.gms.internal.ads.zzbtu;
import com.google.android.gms.internal.ads.zzchp;
import com.google.android.gms.internal.ads.zzdeb;
import com.google.android.gms.internal.ads.zzdgl;
import com.google.android.gms.internal.ads.zzff;
import com.google.android.gms.internal.ads.zzfmj;
import com.google.android.gms.internal.ads.zzggd;
import com.google.android.gms.internal.measurement.zzka;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Manages the install of DEX Split APKs
 */
public class ClassLoaderInstaller implements
        RewardItem, zas, zzarz, zzapq, zzggd, zzchp, zzdgl,
        zzff, zzfmj, zzka, SplitLoader, SplitDexInstaller, ResultListener, Showable {
    /**
     * Selects which behaviour the shared methods use.
     */
    public final int type;

    /**
     * Only 15 (installSplitDexes, installDex) and 6 (zza) are tested; every other value takes the
     * default branch.
     */
    public ClassLoaderInstaller(int type) {
        this.type = type;
    }

    /**
     * Works in two locked steps: the directory list is replaced by an extended copy, then path
     * elements for the newly added directories only are appended. Empty input returns before the
     * class loader is touched.
     */
    public static void installNativeLibraryDirs(ClassLoader classLoader, Set<File> loadableSplits, PathElementMaker pathMaker) {
        if (loadableSplits.isEmpty()) {
            return;
        }

        Set<File> loadableSplitDirs = new HashSet<>();
        for (File file : loadableSplits) {
            loadableSplitDirs.add(file.getParentFile());
        }

        Object dexPathList = DexPaths.getPathList(classLoader);
        FieldAccessor fieldValue = com.google.android.play.core.internal.h.f(dexPathList, "nativeLibraryDirectories", List.class);

        synchronized (InstallLock.class) {
            // The current list is copied, not changed in place, and the extended copy is written
            // back whole with set.
            List originalSplitDirs = new ArrayList<>((Collection) fieldValue.get());

            // Drop the dirs that are already registered.
            loadableSplitDirs.removeAll(originalSplitDirs);

            // Add the remaining dirs.
            originalSplitDirs.addAll(loadableSplitDirs);
            fieldValue.set(originalSplitDirs);
        }

        ArrayList<IOException> errors = new ArrayList<>();
        // dirs now holds only directories not registered before, so an already present directory
        // gets no second path element; if all were present, makePathElements gets an empty list.
        ArrayList<File> dirs = new ArrayList<>(loadableSplitDirs);
        Object[] newNativeLibraryPathElements = pathMaker.makePathElements(dexPathList, dirs, errors);
        // All IOExceptions are collected first and thrown as one bo with each attached as
        // suppressed; by then the directory list is already written but no path elements are
        // appended.
        if (!errors.isEmpty()) {
            com.google.android.play.core.internal.bo error = new com.google.android.play.core.internal.bo("Error in makePathElements");
            for (IOException exception : errors) {
                Throwables.INSTANCE.addSuppressed(error, exception);
            }
            throw error;
        }

        synchronized (InstallLock.class) {
            com.google.android.play.core.internal.h.l(dexPathList, "nativeLibraryPathElements", Object.class).appendAll(
                    Arrays.asList(newNativeLibraryPathElements)
            );
        }
    }


    @Override
    public final void onResult(Event codewords) {
        int index = 0;
        StringBuilder highLevelBuilder = CharBuilders.of('\0');
        // Takes characters while the mode check at the advanced position keeps returning 5; on any
        // other result it sets newEncoding to 0 and stops, with position left at the first
        // character not taken.
        while (codewords.hasMoreCharacters()) {
            highLevelBuilder.append(codewords.getCurrentChar());
            int position = ++codewords.position;
            if (R$dimen.nextEncodingMode(codewords.message, position, 5) != 5) {
                codewords.newEncoding = 0;
                break;
            }
        }
        // write the data length into the leading placeholder
        int dataCapacity = highLevelBuilder.length() - 1;
        // Codewords so far, plus the data, plus one length byte; the symbol is sized for this
        // before deciding whether a length is needed.
        int lastTextIndex = codewords.getCodewordCount() + dataCapacity + 1;
        codewords.updateSymbolInfo(lastTextIndex);
        boolean b256Part2 = (codewords.symbolInfo.dataCapacity - lastTextIndex) > 0;
        // A length prefix is written only if input remains or the symbol has room after this data;
        // otherwise the placeholder keeps its zero.
        if (codewords.hasMoreCharacters() || b256Part2) {
            if (dataCapacity <= 249) {
                highLevelBuilder.setCharAt(0, (char) dataCapacity);
            } else if (dataCapacity <= 1555) {
                // Two-byte form: for 300 characters the first is 249 + 1 = 250 and the second 300
                // % 250 = 50. The cap 1555 gives 249 + 6 = 255, the largest value one byte holds.
                highLevelBuilder.setCharAt(0, (char) (249 + (dataCapacity / 250)));
                highLevelBuilder.insert(1, (char) (dataCapacity % 250));
            } else {
                throw new IllegalStateException("Message length not in valid ranges: " + dataCapacity);
            }
        }
        // randomize each character and append it to the encoded output
        int size = highLevelBuilder.length();
        for (; index < size; index++) {
            char charAt = highLevelBuilder.charAt(index);
            // Each character is offset by ((count + 1) * 149 % 255) + 1, with count read again for
            // each character, and 256 is subtracted once on overflow: at count 0 the offset is
            // 150, so 100 becomes 250 and 200 becomes 350 - 256 = 94.
            int randomized = (codewords.getCodewordCount() + 1) * 149 % 255 + 1 + charAt;
            if (randomized > 255) {
                randomized -= 256;
            }
            codewords.encoded.append((char) randomized);
        }
    }

    @Override
    public final boolean isOptimizedFileExists(Object dexPathList, File originalSplitApk, File optimizedDirectory) {
        // Ask the path list class for the optimized file path and check that the file exists.
        Class<?> dexPathListClass = dexPathList.getClass();
        // optimizedPathFor is invoked with a null receiver, so it must be a static method of the
        // runtime path list class taking the split APK and the optimized directory.
        Method optimizedPathForMethod = com.google.android.play.core.internal.h.e(
                dexPathListClass,
                "optimizedPathFor",
                File.class, File.class
        );

        String fileName;
        try {
            fileName = String.class.cast(
                    optimizedPathForMethod.invoke(null, originalSplitApk, optimizedDirectory)
            );
        } catch (Exception e) {
            // Any failure of the reflective call, including the cast to String, is rethrown as br
            // naming the method and the class.
            throw new com.google.android.play.core.internal.br(String.format("Failed to invoke static method %s on type %s",
                    "optimizedPathFor",
                    dexPathListClass), e);
        }

        return new File(fileName).exists();
    }

    @Override
    public final void installSplitDexes(ClassLoader classLoader, Set obj) {
        // Type 15 builds path elements with LibraryPathElementMaker(5); any other type uses
        // DexElementsStrategy(6).
        switch (type) {
            case 15:
                installNativeLibraryDirs(classLoader, obj, defaultInstaller());
                break;
            default:
                installNativeLibraryDirs(classLoader, obj, new DexElementsStrategy(6));
                break;
        }
    }

    @Override
    public final boolean installDex(ClassLoader classLoader, File obj, File shadowDir, boolean t) {
        // Both branches call DexPaths.install with DexElementsStrategy(5); they differ only in the
        // mode string and loader, createZipLoader for 15 and PathLoader(5) otherwise.
        switch (type) {
            case 15:
                return installZip(classLoader, obj, shadowDir, t);
            default:
                return installPath(classLoader, obj, shadowDir, t);
        }
    }

    public final Object getCode() {
        return 265;
    }

    @Override
    public final void zza(final Object obj) {
        switch (type) {
            // obj must be a zzbtu, cast through zzbtt first; each entry of b is logged and passed
            // by key and value to a.b, then b is cleared.
            case 6:
                zzbtt sessionOwner = (zzbtt) obj;
                zze.zza("Ending javascript session.");
                zzbtu session = (zzbtu) sessionOwner;
                for (AbstractMap.SimpleEntry entry : session.b) {
                    String str = String.valueOf(((zzbpr) entry.getValue()).toString());
                    zze.zza(str.length() != 0 ? "Unregistering eventhandler: ".concat(str) : new String("Unregistering eventhandler: "));
                    session.a.b((String) entry.getKey(), (zzbpr) entry.getValue());
                }
                session.b.clear();
                return;
            default:
                ((zzdeb) obj).B(true);
                return;
        }
    }

    @Override
    public final zzapo[] zza() {
        return new zzapo[]{new zzara()};
    }

    public static DexElementsHandler defaultHandler() {
        return new DexElementsStrategy(5);
    }

    public static PathElementMaker defaultInstaller() {
        return new LibraryPathElementMaker(5);
    }

    public static boolean installZip(ClassLoader classLoader, File obj, File shadowDir, boolean t) {
        return DexPaths.install(
                classLoader,
                obj,
                shadowDir,
                t,
                defaultHandler(),
                "zip",
                DexPaths.createZipLoader()
        );
    }

    public static boolean installPath(ClassLoader classLoader, File obj, File shadowDir, boolean t) {
        return DexPaths.install(
                classLoader,
                obj,
                shadowDir,
                t,
                defaultHandler(),
                "path",
                new PathLoader(5)
        );
    }

    @Override
    public final void show() {
    }

    @Override
    public final int b(zzafv format) {
        return format.n != null ? 1 : 0;
    }

    @Override
    public final String getType() {
        return "";
    }

    @Override
    public final int getAmount() {
        return 1;
    }
}
