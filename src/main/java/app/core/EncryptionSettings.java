/*
 * Holds an encryption configuration in final fields: a type, an optional public key and a session
 * key strength, all checked in the constructor. The checks run in order. A null type throws
 * NullPointerException. Any type other than NONE without a non-empty public key throws
 * IllegalArgumentException, and so does a strength below the type's minimum. DEFAULT and the
 * one-argument constructor pass a null key and strength 0.
 */
package app.core;

import com.fenvetro.pipestone.common.io.encrypted.EncryptionType;

import java.util.Objects;

public class EncryptionSettings {

    public static final EncryptionSettings DEFAULT = new EncryptionSettings(EncryptionType.NONE);

    public final EncryptionType type;
    public final String publicKey;
    public final int sessionKeyStrength;

    public EncryptionSettings(EncryptionType type) {
        this(type, null, 0);
    }

    public EncryptionSettings(EncryptionType type,
                              String publicKey,
                              int sessionKeyStrength) {
        Objects.requireNonNull(type);
        this.type = type;
        if (type != EncryptionType.NONE && (publicKey == null || publicKey.isEmpty())) {
            throw new IllegalArgumentException("Cannot use encryption without public key");
        }
        this.publicKey = publicKey;
        if (sessionKeyStrength < type.getMinimumKeyStrength()) {
            throw new IllegalArgumentException("Session key is too weak, minimum strenght is " + type.getMinimumKeyStrength() + " but you provided " + sessionKeyStrength);
        }
        this.sessionKeyStrength = sessionKeyStrength;
    }

    @Override
    public String toString() {
        return type + "(" + sessionKeyStrength + "," + publicKey + ")";
    }
}
