/*
 * Holds seven int style constants that fill 2131361792 to 2131361798 without gaps, though they are
 * declared in name order rather than value order.
 */
package com.peltatec.appuilib;

public final class StyleResources
{

	public static final int Animation_Activity								= 2131361798;
	public static final int LRActivityTheme									= 2131361797;
	public static final int WalletFragmentDefaultButtonTextAppearance		= 2131361794;
	public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131361793;
	public static final int WalletFragmentDefaultDetailsTextAppearance		 = 2131361792;
	public static final int WalletFragmentDefaultStyle						   = 2131361795;
	public static final int lock_dialog_style								= 2131361796;
}
