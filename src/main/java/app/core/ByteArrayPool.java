/*
 * Describes byte arrays to an array pool: one slot, a size equal to the array length since each
 * element is one byte, and new zero-filled arrays.
 */
package app.core;

public final class ByteArrayPool implements ArrayPoolAdapter<byte[]> {
  @Override
  public int getSlotCount() {
    return 1;
  }

  @Override
  public String getTag() {
    return "ByteArrayPool";
  }

  @Override
  public int getSizeInBytes(byte[] array) {
    return array.length;
  }

  @Override
  public byte[] newArray(int length) {
    return new byte[length];
  }
}
