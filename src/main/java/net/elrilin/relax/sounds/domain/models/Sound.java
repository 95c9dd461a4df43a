/*
 * Holds one sound's settings and converts it to and from any kotlinx.serialization format.
 * SoundSerializer writes the 17 elements by index and skips an optional element that still equals
 * its default, unless the format asks for defaults. It reads elements back in any order and
 * records in a bit set which indices it saw. That bit set goes to the first constructor, which
 * fills unseen optional fields with defaults and rejects input that lacks a required element. The
 * second constructor applies the same defaults from a caller-supplied mask.
 */
package net.elrilin.relax.sounds.domain.models;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Value type whose equality and hash cover all 17 fields; serialization goes through the nested
 * SoundSerializer named here rather than through reflection.
 */
@Serializable(with = Sound.SoundSerializer.class)
public final class Sound {
    /**
     * Static handle through which serializer() returns the shared SoundSerializer.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Element 0, required: input without it fails in the decoding constructor.
     */
    public final long id;
    /**
     * Elements 1 and 2, both required and non-null; the code-facing constructor rejects null for
     * either.
     */
    public final String soundFileName;
    public final String iconFileName;

    /**
     * Element 3, required.
     */
    public final boolean isPro;

    /**
     * Element 4, defaults to 50; mutable, so changing it also changes equals and hashCode.
     */
    public int volume;

    /**
     * Element 5, defaults to an empty string; the serializer skips writing it while it equals "".
     */
    public String titleKey;
    /**
     * Element 6, defaults to 0.
     */
    public long categoryId;
    /**
     * Element 7, a plain int defaulting to 0; nothing here checks it against any enum.
     */
    public final int soundType;
    /**
     * Elements 8 and 9 are nullable Floats that default to null and are written through a nullable
     * Float serializer.
     */
    public final Float frequency;
    public final Float offset;
    /**
     * Elements 10 and 11 default to 5 and 10; nothing here checks that the minimum stays at or
     * below the maximum.
     */
    public int minDelaySeconds;
    public int maxDelaySeconds;
    /**
     * Element 12, required, so it is written every time.
     */
    public final boolean isVisible;

    /**
     * Element 13, nullable and optional, defaulting to null.
     */
    public final String customTitle;

    /**
     * Element 14 may hold null but has no default, so its key must still appear in the input, with
     * null as a permitted value.
     */
    public final String categoryKey;

    /**
     * Element 15, nullable and optional, defaulting to null.
     */
    public final String demandModuleName;

    /**
     * Element 16, defaults to false and is mutable.
     */
    public boolean isDownloaded;

    /**
     * Used by deserialize: bit i of seen is set when element i was decoded, and each clear bit on
     * an optional field selects that field's default in place of the passed value.
     */
    public Sound(int seen, long id, String soundFileName, String iconFileName, boolean isPro,
                 int volume, String titleKey, long categoryId, int soundType, Float frequency, Float offset,
                 int minDelaySeconds, int maxDelaySeconds, boolean isVisible, String customTitle,
                 String categoryKey, String demandModuleName, boolean isDownloaded) {
        // Elements without a default value (bits 0-3, 12 and 14) must all be present.
        if ((seen & 0x500f) != 0x500f) {
            Sound.SoundSerializer serializer = Sound.SoundSerializer.INSTANCE;
            // Throws MissingFieldException, built from seen, the required mask and the descriptor,
            // so the statement after it never runs. Example: input with every required element
            // except isVisible gives seen & 0x500f = 0x400f, which differs from 0x500f, so
            // decoding fails here.
            PluginExceptionsKt.throwMissingFieldException(seen, 0x500f, Sound.SoundSerializer.descriptor);
            throw null;
        }

        // Required elements are copied as given; the check above has already proved they were
        // seen.
        this.id = id;
        this.soundFileName = soundFileName;
        this.iconFileName = iconFileName;
        this.isPro = isPro;

        // Example: input without a volume key leaves bit 16 clear, so volume becomes 50 whatever
        // the decoder's placeholder was.
        if ((seen & 16) == 0) {
            this.volume = 50;
        } else {
            this.volume = volume;
        }

        if ((seen & 32) == 0) {
            // An empty string, equal to "", which lets the serializer treat it as the default when
            // writing.
            this.titleKey = new String();
        } else {
            this.titleKey = titleKey;
        }

        if ((seen & 64) == 0) {
            // Each optional field below follows the same rule: a clear bit selects its default, a
            // set bit keeps the decoded value.
            this.categoryId = 0L;
        } else {
            this.categoryId = categoryId;
        }

        if ((seen & 128) == 0) {
            this.soundType = 0;
        } else {
            this.soundType = soundType;
        }

        if ((seen & 256) == 0) {
            this.frequency = null;
        } else {
            this.frequency = frequency;
        }

        if ((seen & 512) == 0) {
            this.offset = null;
        } else {
            this.offset = offset;
        }

        if ((seen & 1024) == 0) {
            this.minDelaySeconds = 5;
        } else {
            this.minDelaySeconds = minDelaySeconds;
        }

        if ((seen & 2048) == 0) {
            this.maxDelaySeconds = 10;
        } else {
            this.maxDelaySeconds = maxDelaySeconds;
        }

        // isVisible and categoryKey have no bit test because they are required and already covered
        // by the mask check.
        this.isVisible = isVisible;
        if ((seen & 8192) == 0) {
            this.customTitle = null;
        } else {
            this.customTitle = customTitle;
        }

        this.categoryKey = categoryKey;

        if ((seen & 0x8000) == 0) {
            this.demandModuleName = null;
        } else {
            this.demandModuleName = demandModuleName;
        }

        if ((seen & 0x10000) == 0) {
            this.isDownloaded = false;
        } else {
            this.isDownloaded = isDownloaded;
        }
    }

    /**
     * Builds a sound for code callers: each set bit in defaultsMask, using the same positions as
     * the decoding bit set, replaces that argument with its default. Example: a mask of 48 (bits
     * 16 and 32) ignores the passed volume and titleKey and stores 50 and "".
     */
    public Sound(long id, String soundFileName, String iconFileName,
                 boolean isPro, int volume, String titleKey, long categoryId,
                 int soundType, Float frequency, Float offset, int minDelaySeconds, int maxDelaySeconds,
                 boolean isVisible, String customTitle, String categoryKey, String demandModuleName,
                 boolean isDownloaded, int defaultsMask) {
        // Done before the null checks, so a caller may pass null for titleKey when bit 32 is set.
        if ((defaultsMask & 32) != 0) {
            titleKey = new String();
        }


        // These checks throw when a non-null argument arrives as null, before any field is
        // assigned.
        Intrinsics.checkNotNullParameter(soundFileName, "soundFileName");
        Intrinsics.checkNotNullParameter(iconFileName, "iconFileName");
        Intrinsics.checkNotNullParameter(titleKey, "titleKey");

        if ((defaultsMask & 16) != 0) {
            volume = 50;
        }

        if ((defaultsMask & 64) != 0) {
            categoryId = 0L;
        }

        if ((defaultsMask & 128) != 0) {
            soundType = 0;
        }

        if ((defaultsMask & 256) != 0) {
            frequency = null;
        }

        if ((defaultsMask & 512) != 0) {
            offset = null;
        }

        if ((defaultsMask & 1024) != 0) {
            minDelaySeconds = 5;
        }

        if ((defaultsMask & 2048) != 0) {
            maxDelaySeconds = 10;
        }

        if ((defaultsMask & 0x8000) != 0) {
            demandModuleName = null;
        }

        if ((defaultsMask & 0x10000) != 0) {
            isDownloaded = false;
        }

        // Assignment happens only after every default has been applied to the local arguments.
        this.id = id;
        this.soundFileName = soundFileName;
        this.iconFileName = iconFileName;
        this.isPro = isPro;
        this.volume = volume;
        this.titleKey = titleKey;
        this.categoryId = categoryId;
        this.soundType = soundType;
        this.frequency = frequency;
        this.offset = offset;
        this.minDelaySeconds = minDelaySeconds;
        this.maxDelaySeconds = maxDelaySeconds;
        this.isVisible = isVisible;
        this.customTitle = customTitle;
        this.categoryKey = categoryKey;
        this.demandModuleName = demandModuleName;
        this.isDownloaded = isDownloaded;
    }

    /**
     * Compares every field in declaration order and returns false at the first mismatch.
     * Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so Float fields
     * follow Float.equals, under which NaN equals NaN but 0.0f differs from -0.0f.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Sound)) {
            return false;
        } else {
            Sound sound = (Sound) other;
            if (this.id != sound.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.soundFileName, sound.soundFileName)) {
                return false;
            } else if (!Intrinsics.areEqual(
                    this.iconFileName, sound.iconFileName)) {
                return false;
            } else if (this.isPro != sound.isPro) {
                return false;
            } else if (this.volume != sound.volume) {
                return false;
            } else if (!Intrinsics.areEqual(this.titleKey, sound.titleKey)) {
                return false;
            } else if (this.categoryId != sound.categoryId) {
                return false;
            } else if (this.soundType != sound.soundType) {
                return false;
            } else if (!Intrinsics.areEqual(this.frequency, sound.frequency)) {
                return false;
            } else if (!Intrinsics.areEqual(this.offset, sound.offset)) {
                return false;
            } else if (this.minDelaySeconds != sound.minDelaySeconds) {
                return false;
            } else if (this.maxDelaySeconds != sound.maxDelaySeconds) {
                return false;
            } else if (this.isVisible != sound.isVisible) {
                return false;
            } else if (!Intrinsics.areEqual(this.customTitle, sound.customTitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.categoryKey, sound.categoryKey)) {
                return false;
            } else if (!Intrinsics
                    .areEqual(this.demandModuleName, sound.demandModuleName)) {
                return false;
            } else {
                return this.isDownloaded == sound.isDownloaded;
            }
        }
    }

    /**
     * Folds every field into one value with the usual multiply-by-31 scheme, in the same order
     * equals uses, so equal sounds always hash alike.
     */
    @Override
    public int hashCode() {
        // Mixes both halves of the long. Example: id 0x100000002 XOR its upper half 0x1 gives
        // 0x100000003, which truncates to the int 3.
        int result = (int) (this.id ^ this.id >>> 32);
        result = (result * 31 + this.soundFileName.hashCode()) * 31 + this.iconFileName
                .hashCode();
        // Booleans contribute 1 for true and 0 for false.
        int proHash = 0;
        if (this.isPro) {
            proHash = 1;
        }


        result = (result * 31 + proHash) * 31 + this.volume;
        result = result * 31 + this.titleKey.hashCode();
        result = result * 31 + (int) (this.categoryId ^ this.categoryId >>> 32);
        // The trailing multiply makes room for the frequency hash added next.
        result = (result * 31 + this.soundType) * 31;
        // A null nullable field contributes 0.
        int nullHash = 0;
        int fieldHash;
        if (this.frequency == null) {
            fieldHash = nullHash;
        } else {
            fieldHash = this.frequency.hashCode();
        }


        result = (result + fieldHash) * 31;
        if (this.offset == null) {
            fieldHash = nullHash;
        } else {
            fieldHash = this.offset.hashCode();
        }


        // Folds in offset, both delays and isVisible in one expression.
        result = ((((result + fieldHash) * 31 + this.minDelaySeconds) * 31 + this.maxDelaySeconds) * 31) + (
                this.isVisible ? 1 : 0);
        result = result * 31 + (this.customTitle == null ? 0 : this.customTitle.hashCode());
        result = result * 31 + (this.categoryKey == null ? 0 : this.categoryKey.hashCode());
        if (this.demandModuleName == null) {
            fieldHash = nullHash;
        } else {
            fieldHash = this.demandModuleName.hashCode();
        }


        result = result * 31 + fieldHash;
        // The hash includes mutable fields such as volume and isDownloaded, so changing one alters
        // the hash of a sound already stored in a hash-based collection.
        return result * 31 + (this.isDownloaded ? 1 : 0);
    }

    /**
     * Lists every field in declaration order; null fields print as null.
     */
    @Override
    public String toString() {
        return "Sound(id=" + this.id + ", soundFileName=" + this.soundFileName +
                ", iconFileName=" + this.iconFileName + ", isPro=" + this.isPro +
                ", volume=" + this.volume + ", titleKey=" + this.titleKey
                + ", categoryId=" + this.categoryId + ", soundType=" +
                this.soundType + ", frequency=" + this.frequency + ", offset="
                + this.offset + ", minDelaySeconds=" + this.minDelaySeconds +
                ", maxDelaySeconds=" + this.maxDelaySeconds + ", isVisible="
                + this.isVisible + ", customTitle=" + this.customTitle +
                ", categoryKey=" + this.categoryKey + ", demandModuleName=" +
                this.demandModuleName + ", isDownloaded=" + this.isDownloaded + ')';
    }

    /**
     * Single shared serializer whose element indices 0 to 16 follow the field order; serialize,
     * deserialize, childSerializers and the descriptor all depend on that same numbering.
     */
    public static final class SoundSerializer implements GeneratedSerializer<Sound> {
        public static final SoundSerializer INSTANCE;
        public static final SerialDescriptor descriptor;

        /**
         * Sound has no type parameters, so the result is always the shared empty array.
         */
        @Override
        public KSerializer[] typeParametersSerializers() {
            GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }


        /**
         * Writes elements in index order inside one structure: required ones unconditionally,
         * optional ones only when they must be.
         */
        @Override
        public void serialize(Encoder encoder, Sound value) {
            Sound self = value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(self, "value");
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Intrinsics.checkNotNullParameter(self, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            // Elements 0 to 3 are required and always written.
            output.encodeLongElement(serialDesc, 0, self.id);
            output.encodeStringElement(serialDesc, 1, self.soundFileName);
            output.encodeStringElement(serialDesc, 2, self.iconFileName);
            output.encodeBooleanElement(serialDesc, 3, self.isPro);
            int shouldEncode;
            // An optional element is written when the format asks for defaults or when the value
            // differs from its default. Example: with defaults not requested, a volume of 50 is
            // skipped and a volume of 70 is written.
            if (!output.shouldEncodeElementDefault(serialDesc, 4) && self.volume == 50) {
                shouldEncode = 0;
            } else {
                shouldEncode = 1;
            }


            if (shouldEncode != 0) {
                output.encodeIntElement(serialDesc, 4, self.volume);
            }

            if (!output.shouldEncodeElementDefault(serialDesc, 5) && Intrinsics
                    .areEqual(self.titleKey, "")) {
                shouldEncode = 0;
            } else {
                shouldEncode = 1;
            }


            if (shouldEncode != 0) {
                output.encodeStringElement(serialDesc, 5, self.titleKey);
            }

            if (!output.shouldEncodeElementDefault(serialDesc, 6) && self.categoryId == 0L) {
                shouldEncode = 0;
            } else {
                shouldEncode = 1;
            }


            if (shouldEncode != 0) {
                output.encodeLongElement(serialDesc, 6, self.categoryId);
            }

            if (!output.shouldEncodeElementDefault(serialDesc, 7) && self.soundType == 0) {
                shouldEncode = 0;
            } else {
                shouldEncode = 1;
            }


            if (shouldEncode != 0) {
                output.encodeIntElement(serialDesc, 7, self.soundType);
            }

            // For nullable optional elements the default is null, so a null is omitted unless the
            // format wants defaults.
            if (!output.shouldEncodeElementDefault(serialDesc, 8) && self.frequency == null) {
                shouldEncode = 0;
            } else {
                shouldEncode = 1;
            }


            if (shouldEncode != 0) {
                output.encodeNullableSerializableElement(serialDesc, 8, (KSerializer) FloatSerializer.INSTANCE, self.frequency);
            }

            if (!output.shouldEncodeElementDefault(serialDesc, 9) && self.offset == null) {
                shouldEncode = 0;
            } else {
                shouldEncode = 1;
            }


            if (shouldEncode != 0) {
                output.encodeNullableSerializableElement(serialDesc, 9, (KSerializer) FloatSerializer.INSTANCE, self.offset);
            }

            if (!output.shouldEncodeElementDefault(serialDesc, 10) && self.minDelaySeconds == 5) {
                shouldEncode = 0;
            } else {
                shouldEncode = 1;
            }


            if (shouldEncode != 0) {
                output.encodeIntElement(serialDesc, 10, self.minDelaySeconds);
            }

            if (!output.shouldEncodeElementDefault(serialDesc, 11) && self.maxDelaySeconds == 10) {
                shouldEncode = 0;
            } else {
                shouldEncode = 1;
            }


            if (shouldEncode != 0) {
                output.encodeIntElement(serialDesc, 11, self.maxDelaySeconds);
            }

            // Required, so written with no default check.
            output.encodeBooleanElement(serialDesc, 12, self.isVisible);
            if (!output.shouldEncodeElementDefault(serialDesc, 13) && self.customTitle == null) {
                shouldEncode = 0;
            } else {
                shouldEncode = 1;
            }


            if (shouldEncode != 0) {
                output.encodeNullableSerializableElement(serialDesc, 13, StringSerializer.INSTANCE, self.customTitle);
            }

            // Required even when null, so a null categoryKey is still written as an explicit null.
            output.encodeNullableSerializableElement(serialDesc, 14,
                    (KSerializer) StringSerializer.INSTANCE, self.categoryKey);
            if (!output.shouldEncodeElementDefault(serialDesc, 15) && self.demandModuleName == null) {
                shouldEncode = 0;
            } else {
                shouldEncode = 1;
            }


            if (shouldEncode != 0) {
                output.encodeNullableSerializableElement(serialDesc, 15, StringSerializer.INSTANCE, self.demandModuleName);
            }

            // The same rule for a false default: written only if the format wants defaults or the
            // value is true.
            if (output.shouldEncodeElementDefault(serialDesc, 16) ||
                    self.isDownloaded) {
                output.encodeBooleanElement(serialDesc, 16, self.isDownloaded);
            }

            // Closes the structure opened above; encoding is incomplete without it.
            output.endStructure(serialDesc);
        }

        /**
         * Reads a Sound through one of two paths chosen by the decoder, collects raw values in
         * locals, then hands them with the seen bit set to the decoding constructor.
         */
        @Override
        public Sound deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            String iconFileName;
            String titleKey;
            Object frequency;
            Object offset;
            Object customTitle;
            Object demandModuleName;
            boolean isDownloaded;
            long categoryId;
            boolean isVisible;
            Object categoryKey;
            String soundFileName;
            long id;
            int maxDelaySeconds;
            int minDelaySeconds;
            int soundType;
            int seen;
            int volume;
            boolean isPro;
            // A decoder that reports sequential decoding supplies every element once, in index
            // order, so each is read straight through with no index lookup.
            if (input.decodeSequentially()) {
                id = input.decodeLongElement(desc, 0);
                soundFileName = input.decodeStringElement(desc, 1);
                iconFileName = input.decodeStringElement(desc, 2);
                isPro = input.decodeBooleanElement(desc, 3);
                volume = input.decodeIntElement(desc, 4);
                titleKey = input.decodeStringElement(desc, 5);
                categoryId = input.decodeLongElement(desc, 6);
                soundType = input.decodeIntElement(desc, 7);
                FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
                // null is passed as the previous value because nothing was decoded before on this
                // path.
                frequency = input.decodeNullableSerializableElement(desc, 8, (KSerializer) floatSerializer, null);
                offset = input.decodeNullableSerializableElement(desc, 9, (KSerializer) floatSerializer, null);
                minDelaySeconds = input.decodeIntElement(desc, 10);
                maxDelaySeconds = input.decodeIntElement(desc, 11);
                isVisible = input.decodeBooleanElement(desc, 12);
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                customTitle = input.decodeNullableSerializableElement(desc, 13, (KSerializer) stringSerializer, null);
                categoryKey = input.decodeNullableSerializableElement(desc, 14, (KSerializer) stringSerializer, null);
                demandModuleName = input.decodeNullableSerializableElement(desc, 15, (KSerializer) stringSerializer, null);
                isDownloaded = input.decodeBooleanElement(desc, 16);
                // 131071 is 0x1FFFF, all 17 bits set, so the constructor keeps every decoded value
                // and applies no defaults.
                seen = 131071;
            } else {
                // Placeholders only: the constructor replaces the value of any optional element
                // left unseen by its real default.
                demandModuleName = null;
                frequency = null;
                offset = null;
                customTitle = null;
                categoryKey = null;
                soundFileName = null;
                iconFileName = null;
                titleKey = null;
                categoryId = 0L;
                id = 0L;
                maxDelaySeconds = 0;
                seen = 0;
                isDownloaded = false;
                minDelaySeconds = 0;
                soundType = 0;
                volume = 0;
                isPro = false;
                isVisible = false;
                boolean reading = true;

                // Loops until the decoder signals that the structure is finished; elements may
                // arrive in any order and unseen ones are simply skipped.
                while (reading) {
                    int index = input.decodeElementIndex(desc);
                    switch (index) {
                        // -1 is the decoder's end-of-structure signal.
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            id = input.decodeLongElement(desc, 0);
                            // Each case sets bit 1 << index, the same position that the
                            // constructor tests.
                            seen |= 1;
                            break;
                        case 1:
                            soundFileName = input.decodeStringElement(desc, 1);
                            seen |= 2;
                            break;
                        case 2:
                            iconFileName = input.decodeStringElement(desc, 2);
                            seen |= 4;
                            break;
                        case 3:
                            isPro = input.decodeBooleanElement(desc, 3);
                            seen |= 8;
                            break;
                        case 4:
                            volume = input.decodeIntElement(desc, 4);
                            seen |= 16;
                            break;
                        case 5:
                            titleKey = input.decodeStringElement(desc, 5);
                            seen |= 32;
                            break;
                        case 6:
                            categoryId = input.decodeLongElement(desc, 6);
                            seen |= 64;
                            break;
                        case 7:
                            soundType = input.decodeIntElement(desc, 7);
                            seen |= 128;
                            break;
                        case 8:
                            // The value decoded earlier is passed as the previous value, so a
                            // repeated element replaces it.
                            frequency = input.decodeNullableSerializableElement(desc, 8, (KSerializer) FloatSerializer.INSTANCE, frequency);
                            seen |= 256;
                            break;
                        case 9:
                            offset = input.decodeNullableSerializableElement(desc, 9, (KSerializer) FloatSerializer.INSTANCE, offset);
                            seen |= 512;
                            break;
                        case 10:
                            minDelaySeconds = input.decodeIntElement(desc, 10);
                            seen |= 1024;
                            break;
                        case 11:
                            maxDelaySeconds = input.decodeIntElement(desc, 11);
                            seen |= 2048;
                            break;
                        case 12:
                            isVisible = input.decodeBooleanElement(desc, 12);
                            seen |= 4096;
                            break;
                        case 13:
                            customTitle = input
                                    .decodeNullableSerializableElement(desc, 13,
                                            (KSerializer) StringSerializer.INSTANCE, customTitle);
                            seen |= 8192;
                            break;
                        case 14:
                            categoryKey = input.decodeNullableSerializableElement(desc, 14,
                                    (KSerializer) StringSerializer.INSTANCE, categoryKey);
                            seen |= 16384;
                            break;
                        case 15:
                            demandModuleName = input.decodeNullableSerializableElement(desc, 15, (KSerializer) StringSerializer.INSTANCE, demandModuleName);
                            seen |= 0x8000;
                            break;
                        case 16:
                            isDownloaded = input.decodeBooleanElement(desc, 16);
                            seen |= 65536;
                            break;
                        // An index outside 0 to 16 throws UnknownFieldException.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // The structure is closed before construction, so a missing-field failure can only
            // occur after the whole input has been read.
            input.endStructure(desc);
            // The nullable locals are typed Object and cast here; the required-element check
            // happens in the constructor.
            return new Sound(seen, id, soundFileName, iconFileName, isPro, volume, titleKey, categoryId, soundType,
                    (Float) frequency, (Float) offset, minDelaySeconds, maxDelaySeconds, isVisible, (String) customTitle,
                    (String) categoryKey, (String) demandModuleName, isDownloaded);
        }

        /**
         * Gives each element's serializer at its index, wrapping indices 8, 9, 13, 14 and 15 as
         * nullable; the order must match the descriptor.
         */
        @Override
        public KSerializer[] childSerializers() {
            return new KSerializer[]{(KSerializer) LongSerializer.INSTANCE, (KSerializer) StringSerializer.INSTANCE,
                    (KSerializer) StringSerializer.INSTANCE, (KSerializer) BooleanSerializer.INSTANCE, (KSerializer) IntSerializer.INSTANCE,
                    (KSerializer) StringSerializer.INSTANCE, (KSerializer) LongSerializer.INSTANCE, (KSerializer) IntSerializer.INSTANCE,
                    (KSerializer) BuiltinSerializersKt.getNullable((KSerializer) FloatSerializer.INSTANCE),
                    (KSerializer) BuiltinSerializersKt.getNullable((KSerializer) FloatSerializer.INSTANCE),
                    (KSerializer) IntSerializer.INSTANCE, (KSerializer) IntSerializer.INSTANCE, (KSerializer) BooleanSerializer.INSTANCE, (KSerializer) BuiltinSerializersKt.getNullable((KSerializer) StringSerializer.INSTANCE),
                    (KSerializer) BuiltinSerializersKt.getNullable((KSerializer) StringSerializer.INSTANCE), (KSerializer) BuiltinSerializersKt.getNullable((KSerializer) StringSerializer.INSTANCE), (KSerializer) BooleanSerializer.INSTANCE
            };
        }

        /**
         * Returns the descriptor fixed in the static block.
         */
        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            // The instance is created first because the descriptor takes the serializer as an
            // argument.
            SoundSerializer serializer = new SoundSerializer();
            INSTANCE = serializer;
            // The serial name is the class's qualified name, with 17 elements.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                    "net.elrilin.relax.sounds.domain.models.Sound",
                    (GeneratedSerializer) serializer, 17);
            // The second argument marks an element as optional. Those marked false (indices 0 to
            // 3, 12 and 14) form exactly the 0x500f mask, and every element marked true has a
            // default in the constructor, so the two must change together.
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("soundFileName", false);
            serialDescriptor.addElement("iconFileName", false);
            serialDescriptor.addElement("isPro", false);
            serialDescriptor.addElement("volume", true);
            serialDescriptor.addElement("titleKey", true);
            serialDescriptor.addElement("categoryId", true);
            serialDescriptor.addElement("soundType", true);
            serialDescriptor.addElement("frequency", true);
            serialDescriptor.addElement("offset", true);
            serialDescriptor.addElement("minDelaySeconds", true);
            serialDescriptor.addElement("maxDelaySeconds", true);
            serialDescriptor.addElement("isVisible", false);
            serialDescriptor.addElement("customTitle", true);
            serialDescriptor.addElement("categoryKey", false);
            serialDescriptor.addElement("demandModuleName", true);
            serialDescriptor.addElement("isDownloaded", true);
            descriptor = serialDescriptor;
        }
    }

    /**
     * Holds no state; it only exposes the serializer.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; the static Companion field passes null.
         */
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Returns the shared instance rather than a new serializer.
         */
        public final KSerializer<Sound> serializer() {
            return SoundSerializer.INSTANCE;
        }
    }
}
