/*
 * Immutable wrapper around a non-null encoding name, compared and hashed by that name alone.
 */
package app.core;

public final class Encoding {

    public final String name;

    public static Encoding of(String encoding) {
        return new Encoding(encoding);
    }

    public Encoding(String name) {
        // Rejecting null here lets equals and hashCode call methods on name without guards.
        if (name == null) throw new NullPointerException("name is null");
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Encoding)) return false;
        return name.equals(((Encoding) o).name);
    }

    @Override
    public int hashCode() {
        // 1000003 XOR the name's hash, so Encodings with equal names hash alike.
        int h = 1000003;
        h ^= name.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
