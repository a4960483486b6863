/*
 * Encryption choices, each with a label and a minimum key strength; RSA reads its minimum once
 * from a system property at class load, defaulting to 256.
 */
package com.fenvetro.pipestone.common.io.encrypted;

public enum EncryptionType {
    NONE("NONE", 0), RSA("RSA", Integer.getInteger("pipestone.encryption.rsa.minimum.key.strength", 256));

    public final int minimumKeyStrength;
    public final String label;

    EncryptionType(String label, int minimumKeyStrength) {
        this.label = label;
        this.minimumKeyStrength = minimumKeyStrength;
    }

    public int getMinimumKeyStrength() {
        return minimumKeyStrength;
    }
}
