/*
 * Stream decoder whose typed reads each pass this reader to one DataInputDecoder, created per
 * instance, which decodes a boolean, a packed int, a packed long or a string from it.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public abstract class ProtoReader extends StreamDecoderBase {
    public final DataInputDecoder varintReader;

    public ProtoReader(InputStream inputStream) {
        super(inputStream);
        this.varintReader = new DataInputDecoder();
    }

    public boolean readBoolean() throws IOException {
        return this.varintReader.readBoolean(this);
    }

    public int readInt() throws IOException {
        return this.varintReader.readPackedInt(this);
    }

    public long readLong() throws IOException {
        return this.varintReader.readPackedLong(this);
    }

    public String readString() throws IOException {
        return this.varintReader.readString(this);
    }
}
