package com.evtanix.exception;

/**
 * Thrown when no more receivers can be registered.
 */
public class QueueFullException extends Exception {

    public QueueFullException(String message) {
        super(message);
    }
}
