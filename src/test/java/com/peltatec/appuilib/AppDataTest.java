/*
 * Checks that the recommended-apps load task hands null to onPostExecute in two cases: when no
 * server answers at the feed address, and when the feed returns an empty apps array. The load
 * helper runs the task on an injected Wi-Fi network and pumps the main looper until the result
 * arrives.
 */
package com.peltatec.appuilib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.peltatec.appuilib.data.AppLoadTask;
import com.talrilio.util.LoopbackServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDataTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Runs the task as MainActivity does and returns what reached onPostExecute.
	 */
	private Object load() throws InterruptedException {
		// Installs a connected Wi-Fi network with a type name before the task runs, so network
		// checks see an active connection.
		LoopbackServer.useNetwork(ConnectivityManager.TYPE_WIFI, "WIFI", null);
		final List<Object> results = new ArrayList<Object>();
		new AppLoadTask() {
			@Override
			protected void onPostExecute(Object result) {
				results.add(result);
			}
		}.execute(app);
		// Polls up to 200 times at 25 ms, about 5 seconds. It idles the main looper each round
		// because onPostExecute is posted there and would not run otherwise.
		for (int i = 0; i < 200 && results.isEmpty(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, results.size());
		return results.get(0);
	}

	@Test
	public void noFeedOrNotAListGivesNull() throws Exception {
		// No server is listening on the feed port yet, so this fetch fails.
		assertNull(load());
		try (LoopbackServer feed = LoopbackServer.feed("{\"apps\":[]}")) {
			assertNull(load());
		}
	}
}
