/*
 * Holds int id constants that code and layouts share so an element can be found by a fixed number.
 * The fields are declared in name order, but the values are not: item1 is 2131558482, item1_txt is
 * 2131558483 and item1_select_tag is 2131558484, even though the tag is declared before the text.
 * The values therefore carry no order that code can rely on. As compile-time constants, they are
 * copied into every class that reads them, so a change here needs those readers rebuilt.
 */
package com.peltatec.appuilib;

public final class IdResources
{

	/**
	 * ad_viewpager and ad_viewpager_index are 23 apart, at 2131558480 and 2131558503, so the index
	 * id cannot be derived from the pager id.
	 */
	public static final int ad_viewpager				 = 2131558480;
	public static final int ad_viewpager_index		   = 2131558503;
	public static final int app_description			  = 2131558479;
	public static final int app_icon					 = 2131558477;
	public static final int app_listview				 = 2131558476;
	public static final int app_name					 = 2131558478;
	public static final int battery_value				= 2131558518;
	public static final int book_now					 = 2131558414;
	public static final int btn_cancel				   = 2131558473;
	public static final int btn_download				 = 2131558472;
	public static final int btn_exit					 = 2131558474;
	public static final int btn_ignore					= 2131558490;
	public static final int btn_later					 = 2131558494;
	public static final int btn_more					  = 2131558475;
	public static final int btn_ok						= 2131558469;
	public static final int btn_yes					   = 2131558489;
	public static final int buyButton					 = 2131558410;
	public static final int buy_now					   = 2131558415;
	public static final int buy_with_google			   = 2131558416;
	public static final int classic					   = 2131558417;
	public static final int color_picker_view			= 2131558466;
	public static final int curr_tips					= 2131558431;
	public static final int dialog_btn_cancel			= 2131558488;
	public static final int dialog_btn_yes				= 2131558499;
	public static final int dialog_layout				= 2131558464;
	public static final int energy_display			   = 2131558517;
	public static final int grayscale					= 2131558418;
	public static final int holo_dark					= 2131558405;
	public static final int holo_light				   = 2131558406;
	/**
	 * hybrid holds 2131558400, the smallest value here. Together with the ids up to lianfeng at
	 * 2131558421, it forms one unbroken run of 22 values, scattered through the file by name
	 * order.
	 */
	public static final int hybrid					   = 2131558400;
	public static final int icon_poor					= 2131558493;
	public static final int input_length_tips			= 2131558498;
	public static final int iphone					   = 2131558420;
	public static final int isix_btn_cancel			   = 2131558527;
	public static final int isix_keyboard				= 2131558528;
	public static final int isix_passcode_layout		 = 2131558524;
	public static final int isix_pattern_layout		  = 2131558525;
	public static final int isix_pattern_view			= 2131558526;
	public static final int isix_unlock_tips			 = 2131558521;
	public static final int item1					  = 2131558482;
	public static final int item1_select_tag			 = 2131558484;
	public static final int item1_txt					= 2131558483;
	public static final int item2					  = 2131558485;
	public static final int item2_select_tag			 = 2131558487;
	public static final int item2_txt					= 2131558486;
	public static final int iv_download				   = 2131558501;
	public static final int iv_icon					   = 2131558500;
	public static final int iv_left					   = 2131558436;
	/**
	 * keyguard_time, keyguard_date and keyguard_week take 2131558504, 2131558505 and 2131558506 in
	 * that order, so time comes first by value although date is declared first.
	 */
	public static final int keyguard_date				 = 2131558505;
	public static final int keyguard_time				 = 2131558504;
	public static final int keyguard_week				 = 2131558506;
	public static final int layout					   = 2131558491;
	public static final int lianfeng					  = 2131558421;
	public static final int live_wallpaper_view		   = 2131558471;
	public static final int ll_header_bar				= 2131558435;
	public static final int lock_month				   = 2131558516;
	public static final int lock_time					= 2131558514;
	public static final int lock_viewpager			   = 2131558509;
	public static final int lock_week					 = 2131558515;
	public static final int lv_promotion				 = 2131558437;
	/**
	 * match_parent and wrap_content here are just the ids 2131558412 and 2131558413. They are not
	 * the -1 and -2 of ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT, so they must not be
	 * passed where a layout size is expected.
	 */
	public static final int match_parent				 = 2131558412;
	public static final int monochrome				   = 2131558419;
	public static final int new_color_panel			  = 2131558468;
	public static final int none					   = 2131558401;
	public static final int normal						= 2131558402;
	public static final int old_color_panel			  = 2131558467;
	/**
	 * The page ids run page_code_cancel, page_pattern_tips, page_pattern_view, page_pattern_cancel
	 * over 2131558510 to 2131558513, which differs from their declaration order.
	 */
	public static final int page_code_cancel			 = 2131558510;
	public static final int page_pattern_cancel		   = 2131558513;
	public static final int page_pattern_tips			= 2131558511;
	public static final int page_pattern_view			= 2131558512;
	public static final int password_key				 = 2131558535;
	public static final int password_key_index		   = 2131558432;
	public static final int password_view				= 2131558433;
	public static final int production				   = 2131558407;
	/**
	 * The pull-to-refresh ids hold the four highest values in the class, 2131558536 to 2131558539.
	 * Progress has the lowest of them, although image is declared first.
	 */
	public static final int pull_to_refresh_image	  = 2131558537;
	public static final int pull_to_refresh_progress	  = 2131558536;
	public static final int pull_to_refresh_text	 = 2131558538;
	public static final int pull_to_refresh_updated_at	= 2131558539;
	public static final int rate_btn_later			  = 2131558496;
	public static final int rate_btn_yes				 = 2131558495;
	public static final int sandbox					   = 2131558408;
	public static final int satellite					 = 2131558403;
	public static final int selectionDetails			 = 2131558411;
	public static final int slide_text_view			  = 2131558507;
	public static final int strict_sandbox			   = 2131558409;
	public static final int terrain					   = 2131558404;
	public static final int title						 = 2131558470;
	public static final int title_tv					  = 2131558481;
	public static final int tv_description			   = 2131558502;
	public static final int tv_title					 = 2131558492;
	public static final int unlock_block				 = 2131558523;
	public static final int unlock_block_layout		  = 2131558522;
	public static final int unlock_block_shodow_layout = 2131558520;
	/**
	 * unlock_main_layout, unlock_block_shodow_layout, isix_unlock_tips, unlock_block_layout,
	 * unlock_block and the other isix ids together fill 2131558519 to 2131558528 with no gap.
	 */
	public static final int unlock_main_layout		   = 2131558519;
	public static final int unlock_text_et			   = 2131558497;
	public static final int view_layout				   = 2131558465;
	public static final int wallpaper_preview			= 2131558508;
	public static final int wrap_content				 = 2131558413;
}
