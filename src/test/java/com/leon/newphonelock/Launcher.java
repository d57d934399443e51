/*
 * Starts the app under Robolectric the way Android would, then saves the screen as a PNG. The
 * activity comes from the "activity" system property, or, when that is absent or empty, from
 * resolving the package's launcher entry. Every service the app started during setup is created
 * and sent one start command. The main looper is then drained, the decor view is drawn into a
 * bitmap, and the bitmap is written under target.
 */
package com.leon.newphonelock;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric as Android would: the manifest's LockApplication, its launcher
 * activity (or the one named by -Dactivity=...), the services that asked to start; then writes
 * the screen to target/<activity>.png. Not part of the test run: see the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	@SuppressWarnings("unchecked")
	public void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Fails at once unless the manifest's application class is the one being run.
		assertTrue(app instanceof LockApplication);
		String name = System.getProperty("activity");
		if (name == null || name.isEmpty()) {
			Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
			name = app.getPackageManager().resolveActivity(main, 0).activityInfo.name;
		}
		// setup() takes the activity through create, start and resume so that the window has a
		// laid-out view.
		Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name)).setup().get();
		// Drains the queue of started services one by one, and creates and starts each by its
		// class name. A name that does not load throws.
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
			Class<? extends Service> service = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
			Robolectric.buildService(service, intent).create().startCommand(0, 1);
			System.out.println("Started service " + service.getName());
		}
		// Runs everything the activity and services posted, so that the picture shows their
		// results.
		shadowOf(Looper.getMainLooper()).idle();

		View screen = activity.getWindow().getDecorView();
		// Sized to the laid-out decor view; a view with zero width or height would make
		// createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The file name is the activity's simple class name. The relative path needs a target
		// folder under the working directory.
		File out = new File("target", activity.getClass().getSimpleName() + ".png");
		try (FileOutputStream stream = new FileOutputStream(out)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("Wrote " + out.getAbsolutePath());
	}
}
