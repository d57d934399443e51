/*
 * Adds a tappable footer to a ListView and keeps the footer's look in step with a two-value
 * refresh state. prepareForRefresh switches the footer to its spinner and refreshing text.
 * startRefresh hands the work to the listener. The owner must call onRefreshComplete to return to
 * the tap state, which also stamps the update time. Those first two methods are package-private,
 * so callers in this package, such as the footer's click listener, can drive them.
 */
package com.talrilio.util.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrilio.util.LayoutIds;
import com.talrilio.util.PullToRefreshIds;
import com.talrilio.util.StringIds;

import java.util.Date;

/**
 * 下拉刷新列表: a ListView whose footer starts a refresh when tapped and shows the refreshing state
 * until the caller calls onRefreshComplete.
 */
public class PullToRefreshListView extends ListView {

	/**
	 * The two states used here; refreshState holds one of them.
	 */
	static final int TAP_TO_REFRESH = 1;

	static final int REFRESHING = 4;

	int refreshState = TAP_TO_REFRESH;

	/**
	 * May stay null; startRefresh then does nothing.
	 */
	private RefreshListener refreshListener;

	private ProgressBar progressView;

	private ImageView imageView;

	private TextView textView;

	private TextView updatedAtView;

	public PullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Inflated without attaching, since addFooterView adds it to the list.
		View footer = LayoutInflater.from(context).inflate(LayoutIds.pull_to_refresh_footer, this, false);
		progressView = (ProgressBar) footer.findViewById(PullToRefreshIds.pull_to_refresh_progress);
		imageView = (ImageView) footer.findViewById(PullToRefreshIds.pull_to_refresh_image);
		textView = (TextView) footer.findViewById(PullToRefreshIds.pull_to_refresh_text);
		updatedAtView = (TextView) footer.findViewById(PullToRefreshIds.pull_to_refresh_updated_at);
		// The listener is handed this list so it can drive the refresh state.
		footer.setOnClickListener(new RefreshClickListener(this));
		addFooterView(footer);
		// Starts in the tap state. The updated-at line keeps its inflated look until the first
		// completion.
		showIdle();
	}

	public void setRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/**
	 * Shows the progress and the refreshing text.
	 */
	void prepareForRefresh() {
		refreshState = REFRESHING;
		imageView.setVisibility(View.GONE);
		progressView.setVisibility(View.VISIBLE);
		textView.setText(StringIds.pull_to_refresh_refreshing);
	}

	void startRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * Called by the owner when its refresh is done: back to the tap state, with the time of this
	 * update.
	 */
	public void onRefreshComplete() {
		// The text reads the update string, a space and the current time in the device's 12- or
		// 24-hour format.
		showIdle();
		updatedAtView.setText(getContext().getString(StringIds.pull_to_refresh_update) + " "
				+ DateFormat.getTimeFormat(getContext()).format(new Date()));
		updatedAtView.setVisibility(View.VISIBLE);
	}

	private void showIdle() {
		refreshState = TAP_TO_REFRESH;
		progressView.setVisibility(View.GONE);
		imageView.setVisibility(View.VISIBLE);
		textView.setText(StringIds.pull_to_refresh_tap);
	}
}
