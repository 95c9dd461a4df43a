/*
 * Creates extractors according to the kind given at construction. Shared instances exist for kinds
 * 0, 2 and 3. Kind 1 yields a ListConfiguredExtractor, and any other value yields a
 * DefaultExtractor. Each call returns a fresh one-element array, and the URI-aware variant defers
 * to ExtractorFactoryDefaults.
 */
package app.core;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

public final class ExtractorFactory2 implements ExtractorFactory {
    public final int kind;
    public static final ExtractorFactory2 DEFAULT_INSTANCE = new ExtractorFactory2(0);
    public static final ExtractorFactory2 ALT_INSTANCE = new ExtractorFactory2(2);
    public static final ExtractorFactory2 THIRD_INSTANCE = new ExtractorFactory2(3);

    @Override
    public final Extractor[] createExtractors() {
        switch (this.kind) {
            case 0:
                return new Extractor[]{new FlagExtractor(0)};
            case 1:
                return new Extractor[]{new ListConfiguredExtractor(0, null, null, Collections.emptyList())};
            case 2:
                return new Extractor[]{new PlainExtractor()};
            default:
                return new Extractor[]{new DefaultExtractor()};
        }
    }

    public ExtractorFactory2(int i) {
        this.kind = i;
    }

    @Override
    public Extractor[] createExtractorsFor(Uri uri, Map map) {
        return ExtractorFactoryDefaults.createExtractorsFor(this, uri, map);
    }
}
