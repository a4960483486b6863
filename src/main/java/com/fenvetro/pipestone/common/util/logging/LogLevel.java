package com.fenvetro.pipestone.common.util.logging;

/**
 * Severity of a pipestone log message, lowest first.
 */
public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR
}
