/*
 * Compression choices sent as their ordinal int, so reordering the constants changes the wire
 * values; readFrom gives null rather than an error for an unknown value.
 */
package com.fenvetro.pipestone.common.io.ziped;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;

public enum CompressionMethod {
    NONE, ZLIB;

    public static final CompressionMethod[] VALUES = values();

    public static CompressionMethod readFrom(DataReader reader) throws IOException {
        int value = reader.readInt();
        return value > -1 && value < VALUES.length ? VALUES[value] : null;
    }

    public void writeTo(DataWriter writer) throws IOException {
        writer.writeInt(ordinal());
    }
}
