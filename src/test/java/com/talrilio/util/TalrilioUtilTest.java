package com.talrilio.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrilio.util.digest.Md5Util;
import com.talrilio.util.image.ImageLoader;
import com.talrilio.util.io.StreamCopier;
import com.talrilio.util.net.NetworkException;
import com.talrilio.util.net.ProxyHelper;
import com.talrilio.util.net.ResponseReader;
import com.talrilio.util.view.PullToRefreshListView;

import org.apache.http.HttpVersion;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TalrilioUtilTest {

	/**
	 * A fresh folder per test holds the image cache and the copied file.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Polls up to 100 times at 50 ms, about 5 seconds. It returns the last check, so the caller's
	 * assert fails on timeout.
	 */
	private static boolean waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return done.getAsBoolean();
	}

	@Test
	public void displayImageDownloadsThenReadsTheDiskCache() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 4 by 3 PNG lets the checks tell width from height in the decoded bitmaps.
		Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		LoopbackServer.useNetwork(ConnectivityManager.TYPE_WIFI, "WIFI", null);
		File dir = tmp.newFolder("img");
		// Clears the singleton so getInstance builds a loader on this test's folder instead of
		// reusing one from an earlier test.
		ReflectionHelpers.setStaticField(ImageLoader.class, "instance", null);
		ImageLoader loader = ImageLoader.getInstance(dir.getPath());
		String url;
		ImageView first = new ImageView(app);
		try (LoopbackServer server = new LoopbackServer(0, png.toByteArray())) {
			url = server.url("/a.png");
			loader.displayImage(app, url, first);
			assertTrue(waitFor(() -> first.getDrawable() != null));
		}
		assertEquals(4, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());
		// The cache file is named by the MD5 of the URL.
		assertTrue(new File(dir, Md5Util.md5(url)).length() > 0);

		ImageView second = new ImageView(app);
		// The server is closed by now, so this image must come from the cache. It is checked with
		// no wait, so the drawable is set during the call.
		loader.displayImage(app, url, second);
		assertEquals(3, ((BitmapDrawable) second.getDrawable()).getBitmap().getHeight());

		ImageView failed = new ImageView(app);
		ColorDrawable before = new ColorDrawable(0xff00ff00);
		failed.setImageDrawable(before);
		// Port 1 on loopback refuses connections, which must surface as ConnectException.
		String missing = "http://127.0.0.1:1/missing.png";
		try {
			loader.getInputStreamFromUrl(app, missing);
			fail();
		} catch (IOException e) {
			assertTrue(e instanceof ConnectException);
		}
		ThreadPoolExecutor executor = (ThreadPoolExecutor) ImageLoader.executor;
		// Announces the full PNG length but sends only 10 bytes, so the download breaks partway.
		try (LoopbackServer cut = new LoopbackServer(0, Arrays.copyOf(png.toByteArray(), 10), png.size())) {
			// A refused connection, a truncated body and an empty URL must each leave no cache
			// file.
			for (String failing : new String[] {missing, cut.url("/cut.png"), ""}) {
				// Failed loads set no drawable, so the test waits for the executor's
				// completed-task count to rise instead.
				long done = executor.getCompletedTaskCount();
				loader.displayImage(app, failing, failed);
				assertTrue(waitFor(() -> executor.getCompletedTaskCount() > done));
				assertFalse(failing, new File(dir, Md5Util.md5(failing)).exists());
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		// After all three failures, the placeholder drawable set before them is still in place.
		assertSame(before, failed.getDrawable());
	}

	@Test
	public void readBodyReturnsTheTextAndWrapsReadFailures() throws Exception {
		BasicHttpResponse ok = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
		ok.setEntity(new StringEntity("[1,2]", "UTF-8"));
		assertEquals("[1,2]", new ResponseReader(ok).readBody());

		BasicHttpResponse broken = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
		// Every read throws, so readBody must wrap the IOException in a NetworkException and keep
		// it as the cause.
		broken.setEntity(new InputStreamEntity(new InputStream() {
			@Override
			public int read() throws IOException {
				throw new IOException("reset");
			}
		}, 10));
		try {
			new ResponseReader(broken).readBody();
			fail();
		} catch (NetworkException e) {
			assertTrue(e.getCause() instanceof IOException);
		}
	}

	/**
	 * Returns the proxy the client was given as a string, or null when none was set.
	 */
	private Object proxyFor(int type, String name, String extra) {
		LoopbackServer.useNetwork(type, name, extra);
		DefaultHttpClient client = new DefaultHttpClient();
		ProxyHelper.configureProxy(app, client);
		Object proxy = client.getParams().getParameter(ConnRoutePNames.DEFAULT_PROXY);
		return proxy == null ? null : proxy.toString();
	}

	@Test
	public void configureProxyFollowsTheWapAccessPoint() {
		// The cmwap and uniwap access points share one proxy, ctwap gets another, and cmnet and
		// Wi-Fi get none.
		assertEquals("http://10.0.0.172:80", proxyFor(ConnectivityManager.TYPE_MOBILE, "MOBILE", "cmwap"));
		assertEquals("http://10.0.0.172:80", proxyFor(ConnectivityManager.TYPE_MOBILE, "MOBILE", "uniwap"));
		assertEquals("http://10.0.0.200:80", proxyFor(ConnectivityManager.TYPE_MOBILE, "MOBILE", "ctwap"));
		assertNull(proxyFor(ConnectivityManager.TYPE_MOBILE, "MOBILE", "cmnet"));
		assertNull(proxyFor(ConnectivityManager.TYPE_WIFI, "WIFI", null));
	}

	@Test
	public void md5PadsLowBytesAndCopierClosesItsStream() throws Exception {
		// This digest contains bytes below 0x10, such as 00 and 04, so each byte must print as two
		// hex digits.
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Util.md5(""));

		final boolean[] closed = {false};
		// Overrides close to record that copyStream closed the input.
		InputStream in = new ByteArrayInputStream("abc".getBytes()) {
			@Override
			public void close() {
				closed[0] = true;
			}
		};
		File file = tmp.newFile();
		StreamCopier.copyStream(in, file);
		assertEquals("abc", new String(Files.readAllBytes(file.toPath())));
		assertTrue(closed[0]);
	}

	@Test
	public void footerTapRefreshesOnceUntilComplete() {
		PullToRefreshListView list = new PullToRefreshListView(app);
		final int[] refreshes = {0};
		list.setRefreshListener(() -> refreshes[0]++);
		list.setAdapter(new ArrayAdapter<String>(app, android.R.layout.simple_list_item_1));
		// The adapter is empty, so position 0 is the footer row the list adds itself.
		android.view.View footer = list.getAdapter().getView(0, null, list);
		TextView text = (TextView) footer.findViewById(PullToRefreshIds.pull_to_refresh_text);

		// The second click comes while a refresh is running and is ignored. The footer then shows
		// the refreshing text.
		footer.performClick();
		footer.performClick();
		assertEquals(1, refreshes[0]);
		assertEquals(app.getString(StringIds.pull_to_refresh_refreshing), text.getText().toString());

		// onRefreshComplete re-arms the footer, so the next click refreshes again.
		list.onRefreshComplete();
		footer.performClick();
		assertEquals(2, refreshes[0]);
	}
}
