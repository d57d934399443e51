package com.peltatec.appuilib.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltatec.appuilib.IdResources;
import com.peltatec.appuilib.LayoutResources;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The clock page of the lock view: time, weekday and date in the date/time colour and the unlock
 * tips in their colour. The time is kept current while the page is shown.
 */
public class DefaultPageView extends RelativeLayout {
	LockView host;
	TextView timeText;
	TextView weekText;
	TextView dateText;
	TextView tipsText;
	int timeFormat = 1;

	private final Handler handler = new Handler();

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			updateTime();
			// Waits until the next whole minute; e.g. at 42.5 s past the minute the delay is 17500
			// ms.
			handler.postDelayed(this, 60000 - System.currentTimeMillis() % 60000);
		}
	};

	public DefaultPageView(Context context, LockView host) {
		this(context, host, LayoutResources.layout_iseven_page_slide);
	}

	DefaultPageView(Context context, LockView host, int layoutId) {
		super(context);
		LayoutInflater.from(context).inflate(layoutId, this);
		this.host = host;
		timeText = (TextView) findViewById(IdResources.keyguard_time);
		weekText = (TextView) findViewById(IdResources.keyguard_week);
		dateText = (TextView) findViewById(IdResources.keyguard_date);
		tipsText = (TextView) findViewById(IdResources.slide_text_view);
	}

	/**
	 * timeFormat 0 shows a 12-hour clock, any other value a 24-hour one.
	 */
	public void setConfig(int dateTimeColor, int unlockTipsColor, String unlockTips, int timeFormat) {
		this.timeFormat = timeFormat;
		timeText.setTextColor(dateTimeColor);
		weekText.setTextColor(dateTimeColor);
		dateText.setTextColor(dateTimeColor);
		tipsText.setTextColor(unlockTipsColor);
		tipsText.setText(unlockTips);
		updateTime();
	}

	void updateTime() {
		showTime(timeText, weekText, dateText, timeFormat);
	}

	/**
	 * Shows the current time (timeFormat 0 is 12-hour, else 24-hour), weekday and date.
	 */
	static void showTime(TextView timeText, TextView weekText, TextView dateText, int timeFormat) {
		Date now = new Date();
		// Formats use the default locale, so weekday and month names follow the device language.
		timeText.setText(new SimpleDateFormat(timeFormat == 0 ? "h:mm" : "HH:mm").format(now));
		weekText.setText(new SimpleDateFormat("EEEE").format(now));
		dateText.setText(new SimpleDateFormat("MMMM d").format(now));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		onStart();
	}

	public void onStart() {
		// Removing first keeps a repeated onStart from running two tick chains.
		handler.removeCallbacks(tick);
		tick.run();
	}

	public void onStop() {
		handler.removeCallbacks(tick);
	}
}
