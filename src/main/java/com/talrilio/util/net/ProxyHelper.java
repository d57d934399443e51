/*
 * Points an Apache HttpClient at a fixed HTTP proxy when the active network is mobile and its
 * extra info matches one of three names. configureProxy asks ConnectivityManager for the active
 * NetworkInfo, then calls one of two private setters. Each setter stores an HttpHost under
 * ConnRoutePNames.DEFAULT_PROXY in the client's parameters. On any other network, the client's
 * parameters are left as they were.
 */
package com.talrilio.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnRoutePNames;

public class ProxyHelper {

    private static final String tag = ProxyHelper.class.getSimpleName();

    private static boolean wapProxySet = false;

    private static boolean wapFlagSet = false;

    public static void configureProxy(Context context,
            HttpClient client) {

        final ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active; proxyName then stays null and no proxy is set.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        String proxyName = null;
        if (info != null) {
            proxyName = info.getTypeName();
            if (proxyName.equalsIgnoreCase("mobile")) {
                // For mobile networks the extra info replaces the type name and may itself be
                // null, which the check below handles.
                proxyName = info.getExtraInfo();
            }
        }

        if (proxyName != null) {
            // Unlike the case-insensitive "mobile" check above, these comparisons are
            // case-sensitive, so "CMWAP" sets no proxy.
            if (proxyName.equals("cmwap") || proxyName.equals("uniwap")) {
                setCmwapProxy(client);
            } else if (proxyName.equals("ctwap")) {
                setCtwapProxy(client);
            }
        }
    }

    /**
     * Setting the up cmwap/uniwap proxy setting, so when device has a mobile
     * network(3g,2.5g,gprs,egde...) it can connect to internet.
     */
    private static void setCmwapProxy(HttpClient client) {

        final HttpHost proxy = new HttpHost("10.0.0.172", 80, HttpHost.DEFAULT_SCHEME_NAME);
        // Overwrites any proxy already stored under this key on the client.
        client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);

    }

    /**
     * Setting the up ctwap proxy setting, so when device has a mobile network
     * (3g,2.5g,gprs,egde...) it can connect to internet.
     */
    private static void setCtwapProxy(HttpClient client) {

        final HttpHost proxy = new HttpHost("10.0.0.200", 80, HttpHost.DEFAULT_SCHEME_NAME);
        client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);

    }

}
