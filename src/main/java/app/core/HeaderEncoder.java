/*
 * Turns a list of key/value pairs into a flat byte array of alternating names and values. Values
 * whose name ends in ByteStringConstants.BIN_SUFFIX are decoded with BaseEncoding.a.a instead of
 * staying as raw bytes. A comma-separated value under such a name expands into one pair per piece,
 * which switches the result from the fixed array to a growable list.
 */
package app.core;

import com.google.common.io.BaseEncoding;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class HeaderEncoder {
    static {
        Logger.getLogger(HeaderEncoder.class.getName());
    }

    public static byte[][] encodeParams(List<KeyValue> list) {
        // Two slots per pair: the name at an even index and its value at the next odd index.
        int length = list.size() * 2;
        byte[][] headers = new byte[length][];
        int index = 0;
        for (KeyValue keyValue : list) {
            int i = index + 1;
            headers[index] = keyValue.key.toByteArray();
            index = i + 1;
            headers[i] = keyValue.value.toByteArray();
        }
        Logger logger = ByteStringConstants.LOGGER;
        for (int i2 = 0; i2 < length; i2 += 2) {
            byte[] name = headers[i2];
            byte[] value = headers[i2 + 1];
            // Only names with the suffix are touched; every other value stays as the raw bytes of
            // its ByteString.
            if (ByteStringConstants.endsWith(name, ByteStringConstants.BIN_SUFFIX)) {
                for (int i3 = 0; i3 < value.length; i3++) {
                    if (value[i3] == 44) {
                        // A comma means several base64 values were joined; split them into separate entries.
                        ArrayList arrayList = new ArrayList(length + 10);
                        // Pairs before i2 are copied as they stand; any suffixed ones among them
                        // were already decoded in place by earlier passes of the outer loop.
                        for (int i4 = 0; i4 < i2; i4++) {
                            arrayList.add(headers[i4]);
                        }
                        for (; i2 < length; i2 += 2) {
                            byte[] entryName = headers[i2];
                            byte[] entryValue = headers[i2 + 1];
                            if (!ByteStringConstants.endsWith(entryName, ByteStringConstants.BIN_SUFFIX)) {
                                arrayList.add(entryName);
                                arrayList.add(entryValue);
                            } else {
                                int start = 0;
                                // Walks one past the end so the final piece is closed too. For
                                // example, "x,y" gives two pairs with the same name, holding the
                                // decoded "x" and the decoded "y"; an empty piece between two
                                // commas is decoded from an empty string.
                                for (int i5 = 0; i5 <= entryValue.length; i5++) {
                                    if (i5 == entryValue.length || entryValue[i5] == 44) {
                                        byte[] decoded = BaseEncoding.a.a(new String(entryValue, start, i5 - start, CharsetHolder.CHARSET));
                                        arrayList.add(entryName);
                                        arrayList.add(decoded);
                                        start = i5 + 1;
                                    }
                                }
                            }
                        }
                        return (byte[][]) arrayList.toArray(new byte[0][]);
                    }
                }
                // No comma: the whole value is decoded and replaces the raw bytes in place, so the
                // array keeps its size.
                headers[i2 + 1] = BaseEncoding.a.a(new String(value, CharsetHolder.CHARSET));
            }
        }
        return headers;
    }
}
