/*
 * Click handler that calls prepareForRefresh and then startRefresh on its PullToRefreshListView,
 * unless its refreshState already equals REFRESHING.
 */
package com.talrilio.util.view;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final PullToRefreshListView listView;

    RefreshClickListener(PullToRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        if (listView.refreshState != PullToRefreshListView.REFRESHING) {
            listView.prepareForRefresh();
            listView.startRefresh();
        }
    }

}
