/*
 * Serializes char arrays through the array serializer hooks. For decoding, an array becomes a
 * CharArrayBuilder and each decoded char is appended to it; for encoding, the first i chars are
 * written one element at a time. empty yields a zero-length array.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
public final class CharArraySerializer extends ArraySerializerBase {
    public static final CharArraySerializer INSTANCE = new CharArraySerializer();

    public CharArraySerializer() {
        super(CharSerializer.INSTANCE);
    }

    @Override
    public int collectionSize(Object obj) {
        char[] cArr = (char[]) obj;
        Intrinsics.checkNotNullParameter(cArr, "<this>");
        return cArr.length;
    }

    @Override
    public void readElement(ValueDecoder valueDecoder, int i, Object obj, boolean z) {
        CharArrayBuilder charArrayBuilder = (CharArrayBuilder) obj;
        Intrinsics.checkNotNullParameter(valueDecoder, "decoder");
        Intrinsics.checkNotNullParameter(charArrayBuilder, "builder");
        char readCharElement = valueDecoder.readCharElement(descriptor, i);
        // Growing to size + 1 before the write keeps the append in bounds; mask 1 makes the helper
        // replace the passed 0 with that size.
        ListBuilder.ensureCapacity$default(charArrayBuilder, 0, 1, null);
        char[] cArr = charArrayBuilder.array;
        int i2 = charArrayBuilder.size;
        // The size is bumped first and the old value i2 is the slot written, so a builder of size
        // 3 fills index 3 and ends at size 4.
        charArrayBuilder.size = i2 + 1;
        cArr[i2] = readCharElement;
    }

    @Override
    public Object toBuilder(Object obj) {
        char[] cArr = (char[]) obj;
        Intrinsics.checkNotNullParameter(cArr, "<this>");
        return new CharArrayBuilder(cArr);
    }

    @Override
    public void writeContent(CompositeEncoder compositeEncoder, Object obj, int i) {
        char[] cArr = (char[]) obj;
        Intrinsics.checkNotNullParameter(compositeEncoder, "encoder");
        Intrinsics.checkNotNullParameter(cArr, "content");
        // Only the first i elements are written, so i must not exceed the array length; each
        // element index equals its array position.
        for (int i2 = 0; i2 < i; i2++) {
            compositeEncoder.encodeCharElement(descriptor, i2, cArr[i2]);
        }
    }

    @Override
    public Object empty() {
        return new char[0];
    }
}
