/*
 * Holds int layout constants declared in name order, with values that rise along that order from
 * activity_promotion at 2130903043 to pull_to_refresh_footer at 2130903072. The run has gaps, so a
 * layout's value cannot be worked out from its neighbour's.
 */
package com.peltatec.appuilib;

public final class LayoutResources
{

	public static final int activity_promotion		 = 2130903043;
	/**
	 * The values skip from 2130903043 straight to 2130903047 here.
	 */
	public static final int dialog_color_picker		= 2130903047;
	public static final int dialog_exit_live_app	   = 2130903048;
	public static final int dialog_exit_recommend_app  = 2130903049;
	public static final int dialog_exit_recommend_app_item = 2130903050;
	public static final int dialog_exit_recommend_single_app = 2130903051;
	public static final int dialog_item_select		  = 2130903052;
	public static final int dialog_prevent_uninstall	= 2130903053;
	public static final int dialog_promotion_view	   = 2130903054;
	public static final int dialog_rate				 = 2130903055;
	public static final int dialog_rate_view		 = 2130903056;
	public static final int dialog_unlock_text_edit	= 2130903057;
	public static final int item_promotion_list		= 2130903058;
	public static final int item_promotion_list_bak	= 2130903059;
	public static final int layout_ad_viewpager		= 2130903060;
	public static final int layout_iseven_iphone_page_slide = 2130903061;
	public static final int layout_iseven_lock_view	= 2130903062;
	public static final int layout_iseven_page_password = 2130903063;
	public static final int layout_iseven_page_pattern = 2130903064;
	public static final int layout_iseven_page_slide   = 2130903065;
	public static final int layout_isix_lock_view	   = 2130903066;
	/**
	 * The values jump from 2130903066 to 2130903069 here, skipping two numbers.
	 */
	public static final int layout_rate_view		   = 2130903069;
	public static final int main						= 2130903070;
	public static final int password_key_item		   = 2130903071;
	public static final int pull_to_refresh_footer	  = 2130903072;
}
