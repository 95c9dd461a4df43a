/*
 * Immutable value form of Play Core's InstallState. It holds the install status, bytes downloaded,
 * total bytes, error code and package name. The accessors return the stored fields, and equals,
 * hashCode and toString cover all five.
 */
package app.core;

import com.google.android.play.core.install.InstallState;

import java.util.Objects;

public final class InstallStateValue extends InstallState {

    public final int installStatus;

    public final long bytesDownloaded;

    public final long totalBytesToDownload;

    public final int installErrorCode;

    /**
     * Never null; the constructor rejects null with the message "Null packageName".
     */
    public final String packageName;

    public InstallStateValue(int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode, String packageName) {
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.installErrorCode = installErrorCode;
        Objects.requireNonNull(packageName, "Null packageName");
        this.packageName = packageName;
    }

    @Override // com.google.android.play.core.install.InstallState
    public final long bytesDownloaded() {
        return this.bytesDownloaded;
    }

    @Override // com.google.android.play.core.install.InstallState
    public final int installErrorCode() {
        return this.installErrorCode;
    }

    @Override // com.google.android.play.core.install.InstallState
    public final int installStatus() {
        return this.installStatus;
    }

    @Override // com.google.android.play.core.install.InstallState
    public final String packageName() {
        return this.packageName;
    }

    @Override // com.google.android.play.core.install.InstallState
    public final long totalBytesToDownload() {
        return this.totalBytesToDownload;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any InstallState compares through its accessors, not only this class, so another
        // implementation with the same five values is equal.
        if (obj instanceof InstallState) {
            InstallState installState = (InstallState) obj;
            if (this.installStatus == installState.installStatus() && this.bytesDownloaded == installState.bytesDownloaded() && this.totalBytesToDownload == installState.totalBytesToDownload() && this.installErrorCode == installState.installErrorCode() && this.packageName.equals(installState.packageName())) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        int status = this.installStatus;
        long downloaded = this.bytesDownloaded;
        long total = this.totalBytesToDownload;
        // Starts from status ^ 1000003, then for each further field multiplies by 1000003 and XORs
        // that field in. Longs are folded to an int by XORing their high and low halves. For
        // example, status 2 gives 2 ^ 1000003 = 1000001, and bytesDownloaded 5 folds to 5.
        return ((((((((status ^ 1000003) * 1000003) ^ ((int) (downloaded ^ (downloaded >>> 32)))) * 1000003) ^ ((int) (total ^ (total >>> 32)))) * 1000003) ^ this.installErrorCode) * 1000003) ^ this.packageName.hashCode();
    }

    public final String toString() {
        int status = this.installStatus;
        long downloaded = this.bytesDownloaded;
        long total = this.totalBytesToDownload;
        int errorCode = this.installErrorCode;
        String name = this.packageName;
        int length = name.length();
        // The capacity is only a sizing hint: the package name plus room for the fixed labels and
        // numbers. A longer result still grows the builder.
        StringBuilder sb = new StringBuilder(length + 164);
        // The result reads like InstallState{installStatus=2, bytesDownloaded=5,
        // totalBytesToDownload=10, installErrorCode=0, packageName=x}.
        sb.append("InstallState{installStatus=");
        sb.append(status);
        sb.append(", bytesDownloaded=");
        sb.append(downloaded);
        sb.append(", totalBytesToDownload=").append(total).append(", installErrorCode=");
        sb.append(errorCode);
        sb.append(", packageName=");
        sb.append(name);
        sb.append("}");
        return sb.toString();
    }
}
