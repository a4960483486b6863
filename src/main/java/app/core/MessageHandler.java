/*
 * Declares hooks that get a DataWriter on send and a DataReader on receive.
 */
package app.core;

import java.io.IOException;

public interface MessageHandler {
    void onMessageSent(DataWriter dataWriter) throws IOException;

    void onMessageReceived(DataReader dataReader) throws IOException;
}
