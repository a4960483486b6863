/*
 * Value object for an integrity token request, holding a nonce and an optional cloud project
 * number, with the network field always null. equals, hashCode and toString work from these
 * values, and a() and b() hand the project number and the nonce to the base class.
 */
package app.core;

import com.google.android.play.core.integrity.IntegrityTokenRequest;

public final class IntegrityTokenRequestValue extends IntegrityTokenRequest {
    public final String nonce;
    public final Long cloudProjectNumber;
    public final Object network;

    public IntegrityTokenRequestValue(String str, Long l, Object obj, RequestBuilder builder) {
        this.nonce = str;
        this.cloudProjectNumber = l;
        this.network = null;
    }

    public String toString() {
        String str = "IntegrityTokenRequest{nonce=" + this.nonce + ", cloudProjectNumber=" + this.cloudProjectNumber;
        // supportsNetwork always returns true, so the text always ends with ", network=null}".
        return (supportsNetwork() ? str.concat(", network=null") : str).concat("}");
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        boolean z = false;
        if (o instanceof IntegrityTokenRequest) {
            IntegrityTokenRequest integrityTokenRequest = (IntegrityTokenRequest) o;
            // Any IntegrityTokenRequest whose b() and a() match this nonce and project number
            // counts as equal; a null nonce here would throw.
            if (this.nonce.equals(integrityTokenRequest.b())) {
                Long l = this.cloudProjectNumber;
                if (l == null ? integrityTokenRequest.a() == null : l.equals(integrityTokenRequest.a())) {
                    z = true;
                }
            }
        }
        if (o instanceof IntegrityTokenRequestValue && supportsNetwork()) {
            IntegrityTokenRequestValue other = (IntegrityTokenRequestValue) o;
            if (z) {
                // the network is always null on both sides
                Object otherNetwork = other.network;
                return true;
            }
            return false;
        }
        return z;
    }

    public final int hashCode() {
        // With supportsNetwork true, the value is (nonce hash ^ 1000003) * 1000003, then XOR the
        // project number hash (0 when absent), then multiplied by 1000003 again; overflow wraps
        // silently.
        int hashCode = (this.nonce.hashCode() ^ 1000003) * 1000003;
        Long l = this.cloudProjectNumber;
        int hashCode2 = hashCode ^ (l == null ? 0 : l.hashCode());
        return supportsNetwork() ? hashCode2 * 1000003 : hashCode2;
    }

    public static boolean supportsNetwork() {
        return true;
    }

    @Override // com.google.android.play.core.integrity.IntegrityTokenRequest
    public final Long a() {
        return this.cloudProjectNumber;
    }

    @Override // com.google.android.play.core.integrity.IntegrityTokenRequest
    public final String b() {
        return this.nonce;
    }
}
