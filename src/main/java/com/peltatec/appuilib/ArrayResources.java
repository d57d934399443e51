/*
 * Holds four int array constants that fill 2131427328 to 2131427331 without a gap, though they are
 * declared out of value order.
 */
package com.peltatec.appuilib;

public final class ArrayResources
{

	public static final int week				= 2131427328;
	public static final int arr_month			= 2131427331;
	public static final int arr_week_abbreviation = 2131427329;
	public static final int arr_week_complete	 = 2131427330;
}
