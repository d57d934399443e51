package com.peltatec.appuilib;

/**
 * Color resource ids; each value must match the id the resource build assigned.
 */
public final class ColorResources
{
	public static final int white = 2131165184;
}
