package com.fenvetro.pipestone.common.protocol;

/**
 * The connection settings cannot be used (for example an encryption this client cannot set up);
 * retrying the same settings would fail again.
 */
public class ConfigurationException extends Exception {
    public ConfigurationException(String message) {
        super(message);
    }
}
