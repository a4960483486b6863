/*
 * Pairs a byte array with name and type strings; the constructor sets all three final fields once.
 */
package app.core;

public final class CachedResource {

    public final byte[] data;
    public final String name;

    public CachedResource(byte[] data, String name, String type) {
        this.data = data;
        this.name = name;
        this.type = type;
    }
    public final String type;
}
