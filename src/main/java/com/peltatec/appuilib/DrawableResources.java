/*
 * Holds int constants for drawable entries, one fixed number per image or selector name. The
 * values rise with the names in string sort order, so neighbours in the list are often exactly one
 * apart. The runs have gaps, though, so no value should be worked out from another. Because every
 * field is static final and set from a literal, Java treats them as compile-time constants and
 * copies the numbers into each class that reads them, so changing a value here needs those readers
 * rebuilt too.
 */
package com.peltatec.appuilib;

public final class DrawableResources
{

	public static final int app_icon_default			  = 2130837505;
	public static final int app_promotion_big_img_default = 2130837506;
	/**
	 * The battery names sort as strings, so battery_10 to battery_17 come straight after
	 * battery_1, and battery_2 only follows battery_17. As a result, battery_1 plus one gives
	 * 2130837508, which is battery_10, while battery_2 is 2130837516. A level must therefore be
	 * picked by name, not by adding an offset to battery_1.
	 */
	public static final int battery_1					 = 2130837507;
	public static final int battery_10					= 2130837508;
	public static final int battery_11					= 2130837509;
	public static final int battery_12					= 2130837510;
	public static final int battery_13					= 2130837511;
	public static final int battery_14					= 2130837512;
	public static final int battery_15					= 2130837513;
	public static final int battery_16					= 2130837514;
	public static final int battery_17					= 2130837515;
	public static final int battery_2					 = 2130837516;
	public static final int battery_3					 = 2130837517;
	public static final int battery_4					 = 2130837518;
	public static final int battery_5					 = 2130837519;
	public static final int battery_6					 = 2130837520;
	public static final int battery_7					 = 2130837521;
	public static final int battery_8					 = 2130837522;
	public static final int battery_9					 = 2130837523;
	/**
	 * The values jump from battery_9's 2130837523 to 2130837537 here, a gap of fourteen, so this
	 * entry is not the last battery value plus one.
	 */
	public static final int bg_com_list				   = 2130837537;
	public static final int btn_cancel_selector		   = 2130837552;
	public static final int btn_download_blue00		   = 2130837553;
	public static final int btn_download_blue01		   = 2130837554;
	public static final int btn_download_green			= 2130837555;
	public static final int btn_download_lightblue00	  = 2130837556;
	public static final int btn_download_lightblue01	  = 2130837557;
	public static final int btn_headerbar_back_n		  = 2130837558;
	/**
	 * From here through ic_plusone_tall_off_client the values run unbroken, one per name, from
	 * 2130837559 to 2130837597, covering all the sign-in button variants, the dialog selectors and
	 * the plus-one images.
	 */
	public static final int common_signin_btn_icon_dark   = 2130837559;
	public static final int common_signin_btn_icon_disabled_dark = 2130837560;
	public static final int common_signin_btn_icon_disabled_focus_dark = 2130837561;
	public static final int common_signin_btn_icon_disabled_focus_light = 2130837562;
	public static final int common_signin_btn_icon_disabled_light = 2130837563;
	public static final int common_signin_btn_icon_focus_dark = 2130837564;
	public static final int common_signin_btn_icon_focus_light = 2130837565;
	public static final int common_signin_btn_icon_light = 2130837566;
	public static final int common_signin_btn_icon_normal_dark = 2130837567;
	public static final int common_signin_btn_icon_normal_light = 2130837568;
	public static final int common_signin_btn_icon_pressed_dark = 2130837569;
	public static final int common_signin_btn_icon_pressed_light = 2130837570;
	public static final int common_signin_btn_text_dark   = 2130837571;
	public static final int common_signin_btn_text_disabled_dark = 2130837572;
	public static final int common_signin_btn_text_disabled_focus_dark = 2130837573;
	public static final int common_signin_btn_text_disabled_focus_light = 2130837574;
	public static final int common_signin_btn_text_disabled_light = 2130837575;
	public static final int common_signin_btn_text_focus_dark = 2130837576;
	public static final int common_signin_btn_text_focus_light = 2130837577;
	public static final int common_signin_btn_text_light  = 2130837578;
	public static final int common_signin_btn_text_normal_dark = 2130837579;
	public static final int common_signin_btn_text_normal_light = 2130837580;
	public static final int common_signin_btn_text_pressed_dark = 2130837581;
	public static final int common_signin_btn_text_pressed_light = 2130837582;
	public static final int dialog_item_bg_selector	   = 2130837583;
	public static final int dialog_item_selected		  = 2130837584;
	public static final int dialog_item_unselected		= 2130837585;
	public static final int dialog_middle_btn_selector	= 2130837586;
	public static final int dialog_negative_btn_selector  = 2130837587;
	public static final int dialog_positive_btn_selector  = 2130837588;
	public static final int download_animation			= 2130837589;
	public static final int drop						  = 2130837590;
	public static final int edit_bg					   = 2130837591;
	public static final int editdel_delete				= 2130837592;
	public static final int ic_launcher_market_holo	   = 2130837593;
	public static final int ic_plusone_medium_off_client  = 2130837594;
	public static final int ic_plusone_small_off_client   = 2130837595;
	public static final int ic_plusone_standard_off_client = 2130837596;
	public static final int ic_plusone_tall_off_client	= 2130837597;
	/**
	 * The values skip 2130837598 here, and later also 2130837601 and 2130837602, 2130837606,
	 * 2130837610 to 2130837615 and 2130837617. A name's value therefore cannot be found by
	 * counting entries from an earlier one.
	 */
	public static final int icon_back					 = 2130837599;
	public static final int icon_color_picker_arrow	   = 2130837600;
	public static final int icon_firefly2				 = 2130837603;
	public static final int icon_five_star				= 2130837604;
	public static final int icon_google_plus			  = 2130837605;
	public static final int icon_poor01				   = 2130837607;
	public static final int icon_poor02				   = 2130837608;
	public static final int icon_poor_animation			= 2130837609;
	public static final int icon_tick					  = 2130837616;
	/**
	 * index_dot_normal and index_dot_selected, like the other normal and selected pairs in this
	 * list, are two separate constants one apart; nothing here links them beyond that.
	 */
	public static final int index_dot_normal			   = 2130837618;
	public static final int index_dot_selected			 = 2130837619;
	/**
	 * The isix entries fill 2130837620 to 2130837628 with no gap, and a selector entry takes the
	 * number right after its nor and sel images, for example isix_keyboard_btn_selector is
	 * 2130837626.
	 */
	public static final int isix_cancel_btn_normal		 = 2130837620;
	public static final int isix_cancel_btn_pressed		= 2130837621;
	public static final int isix_half_translate_black_bg  = 2130837622;
	public static final int isix_input_code_bg			= 2130837623;
	public static final int isix_keyboard_btn_nor		 = 2130837624;
	public static final int isix_keyboard_btn_sel		 = 2130837625;
	public static final int isix_keyboard_btn_selector	= 2130837626;
	public static final int isix_slide_line			   = 2130837627;
	public static final int isix_slider				   = 2130837628;
	/**
	 * After a skip of 2130837629 and 2130837630, the values run unbroken again from
	 * password_key_bg_normal at 2130837631 to pull_to_refresh_header_background at 2130837648.
	 */
	public static final int password_key_bg_normal		= 2130837631;
	public static final int password_key_bg_pressed	   = 2130837632;
	public static final int password_key_bg_selector	  = 2130837633;
	public static final int pattern_dot_normal			= 2130837634;
	public static final int pattern_dot_selected		  = 2130837635;
	public static final int powered_by_google_dark		= 2130837636;
	public static final int powered_by_google_light	   = 2130837637;
	public static final int prevent_uninstall_icon		= 2130837638;
	public static final int promotion_app_ad_moon_lock	= 2130837639;
	public static final int promotion_app_big_img_moon_lock = 2130837640;
	public static final int promotion_big_img_app_lock	= 2130837641;
	public static final int promotion_big_img_freecup_launcher = 2130837642;
	public static final int promotion_big_img_neon_lock   = 2130837643;
	public static final int promotion_big_img_stephen_fingerprint_lock = 2130837644;
	public static final int promotion_icon_app_lock	   = 2130837645;
	public static final int promotion_icon_freecup_launcher = 2130837646;
	public static final int promotion_icon_neon_lock	  = 2130837647;
	public static final int pull_to_refresh_header_background = 2130837648;
	/**
	 * Three values, 2130837649 to 2130837651, are skipped before this entry, after which the list
	 * ends in a gapless run up to white_point_sel at 2130837658, the highest value in the class.
	 */
	public static final int selector_btn_normal		   = 2130837652;
	public static final int switch_off					= 2130837653;
	public static final int switch_on					 = 2130837654;
	public static final int text_color_selector		   = 2130837655;
	public static final int transparent_bg				= 2130837656;
	public static final int white_point_nor			   = 2130837657;
	public static final int white_point_sel			   = 2130837658;
}
