/*
 * ExtractorSource with two shared variants: FIRST creates a single ConfigurableExtractor built
 * with 0, and SECOND creates a single SimpleExtractor. Each call builds new extractor instances,
 * and the Uri-aware method delegates to ExtractorSourceDefaults.
 */
package app.core;

import android.net.Uri;

import java.util.Map;

public final class ExtractorFactory implements ExtractorSource {

    public static final ExtractorFactory FIRST = new ExtractorFactory(0);
    public static final ExtractorFactory SECOND = new ExtractorFactory(1);

    public final int variant;

    public ExtractorFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final StreamExtractor[] createExtractors() {
        switch (variant) {
            case 0:
                return new StreamExtractor[]{new ConfigurableExtractor(0)};
            // Any variant other than 0 ends up here.
            default: // 1:
                return new StreamExtractor[]{new SimpleExtractor()};
        }
    }

    @Override
    public StreamExtractor[] createExtractorsFor(Uri uri, Map map) {
        return ExtractorSourceDefaults.createFor(this, uri, map);
    }
}
