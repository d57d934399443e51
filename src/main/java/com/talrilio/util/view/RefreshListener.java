package com.talrilio.util.view;

/**
 * 下拉刷新监听器
 */
public interface RefreshListener {
    /**
     * 下拉刷新
     */
    public void onRefresh();
}
