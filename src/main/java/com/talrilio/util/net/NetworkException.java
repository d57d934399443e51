package com.talrilio.util.net;

/**
 * Checked exception for network failures, carrying the underlying IOException as its cause when
 * there is one.
 */
public class NetworkException extends Exception {

    public NetworkException() {
    }

    /**
     * Create a new NetworkException with a message.
     * 
     * @param message
     *            the error message.
     */
    public NetworkException(String message) {
        super(message);
    }

    /**
     * Create a new NetworkException with a message and an originating
     * Throwable.
     * 
     * @param message
     *            the error message.
     * @param throwable
     *            the originating throwable.
     */
    public NetworkException(String message, Throwable throwable) {
        super(message, throwable);
    }

}
