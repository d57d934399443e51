package com.peltatec.appuilib.view;

import java.util.Queue;

/**
 * Receives a finished pattern: the dot numbers 1-9 in drawn order. Returning true keeps the path
 * drawn, false clears it.
 */
public interface PointPathListener {
	/**
	 * The queue is the view's own path list, cleared when the next gesture starts.
	 */
	boolean onPathComplete(Queue path);
}
