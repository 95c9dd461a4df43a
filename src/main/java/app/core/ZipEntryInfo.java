/*
 * Holds the details of one zip entry (name, size, compression method, partial and end-of-archive
 * flags, header bytes) as a mutable value with content-based equals, hashCode and toString.
 * isDirectory and isStored derive their answers from the name and the method.
 */
package app.core;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class ZipEntryInfo
{
    public String name;
    
    public long size;
    
    public int compressionMethod;
    
    public boolean isPartial;
    
    public boolean isEndOfArchive;
    
    public byte[] headerBytes;
    
    public ZipEntryInfo(@Nullable String name, long size, int compressionMethod, boolean isPartial,
            boolean isEndOfArchive, @Nullable byte[] headerBytes) {
        this.name = name;
        this.size = size;
        this.compressionMethod = compressionMethod;
        this.isPartial = isPartial;
        this.isEndOfArchive = isEndOfArchive;
        this.headerBytes = headerBytes;
    }
    
    /**
     * Zip names mark directories with a trailing slash, so "res/" gives true and "res/a.png"
     * false; a null name counts as not a directory.
     */
    public final boolean isDirectory() {
        String name = this.name;
        if (name == null) {
            return false;
        }
        return name.endsWith("/");
    }
    
    public final boolean isStored() {
        // Method 0 is the zip format's stored, uncompressed method; the no-argument constructor
        // leaves it 0, so a blank entry reports stored.
        return this.compressionMethod == 0;
    }
    
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof ZipEntryInfo) {
            ZipEntryInfo entry = (ZipEntryInfo) other;
            String name = this.name;
            // Header bytes are compared by content through Arrays.equals, so separate arrays with
            // equal bytes still match; a null name matches only another null name.
            if ((name == null ? entry.name == null : name.equals(entry.name)) && size == entry.size
                    && compressionMethod == entry.compressionMethod && isPartial == entry.isPartial
                    && isEndOfArchive == entry.isEndOfArchive && Arrays.equals(headerBytes, entry.headerBytes)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Leaves every field at its default: null name and header bytes, zero size and method, and
     * both flags false.
     */
    public ZipEntryInfo() {}
    
    @Override
    public int hashCode() {
        String name = this.name;
        int i = name == null ? 0 : name.hashCode();
        long size = this.size;
        // Each field is mixed in turn by xor and multiplication by 1000003. The long size is
        // folded to an int by xoring its two halves, and the booleans become 1231 for true and
        // 1237 for false, as Boolean.hashCode does. Equal entries hash alike; because the fields
        // are public and mutable, changing one after the entry is placed in a hash-based
        // collection changes its hash.
        return (((((i ^ 0xf4243) * 1000003 ^ (int) (size ^ size >>> 32)) * 1000003 ^ compressionMethod) * 1000003
                ^ (true != isPartial ? 1237 : 1231)) * 1000003 ^ (true == isEndOfArchive ? 1231 : 1237)) * 1000003
                ^ Arrays.hashCode(headerBytes);
    }
    
    @Override
    public String toString() {
        String name = this.name;
        long size = this.size;
        int compressionMethod = this.compressionMethod;
        boolean isPartial = this.isPartial;
        boolean isEndOfArchive = this.isEndOfArchive;
        String headers = Arrays.toString(headerBytes);
        // String.valueOf turns a null name into "null" so its length can be taken; the builder
        // capacity is that length plus the header text length plus a fixed 126.
        int length = String.valueOf(name).length();
        int length1 = String.valueOf(headers).length();
        StringBuilder builder = new StringBuilder(length + 126 + length1);
        StringParts.append(builder, "ZipEntry{name=", name, ", size=");
        return StringTail.finish(builder.append(size).append(", compressionMethod=").append(compressionMethod)
                .append(", isPartial=").append(isPartial).append(", isEndOfArchive=").append(isEndOfArchive),
                ", headerBytes=", headers, "}");
    }
}
