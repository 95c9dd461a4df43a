/*
 * Holds seven style strings for the premium trial screen and reads and writes them with
 * kotlinx.serialization. Companion.serializer() hands out the single Serializer, whose descriptor
 * maps each field to a JSON key by index. deserialize collects the values plus a bitmask of the
 * keys it found, then passes both to the int-first constructor, which rejects the object unless
 * all seven bits are set. serialize goes through write$Self, which writes the fields in the same
 * index order. equals, hashCode and toString each use all seven fields.
 */
package net.elrilin.relax.sounds.domain.trial;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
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
 * Styles used in premium trial screen
 */
public final class PremiumTrialScreenStyles {
    /**
     * Background or container color
     */
    public final String backgroundColor;

    /**
     * Premium features button background
     */
    public final String premiumButtonBgColor;

    /**
     * Premium features button text color
     */
    public final String premiumButtonTextColor;

    /**
     * Trial button background
     */
    public final String trialButtonBgColor;

    /**
     * Trial button text color
     */
    public final String trialButtonTextColor;

    /**
     * Url of an image, may be null
     */
    public final String imageUrl;

    /**
     * Helper texts color
     */
    public final String textColor;

    /**
     * Constructor for building styles in code; it stores each value as given and checks none of
     * them.
     */
    public PremiumTrialScreenStyles(String backgroundColor, String premiumButtonBgColor, String premiumButtonTextColor, String trialButtonBgColor, String trialButtonTextColor, String imageUrl, String textColor) {
        this.backgroundColor = backgroundColor;
        this.premiumButtonBgColor = premiumButtonBgColor;
        this.premiumButtonTextColor = premiumButtonTextColor;
        this.trialButtonBgColor = trialButtonBgColor;
        this.trialButtonTextColor = trialButtonTextColor;
        this.imageUrl = imageUrl;
        this.textColor = textColor;
    }

    /**
     * Equal only to another PremiumTrialScreenStyles whose seven fields all match.
     * Intrinsics.areEqual treats two nulls as equal, so two styles that both lack imageUrl can
     * still be equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PremiumTrialScreenStyles)) {
            return false;
        }
        PremiumTrialScreenStyles styles = (PremiumTrialScreenStyles) other;
        if (!Intrinsics.areEqual(this.backgroundColor, styles.backgroundColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.premiumButtonBgColor, styles.premiumButtonBgColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.premiumButtonTextColor, styles.premiumButtonTextColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trialButtonBgColor, styles.trialButtonBgColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trialButtonTextColor, styles.trialButtonTextColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, styles.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textColor, styles.textColor)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order, and each step multiplies the running value by
        // 31; a null imageUrl counts as 0.
        int result = this.backgroundColor.hashCode();
        result = result * 31 + this.premiumButtonBgColor.hashCode();
        result = result * 31 + this.premiumButtonTextColor.hashCode();
        result = result * 31 + this.trialButtonBgColor.hashCode();
        result = result * 31 + this.trialButtonTextColor.hashCode();
        result = result * 31 + (this.imageUrl == null ? 0 : this.imageUrl.hashCode());
        return result * 31 + this.textColor.hashCode();
    }

    /**
     * Prints every field after a label; a null imageUrl appears as the text null.
     */
    @Override
    public String toString() {
        return "PremiumTrialScreenStyles(backgroundColor=" + this.backgroundColor +
                ", PremiumButtonBgColor=" + this.premiumButtonBgColor +
                ", PremiumButtonTextColor=" + this.premiumButtonTextColor +
                ", trialButtonBgColor=" + this.trialButtonBgColor +
                ", TrialButtonTextColor=" + this.trialButtonTextColor +
                ", imageUrl=" + this.imageUrl + ", textColor=" + this.textColor + ")";
    }

    /**
     * The single Companion; the DefaultConstructorMarker overload is the one picked by passing
     * null here.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Returns the shared Serializer.INSTANCE, which LoadPreviewLayoutDataUseCase passes to
         * decodeFromString.
         */
        public final KSerializer<PremiumTrialScreenStyles> serializer() {
            return Serializer.INSTANCE;
        }
    }

    /**
     * Only deserialize calls this constructor. Bit i of seen is set when element i was read: for
     * example, background_color sets 1 and text_color sets 0x40.
     */
    public PremiumTrialScreenStyles(int seen, String backgroundColor, String premiumButtonBgColor, String premiumButtonTextColor, String trialButtonBgColor, String trialButtonTextColor, String imageUrl, String textColor) {
        // All seven fields are required
        if (127 != (seen & 127)) {
            Serializer serializer = Serializer.INSTANCE;
            // Example: JSON without text_color gives seen = 63. Since 63 & 127 is 63, not 127,
            // this call throws a missing-field exception built from the descriptor.
            PluginExceptionsKt.throwMissingFieldException(seen, 127, Serializer.descriptor);
            // Not reached, because the call above throws; it lets the Java compiler see that this
            // branch ends here.
            throw null;
        }
        this.backgroundColor = backgroundColor;
        this.premiumButtonBgColor = premiumButtonBgColor;
        this.premiumButtonTextColor = premiumButtonTextColor;
        this.trialButtonBgColor = trialButtonBgColor;
        this.trialButtonTextColor = trialButtonTextColor;
        this.imageUrl = imageUrl;
        this.textColor = textColor;
    }

    /**
     * Writes elements 0 to 6 in field order. These indices must match the addElement order in
     * Serializer's static block, or values land under the wrong keys.
     */
    public static final void write$Self(PremiumTrialScreenStyles self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Intrinsics.checkNotNullParameter(self, "self");
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
        output.encodeStringElement(serialDesc, 0, self.backgroundColor);
        output.encodeStringElement(serialDesc, 1, self.premiumButtonBgColor);
        output.encodeStringElement(serialDesc, 2, self.premiumButtonTextColor);
        output.encodeStringElement(serialDesc, 3, self.trialButtonBgColor);
        output.encodeStringElement(serialDesc, 4, self.trialButtonTextColor);
        // imageUrl goes through the nullable String serializer, so a null value can be written;
        // the other six use encodeStringElement.
        output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, self.imageUrl);
        output.encodeStringElement(serialDesc, 6, self.textColor);
    }

    /**
     * One stateless instance; the descriptor is built once in the static block and shared by every
     * serialize and deserialize call.
     */
    public static final class Serializer implements GeneratedSerializer<PremiumTrialScreenStyles> {
        public static final Serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // The serial name is the fully qualified class name, and 7 is the element count that
            // indices 0 to 6 below fill.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("net.elrilin.relax.sounds.domain.trial.PremiumTrialScreenStyles", serializer, 7);
            // Each addElement call gives the next index to a JSON key. false marks the element as
            // not optional, so its key must be present.
            pluginGeneratedSerialDescriptor.addElement("background_color", false);
            pluginGeneratedSerialDescriptor.addElement("premium_button_bg_color", false);
            pluginGeneratedSerialDescriptor.addElement("premium_button_text_color", false);
            // The trial button colors use the keys trial_bg_color and trial_text_color, which lack
            // the word button.
            pluginGeneratedSerialDescriptor.addElement("trial_bg_color", false);
            pluginGeneratedSerialDescriptor.addElement("trial_text_color", false);
            // The imageUrl key is required even though its value may be null. JSON without the key
            // fails, while JSON with imageUrl set to null decodes.
            pluginGeneratedSerialDescriptor.addElement("imageUrl", false);
            pluginGeneratedSerialDescriptor.addElement("text_color", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so the empty serializer array is returned.
            GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Child serializers in index order; only position 5 accepts null, matching imageUrl.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer};
        }

        @Override
        public void serialize(Encoder encoder, PremiumTrialScreenStyles value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            // beginStructure and endStructure bracket the element writes, so write$Self has to run
            // between them.
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            PremiumTrialScreenStyles.write$Self(value, compositeEncoder, serialDescriptor);
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public PremiumTrialScreenStyles deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            // Held as Object because the nullable decode call returns Object; it is cast back to
            // String when the object is built.
            Object imageUrl = null;
            String trialButtonBgColor;
            String premiumButtonTextColor;
            String trialButtonTextColor;
            String premiumButtonBgColor;
            String textColor;
            String backgroundColor;
            int seen;
            // When the decoder reads in declaration order, each element is read once and seen is
            // set straight to 127, so the required-field check always passes on this path.
            if (compositeDecoder.decodeSequentially()) {
                // Elements come in declaration order
                backgroundColor = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                premiumButtonBgColor = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                premiumButtonTextColor = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                trialButtonBgColor = compositeDecoder.decodeStringElement(serialDescriptor, 3);
                trialButtonTextColor = compositeDecoder.decodeStringElement(serialDescriptor, 4);
                imageUrl = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, null);
                textColor = compositeDecoder.decodeStringElement(serialDescriptor, 6);
                seen = 127;
            } else {
                textColor = null;
                trialButtonTextColor = null;
                trialButtonBgColor = null;
                premiumButtonTextColor = null;
                premiumButtonBgColor = null;
                backgroundColor = null;
                seen = 0;
                boolean reading = true;
                while (reading) {
                    // Otherwise keys are taken in the order they arrive. Each read ORs its bit
                    // into seen, so a repeated key overwrites the earlier value while its bit
                    // stays set.
                    int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                    switch (index) {
                        // -1 is the decoder's end-of-structure signal, and it ends the loop.
                        case -1:
                            reading = false;
                            continue;
                        case 0:
                            backgroundColor = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                            seen |= 1;
                            continue;
                        case 1:
                            premiumButtonBgColor = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                            seen |= 2;
                            continue;
                        case 2:
                            premiumButtonTextColor = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                            seen |= 4;
                            continue;
                        case 3:
                            trialButtonBgColor = compositeDecoder.decodeStringElement(serialDescriptor, 3);
                            seen |= 8;
                            continue;
                        case 4:
                            trialButtonTextColor = compositeDecoder.decodeStringElement(serialDescriptor, 4);
                            seen |= 0x10;
                            continue;
                        case 5:
                            // The value read so far is passed as the old value, so a repeated
                            // imageUrl key is decoded with it.
                            imageUrl = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, imageUrl);
                            seen |= 0x20;
                            continue;
                        case 6:
                            textColor = compositeDecoder.decodeStringElement(serialDescriptor, 6);
                            seen |= 0x40;
                            continue;
                        default:
                            // Any index outside 0 to 6 is refused with UnknownFieldException.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // endStructure runs before the constructor's required-field check, so a missing key is
            // reported only after the whole structure has been read.
            compositeDecoder.endStructure(serialDescriptor);
            return new PremiumTrialScreenStyles(seen, backgroundColor, premiumButtonBgColor, premiumButtonTextColor, trialButtonBgColor, trialButtonTextColor, (String) imageUrl, textColor);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
}
