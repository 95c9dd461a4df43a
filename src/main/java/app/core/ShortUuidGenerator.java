package app.core;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public class ShortUuidGenerator {
    public static final byte UUID_VERSION_BITS = Byte.parseByte("01110000", 2);
    public static final byte UUID_VERSION_MASK = Byte.parseByte("00001111", 2);

    // Returns the first 22 characters of the Base64 form of a random UUID,
    // whose first byte is copied to the end and then rewritten with fixed bits.
    @NonNull
    public String newShortUuid() {
        UUID uuid = UUID.randomUUID();
        ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        byte[] bytes = buffer.array();
        byte b = bytes[16] = bytes[0];
        // The high nibble of byte 0 is forced to 0111 and the low nibble is kept. The original
        // byte survives whole at index 16.
        bytes[0] = (byte) (b & UUID_VERSION_MASK | UUID_VERSION_BITS);
        // Flags 11 = URL_SAFE | NO_WRAP | NO_PADDING. 17 bytes encode to 23 characters; keeping 22
        // drops the low 4 bits of byte 16.
        byte[] encoded = Base64.encode(bytes, 11);
        return new String(encoded, Charset.defaultCharset()).substring(0, 22);
    }
}
