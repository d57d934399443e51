package com.peltatec.appuilib.util;

/**
 * Receives the result of a dialog or task.
 */
public interface ResultCallback<T, R> {
	/**
	 * The return value is the caller's choice; InputDialog uses Void.
	 */
	R onResult(T data);
}
