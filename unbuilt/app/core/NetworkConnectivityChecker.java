/*
 * Answers whether the device has a connected active network, and reads an HTTP response body into
 * a byte array. isNetworkConnected calls ensureInitialized before asking the system
 * ConnectivityManager. readResponse only forwards to readResponseBytes and ignores the checker
 * argument.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class NetworkConnectivityChecker extends ManagedComponent {
    public NetworkConnectivityChecker(MeasurementComponent component) {
        super(component);
    }

    @Override
    public final boolean onInitialize() {
        return false;
    }

    public final boolean isNetworkConnected() {
        NetworkInfo activeNetworkInfo;
        ensureInitialized();
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService("connectivity");
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            // A SecurityException, such as when the network-state permission is missing, is
            // treated as no active network, so the method returns false instead of failing.
            try {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (SecurityException e) {
                activeNetworkInfo = null;
            }
            networkInfo = activeNetworkInfo;
        }
        // A missing ConnectivityManager and no active network both give false.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static byte[] readResponseBytes(HttpURLConnection httpURLConnection) throws IOException {
        InputStream inputStream = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            inputStream = httpURLConnection.getInputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                // Reads at most 1024 bytes at a time until read returns zero or -1; for example, a
                // 2500-byte body may arrive as 1024, 1024 and 452 bytes.
                if (read > 0) {
                    byteArrayOutputStream.write(buffer, 0, read);
                } else {
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    return byteArray;
                }
            }
        } catch (Throwable e) {
            // The stream is closed on any failure, and the original exception is rethrown.
            if (inputStream != null) {
                inputStream.close();
            }
            throw e;
        }
    }

    public static byte[] readResponse(NetworkConnectivityChecker checker, HttpURLConnection httpURLConnection) throws IOException {
        return readResponseBytes(httpURLConnection);
    }
}
