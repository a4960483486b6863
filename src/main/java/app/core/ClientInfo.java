package app.core;

import java.io.IOException;
import java.util.Objects;

/**
 * Who is connecting: the application's name and version, sent at the end of the handshake
 * request.
 */
public class ClientInfo {
    public final String name;
    public final String version;

    public ClientInfo(String name, String version) {
        this.name = Objects.requireNonNull(name);
        this.version = Objects.requireNonNull(version);
    }

    public void writeTo(DataWriter out) throws IOException {
        out.writeString(name);
        out.writeString(version);
    }

    public static ClientInfo readFrom(DataReader in) throws IOException {
        return new ClientInfo(in.readString(), in.readString());
    }

    @Override
    public String toString() {
        return name + "/" + version;
    }
}
