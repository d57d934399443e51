/*
 * Holds a single int constant, unlock, set to 2131099648.
 */
package com.peltatec.appuilib;

public final class UnlockResources
{
	public static final int unlock = 2131099648;
}
