/*
 * Holds six int animation constants whose values run one after another, 2130968576 to 2130968581,
 * in the same order as their names.
 */
package com.peltatec.appuilib;

public final class AnimationResources
{
	public static final int in_from_left		 = 2130968576;
	public static final int in_from_right		= 2130968577;
	public static final int input_error_anim	 = 2130968578;
	public static final int none_animation	   = 2130968579;
	public static final int out_to_left		  = 2130968580;
	public static final int out_to_right		 = 2130968581;
}
