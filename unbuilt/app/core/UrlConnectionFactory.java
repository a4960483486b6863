/*
 * An abstract factory for opening URL connections with an extra string argument. getFactory
 * returns the shared default instance.
 */
package app.core;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public abstract class UrlConnectionFactory {
    public static UrlConnectionFactory defaultFactory = new DefaultUrlConnectionFactory(null);

    public abstract URLConnection openConnection(URL url, String str) throws IOException;

    /**
     * Reads defaultFactory while holding the class lock, so it sees any value that was assigned
     * under that same lock.
     */
    public static synchronized UrlConnectionFactory getFactory() {
        UrlConnectionFactory urlConnectionFactory;
        synchronized (UrlConnectionFactory.class) {
            urlConnectionFactory = defaultFactory;
        }
        return urlConnectionFactory;
    }
}
