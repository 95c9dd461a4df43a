package app.core;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a mutable, initially empty list of Glide image header parsers that callers fill in place.
 */
public final class ImageHeaderParserRegistry {
    public final List<ImageHeaderParser>              headerParsers  = new ArrayList<>();
}
