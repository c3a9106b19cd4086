/*
 * Checks that the manifest's launcher intent opens HlavneNastavenie and that this screen starts
 * with the system brightness shown on its slider and four image buttons present. The brightness is
 * written before the launch, so the slider value must come from that system setting.
 */
package com.meldetix.speedgeekfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ImageButton;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: the launcher entry of the manifest, opened by Robolectric (the device here)
 * with the brightness setting that every device holds.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensMainSettings() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 120);
		// The class is loaded by its name in the launch intent, so the test follows the manifest
		// rather than naming the screen.
		Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> trieda =
				(Class<? extends Activity>) Class.forName(start.getComponent().getClassName());

		Activity screen = Robolectric.buildActivity(trieda, start).setup().get();

		assertTrue(screen instanceof HlavneNastavenie);
		// 120 was written before opening, and the slider must show it unchanged.
		assertEquals(120, ((SeekBar) screen.findViewById(R.id.seekBar1)).getProgress());
		for (int id : new int[] { R.id.imageButton1, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4 }) {
			assertTrue(screen.findViewById(id) instanceof ImageButton);
		}
	}
}
