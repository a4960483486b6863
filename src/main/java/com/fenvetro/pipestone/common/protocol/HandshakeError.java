/*
 * A failed handshake, described by a code and a text description, neither of which may be null.
 * readFrom reads an int code and then a string, in that order, and maps unknown codes to UNKNOWN
 * instead of failing. Equality and hashing combine both fields.
 */
package com.fenvetro.pipestone.common.protocol;

import java.util.Objects;

import java.io.IOException;

import app.core.DataReader;

public class HandshakeError {
    public final Code code;
    public final String description;

    public enum Code {
        UNKNOWN, UNSUPPORTED_COMPRESSION, UNSUPPORTED_SERIALIZATION, UNSUPPORTED_ENCRYPTION, INVALID_ENCRYPTION, INVALID_CHECKSUM;

        /**
         * values() builds a new array on each call, so one copy is kept for lookups.
         */
        public final static Code[] VALUES = values();

        public static Code readFrom(DataReader reader) throws IOException {
            final int value = reader.readInt();
            // Six codes exist (0 to 5), so for example -1 or 6 both read as UNKNOWN.
            return value < 0 || value >= VALUES.length ? UNKNOWN : VALUES[value];
        }
    }

    public HandshakeError(Code code, String description) {
        Objects.requireNonNull(code);
        this.code = code;
        Objects.requireNonNull(description);
        this.description = description;
    }

    public static HandshakeError readFrom(DataReader reader) throws IOException {
        // Java evaluates arguments left to right, so the code is read before the description,
        // matching the wire order.
        return new HandshakeError(Code.readFrom(reader), reader.readString());
    }

    public String getDescription() {
        return description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        HandshakeError that = (HandshakeError) o;

        if (code != that.code)
            return false;

        return description.equals(that.description);
    }

    @Override
    public int hashCode() {
        int result = code.hashCode();
        result = 31 * result + description.hashCode();

        return result;

    }

    @Override
    public String toString() {
        return "HandshakeError{" +
                "code=" + code +
                ", description='" + description + '\'' +
                '}';
    }
}
