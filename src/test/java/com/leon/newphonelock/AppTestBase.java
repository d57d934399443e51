package com.leon.newphonelock;

import android.app.Application;

import com.peltatec.appuilib.LockSettings;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each test starts with the settings of its own application (LockSettings keeps the first
 * context it is given).
 */
abstract class AppTestBase {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	final Application app = RuntimeEnvironment.getApplication();

	LockSettings settings;

	@Before
	public void freshSettings() {
		// LockSettings keeps its first context. Clearing the static field makes getInstance bind
		// to this test's application, so settings saved by one test never reach the next.
		ReflectionHelpers.setStaticField(LockSettings.class, "instance", null);
		settings = LockSettings.getInstance(app);
	}
}
