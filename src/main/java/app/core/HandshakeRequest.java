/*
 * Holds the fields of a handshake message and serializes them to a DataWriter in a fixed order.
 * The constructor checks its input: the compression and encryption lists must be non-null and
 * non-empty, and the checksum and client info must be non-null, or it throws. writeTo writes a
 * leading constant int 2, then the checksum, the two size-prefixed lists, the API version and the
 * client info, so a reader must read them back in that same order.
 */
package app.core;

import com.fenvetro.pipestone.common.io.ziped.CompressionMethod;

import java.util.Objects;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class HandshakeRequest {
    public final List compressionMethods;
    public final List encryptionOptions;
    public final int apiVersion;
    public final String checksum;
    public final ClientInfo clientInfo;

    public HandshakeRequest(List compression, List encryption, int apiVersion, String
        checksum, ClientInfo clientInfo) {
        // The checks run in order, so when both lists are empty the compression error is the one
        // reported.
        if(compression == null || compression.isEmpty()) {
            throw new IllegalArgumentException("Empty list of compression methods");
        }
        else {
            // unmodifiableList gives a read-only view of the caller's list rather than a copy, so
            // later changes the caller makes to that list still show through here.
            this.compressionMethods = Collections.unmodifiableList(compression);
            if(encryption == null || encryption.isEmpty()) {
                throw new IllegalArgumentException("Empty list of encryption options");
            }
            else {
                this.encryptionOptions = Collections.unmodifiableList(encryption);
                this.apiVersion = apiVersion;
                // requireNonNull throws a NullPointerException that carries this message when
                // checksum is null.
                this.checksum = Objects.requireNonNull(checksum, "Checksum can\'t be null");
                this.clientInfo = Objects.requireNonNull(clientInfo, "Client info can\'t be null");
            }
        }
    }

    public void writeTo(DataWriter out) throws IOException {
        out.writeInt(2);
        out.writeString(this.checksum);
        this.writeCompressionMethods(out);
        this.writeEncryptionOptions(out);
        out.writeInt(this.apiVersion);
        this.clientInfo.writeTo(out);
    }

    public final void writeCompressionMethods(DataWriter out) throws IOException {
        // The count comes first so the reader knows how many entries follow; for example, two
        // methods write 2 and then the two serialized entries.
        out.writeInt(this.compressionMethods.size());
        Iterator compIter = this.compressionMethods.iterator();
        while (compIter.hasNext()) {
            // The list is raw, so its element types are not checked; this cast throws
            // ClassCastException if it holds anything other than a CompressionMethod.
            CompressionMethod next = (CompressionMethod) compIter.next();
            next.writeTo(out);
        }
    }

    public final void writeEncryptionOptions(DataWriter out) throws IOException {
        out.writeInt(this.encryptionOptions.size());
        Iterator encIter = this.encryptionOptions.iterator();
        while (encIter.hasNext()) {
            // As with compression, any element that is not an EncryptionOption makes this cast
            // throw ClassCastException.
            EncryptionOption next = (EncryptionOption) encIter.next();
            next.writeTo(out);
        }
    }

    @Override
    public String toString() {
        // The lists and the client info are printed through their own toString methods.
        return "HandshakeRequest{compression=" + this.compressionMethods +
            ", encryption=" +
            this.encryptionOptions +
            ", apiVersion=" +
            this.apiVersion +
            ", checksum=" +
            this.checksum +
            ", clientInfo=" +
            this.clientInfo +
            "}";
    }
}
