package com.talrilio.util;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * An HTTP server on 127.0.0.1 that answers every request with one body.
 */
public class LoopbackServer implements AutoCloseable {

	private final HttpServer server;

	public LoopbackServer(int port, final byte[] body) throws IOException {
		this(port, body, body.length);
	}

	/**
	 * Announces length bytes; with fewer in the body, the connection drops partway.
	 */
	public LoopbackServer(int port, final byte[] body, long length) throws IOException {
		// Port 0 lets the system pick a free port, and url reads back the one actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			// A length of 0 makes the JDK server send a chunked response, so an empty body still
			// ends cleanly.
			exchange.sendResponseHeaders(200, length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/**
	 * Serves the recommended apps feed where the app's app_feed_url setting points.
	 */
	public static LoopbackServer feed(String body) throws IOException {
		Application app = RuntimeEnvironment.getApplication();
		// Binds to the port in that URL. A URL without an explicit port gives -1, which
		// InetSocketAddress rejects.
		String url = app.getString(app.getResources().getIdentifier("app_feed_url", "string", app.getPackageName()));
		return new LoopbackServer(Uri.parse(url).getPort(), body.getBytes("UTF-8"));
	}

	/**
	 * Makes the named network the active one, as a device reports it (Robolectric's own has no type
	 * name, which ProxyHelper reads).
	 */
	public static void useNetwork(int type, String name, String extra) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
				NetworkInfo.State.CONNECTED);
		// NetworkInfo has no setter for the type name, hence the reflection.
		ReflectionHelpers.setField(info, "mTypeName", name);
		info.setExtraInfo(extra);
		Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
	}

	@Override
	public void close() {
		// Stops at once, without waiting for open exchanges to finish.
		server.stop(0);
	}
}
