/*
 * Value object holding the state of one asset pack. The constructor rejects a null name and stores
 * six values, and each accessor returns its field unchanged. equals, hashCode and toString are all
 * built from those same six values. Two instances with equal fields therefore compare equal, hash
 * alike and print alike.
 */
package app.core;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.Objects;

public final class AssetPackStateImpl extends AssetPackState {

  public final String packName;
  public final int status;
  public final int errorCode;
  public final long bytesDownloaded;
  public final long totalBytesToDownload;
  public final int transferProgressPercentage;

  public AssetPackStateImpl(
      String packName,
      int status,
      int errorCode,
      long bytesDownloaded,
      long totalBytesToDownload,
      int transferProgressPercentage) {
    // Fails fast with a NullPointerException whose message is "Null name", because equals,
    // hashCode and toString all dereference the name without checking it.
    Objects.requireNonNull(packName, "Null name");
    this.packName = packName;
    this.status = status;
    this.errorCode = errorCode;
    this.bytesDownloaded = bytesDownloaded;
    this.totalBytesToDownload = totalBytesToDownload;
    this.transferProgressPercentage = transferProgressPercentage;
  }

  @Override
  public final long bytesDownloaded() {
    return bytesDownloaded;
  }

  @Override
  public final int errorCode() {
    return errorCode;
  }

  @Override
  public final String name() {
    return packName;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any AssetPackState, not only this class, and compares through the accessors, so
    // another implementation carrying the same six values is equal to this one.
    if (o instanceof AssetPackState) {
      AssetPackState that = (AssetPackState) o;
      if (packName.equals(that.name())
          && status == that.status()
          && errorCode == that.errorCode()
          && bytesDownloaded == that.bytesDownloaded()
          && totalBytesToDownload == that.totalBytesToDownload()
          && transferProgressPercentage == that.transferProgressPercentage()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int status() {
    return status;
  }

  @Override
  public final long totalBytesToDownload() {
    return totalBytesToDownload;
  }

  @Override
  public final int transferProgressPercentage() {
    return transferProgressPercentage;
  }

  @Override
  public final int hashCode() {
    // Each step XORs the next field into the running value and multiplies by 1000003. Each long is
    // folded to an int by XORing its upper and lower 32 bits; for example 4294967297 (2^32 + 1)
    // folds to 2^32, which casts to 0.
    long downloaded = bytesDownloaded;
    long total = totalBytesToDownload;
    return ((((((((((packName.hashCode() ^ 1000003) * 1000003) ^ status) * 1000003) ^ errorCode)
                        * 1000003)
                    ^ ((int) (downloaded ^ (downloaded >>> 32))))
                * 1000003)
            ^ ((int) (total ^ (total >>> 32))))
        * 1000003)
        ^ transferProgressPercentage;
  }

  @Override
  public final String toString() {
    String name = packName;
    int statusValue = status;
    int error = errorCode;
    long downloaded = bytesDownloaded;
    long total = totalBytesToDownload;
    int progress = transferProgressPercentage;
    // The fixed labels take 112 characters and the numbers at most 73: three ints of up to 11
    // characters each and two longs of up to 20 each. Name length plus 185 is therefore the worst
    // case, and the builder never has to grow.
    StringBuilder sb = new StringBuilder(name.length() + 185);
    sb.append("AssetPackState{name=");
    sb.append(name);
    sb.append(", status=");
    sb.append(statusValue);
    sb.append(", errorCode=");
    sb.append(error);
    sb.append(", bytesDownloaded=");
    sb.append(downloaded);
    sb.append(", totalBytesToDownload=");
    sb.append(total);
    sb.append(", transferProgressPercentage=");
    sb.append(progress);
    sb.append("}");
    return sb.toString();
  }
}
