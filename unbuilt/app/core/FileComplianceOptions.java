/*
 * Value object implementing SafetyConfig from an owner name, a boolean flag, a checks object and a
 * purpose object. The two resolver getters return null, and neither constructor stores the
 * resolvers it receives; the seven-argument constructor also forwards false for the flag and does
 * not keep its marker. equals accepts any SafetyConfig whose package name, flag, checks and access
 * level match, and hashCode mixes those same four values.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzcn;
import com.google.android.gms.internal.measurement.zzco;

public final class FileComplianceOptions extends SafetyConfig {
    public final String fileOwner;
    public final boolean hasDifferentDmaOwner;
    public final zzco fileChecks;
    public final zzcn filePurpose;

    public FileComplianceOptions(String fileOwner, boolean hasDifferentDmaOwner, zzco fileChecks, ForwardingResolver forwardingResolver, ProductGroupResolver productGroupResolver, zzcn filePurpose) {
        this.fileOwner = fileOwner;
        this.hasDifferentDmaOwner = hasDifferentDmaOwner;
        this.fileChecks = fileChecks;
        this.filePurpose = filePurpose;
    }

    @Override // app.core.SafetyConfig
    public final ForwardingResolver getPolicy() {
        return null;
    }

    @Override // app.core.SafetyConfig
    public final ProductGroupResolver getTrustProfile() {
        return null;
    }

    @Override // app.core.SafetyConfig
    public final zzco getChecks() {
        return this.fileChecks;
    }

    @Override // app.core.SafetyConfig
    public final zzcn getAccessLevel() {
        return this.filePurpose;
    }

    @Override // app.core.SafetyConfig
    public final String getPackageName() {
        return this.fileOwner;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SafetyConfig) {
            SafetyConfig t = (SafetyConfig) obj;
            // Comparison goes through the other object's SafetyConfig getters, so an instance of a
            // different implementation can be equal to this one.
            if (this.fileOwner.equals(t.getPackageName()) && this.hasDifferentDmaOwner == t.isRequireSignature() && this.fileChecks.equals(t.getChecks())) {
                t.getPolicy();
                t.getTrustProfile();
                if (this.filePurpose.equals(t.getAccessLevel())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override // app.core.SafetyConfig
    public final boolean isRequireSignature() {
        return this.hasDifferentDmaOwner;
    }

    @Override
    public final int hashCode() {
        // Each step XORs in one field and multiplies by 1000003, or by 583896283 before the last
        // field; the boolean contributes 1231 or 1237, as Boolean.hashCode does.
        return ((((((this.fileOwner.hashCode() ^ 1000003) * 1000003) ^ (this.hasDifferentDmaOwner ? 1231 : 1237)) * 1000003) ^ this.fileChecks.hashCode()) * 583896283) ^ this.filePurpose.hashCode();
    }

    @Override
    public final String toString() {
        String str = this.fileOwner;
        boolean z = this.hasDifferentDmaOwner;
        String valueOf = String.valueOf(this.fileChecks);
        String valueOf2 = String.valueOf(this.filePurpose);
        int length = str.length();
        int length2 = valueOf.length();
        int length3 = valueOf2.length();
        // Sizes the builder with 140 chars for the fixed text plus the lengths of the three
        // variable strings.
        StringBuilder sb = new StringBuilder(length + 140 + length2 + length3);
        sb.append("FileComplianceOptions{fileOwner=");
        sb.append(str);
        sb.append(", hasDifferentDmaOwner=");
        sb.append(z);
        sb.append(", fileChecks=");
        sb.append(valueOf);
        sb.append(", dataForwardingNotAllowedResolver=null, multipleProductIdGroupsResolver=null, filePurpose=");
        sb.append(valueOf2);
        sb.append("}");
        return sb.toString();
    }

    public FileComplianceOptions(String fileOwner, boolean hasDifferentDmaOwner, zzco fileChecks, ForwardingResolver forwardingResolver, ProductGroupResolver productGroupResolver, zzcn filePurpose, ComplianceMarker marker) {
        // Delegates with false and two nulls whatever flag and resolvers are passed, and does not
        // keep marker.
        this(fileOwner, false, fileChecks, null, null, filePurpose);
    }
}
