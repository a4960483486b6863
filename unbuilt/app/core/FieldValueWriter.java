/*
 * Writes exactly one value per field through an encoder. prepare sets the field and the inline
 * flag and clears the written mark; one add call then forwards its value together with them. A
 * second add before the next prepare throws EncodingException, so the returned this cannot be used
 * to chain writes.
 */
package app.core;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

public class FieldValueWriter implements ValueContext {
    public FieldInfo currentField;
    public final com.google.firebase.encoders.proto.b encoder;
    public boolean inline = false;
    public boolean valueWritten = false;

    public FieldValueWriter(com.google.firebase.encoders.proto.b encoder) {
        this.encoder = encoder;
    }

    public final void markValueWritten() {
        if (this.valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueWritten = true;
    }

    public void prepare(FieldInfo field, boolean inline) {
        // Clearing the mark here is what allows the next field's value. Without it, every later
        // add would throw.
        this.valueWritten = false;
        this.currentField = field;
        this.inline = inline;
    }

    @Override
    public ValueContext addString(String str) throws IOException {
        markValueWritten();
        this.encoder.o(this.currentField, str, this.inline);
        return this;
    }

    @Override
    public ValueContext addBoolean(boolean z) throws IOException {
        markValueWritten();
        this.encoder.l(this.currentField, z, this.inline);
        return this;
    }
}
