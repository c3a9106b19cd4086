/*
 * Exercises the app's settings screens under Robolectric: each test opens a screen with otvor,
 * drives its widgets, and checks the effects on system settings, the window, the started intents
 * and the "MojeNastavenia" preferences. Before each test, zariadenie fetches the application, its
 * content resolver and that preferences file, and writes a system brightness of 100, so every
 * screen starts from a known value. The reopening tests call otvor a second time to build a fresh
 * activity, which must read back what the first instance stored in preferences.
 */
package com.meldetix.speedgeekfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The settings screens, opened the way the main screen's buttons open them. */
@RunWith(RobolectricTestRunner.class)
public class NastavenieTest {
	/**
	 * Shared by all tests and set again by zariadenie before each one.
	 */
	Application app;
	ContentResolver resolver;
	SharedPreferences prefs;

	@Before
	public void zariadenie() {
		app = RuntimeEnvironment.getApplication();
		resolver = app.getContentResolver();
		// Tests read stored choices straight from this file, such as the colour under "farba" and
		// the font path under "pismo".
		prefs = app.getSharedPreferences("MojeNastavenia", Context.MODE_PRIVATE);
		// A fixed starting brightness keeps slider and mode checks independent of the
		// environment's default.
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 100);
	}

	<T extends Activity> T otvor(Class<T> trieda) {
		// setup() runs the activity up to resumed and visible; idling the main looper then runs
		// work posted during startup before any assertion.
		T screen = Robolectric.buildActivity(trieda).setup().get();
		ShadowLooper.idleMainLooper();
		return screen;
	}

	@Test
	public void sliderAppliesAndStoresBrightnessWithFloorOfTen() throws Exception {
		HlavneNastavenie screen = otvor(HlavneNastavenie.class);
		SeekBar slider = screen.findViewById(R.id.seekBar1);

		// Progress 200 must reach both the system setting and the window, which takes a fraction
		// of 255: 200 / 255 ≈ 0.784.
		slider.setProgress(200);
		assertEquals(200, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(200 / 255f, screen.getWindow().getAttributes().screenBrightness, 0.001f);

		// The slider itself keeps 3, but the applied and stored value is raised to 10, giving 10 /
		// 255 ≈ 0.039 on the window.
		slider.setProgress(3);
		assertEquals(3, slider.getProgress());
		assertEquals(10, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(10 / 255f, screen.getWindow().getAttributes().screenBrightness, 0.001f);
	}

	@Test
	public void autoBrightnessTurnsOffOnlyWithLightSensor() throws Exception {
		String mode = Settings.System.SCREEN_BRIGHTNESS_MODE;
		Settings.System.putInt(resolver, mode, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
		// Without a light sensor, opening the screen must leave automatic mode untouched.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_LIGHT, false);
		otvor(HlavneNastavenie.class);
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(resolver, mode));

		// With a sensor reported, a fresh screen must switch the mode to manual.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_LIGHT, true);
		otvor(HlavneNastavenie.class);
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(resolver, mode));
	}

	@Test
	public void eachButtonOpensItsScreen() {
		HlavneNastavenie screen = otvor(HlavneNastavenie.class);
		// Buttons and expected screens are paired by index, so both arrays must keep the same
		// length and order.
		int[] tlacidla = { R.id.imageButton1, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4 };
		Class<?>[] obrazovky = { SmsSettings.class, FontAndColor.class, SpeedLimit.class, GeneralSettings.class };
		for (int i = 0; i < tlacidla.length; i++) {
			// performClick returns true only when a click listener is set, so this also checks
			// that each button has one.
			assertTrue(screen.findViewById(tlacidla[i]).performClick());
			// getNextStartedActivity removes the intent it returns, so each iteration sees only
			// the intent its own click started.
			assertEquals(obrazovky[i].getName(),
					shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void spinnerChoicesSurviveReopening() {
		GeneralSettings screen = otvor(GeneralSettings.class);
		((Spinner) screen.findViewById(R.id.spinner1)).setSelection(1);
		((Spinner) screen.findViewById(R.id.spinner2)).setSelection(1);
		// Runs queued main-thread work so selection callbacks are delivered before the screen
		// closes.
		ShadowLooper.idleMainLooper();
		screen.finish();

		screen = otvor(GeneralSettings.class);
		assertEquals(1, ((Spinner) screen.findViewById(R.id.spinner1)).getSelectedItemPosition());
		assertEquals(1, ((Spinner) screen.findViewById(R.id.spinner2)).getSelectedItemPosition());
		// Position 1 of the first spinner is the "mph" item.
		assertEquals("mph", ((Spinner) screen.findViewById(R.id.spinner1)).getSelectedItem());
	}

	@Test
	public void smsCheckboxesSurviveReopening() {
		SmsSettings screen = otvor(SmsSettings.class);
		CheckBox sms = screen.findViewById(R.id.checkBox1);
		CheckBox pismo = screen.findViewById(R.id.checkBox2);
		// These are the defaults when nothing is stored yet: SMS on, custom font off.
		assertTrue(sms.isChecked());
		assertFalse(pismo.isChecked());
		// Each click toggles its box, so the reopened screen must show the inverted states.
		sms.performClick();
		pismo.performClick();

		screen = otvor(SmsSettings.class);
		assertFalse(((CheckBox) screen.findViewById(R.id.checkBox1)).isChecked());
		assertTrue(((CheckBox) screen.findViewById(R.id.checkBox2)).isChecked());
	}

	@Test
	public void speedLimitSurvivesReopening() {
		SpeedLimit screen = otvor(SpeedLimit.class);
		NumberPicker limit = screen.findViewById(R.id.numberPicker1);
		// 50 is the limit shown when nothing has been stored.
		assertEquals(50, limit.getValue());
		// The user types 80 into the picker's field and leaves it.
		EditText pole = (EditText) limit.getChildAt(0);
		pole.setText("80");
		// NumberPicker takes typed text only when its field loses focus, so the listener is called
		// directly with hasFocus false to commit 80.
		pole.getOnFocusChangeListener().onFocusChange(pole, false);
		((CheckBox) screen.findViewById(R.id.checkBox1)).performClick();

		screen = otvor(SpeedLimit.class);
		assertEquals(80, ((NumberPicker) screen.findViewById(R.id.numberPicker1)).getValue());
		assertTrue(((CheckBox) screen.findViewById(R.id.checkBox1)).isChecked());
	}

	@Test
	public void fontAndColourChoicesAreStoredAndRestored() {
		FontAndColor screen = otvor(FontAndColor.class);
		RadioGroup prva = screen.findViewById(R.id.radioGroup2);
		RadioGroup druha = screen.findViewById(R.id.RadioGroup01);
		ImageView nahlad = screen.findViewById(R.id.imageView6);
		// On first open, the preview shows the biela drawable and radio10 is the checked font.
		assertEquals(R.drawable.biela, shadowOf(nahlad.getDrawable()).getCreatedFromResId());
		assertTrue(((RadioButton) screen.findViewById(R.id.radio10)).isChecked());

		// The colours sit in two radio groups, and a hex string is stored for each choice.
		screen.findViewById(R.id.RadioButton03).performClick();
		assertEquals("#0022FF", prefs.getString("farba", null));
		screen.findViewById(R.id.RadioButton07).performClick();
		// Choosing in one group must clear the other, so -1 (no checked button) appears in the
		// group not clicked.
		assertEquals(-1, prva.getCheckedRadioButtonId());
		assertEquals(R.id.RadioButton07, druha.getCheckedRadioButtonId());
		assertEquals("#FF008C", prefs.getString("farba", null));
		assertEquals(R.drawable.magneta, shadowOf(nahlad.getDrawable()).getCreatedFromResId());
		// A click back in the other group clears RadioGroup01 in turn and replaces the stored
		// colour.
		screen.findViewById(R.id.radio2).performClick();
		assertEquals(-1, druha.getCheckedRadioButtonId());
		assertEquals("#FF0000", prefs.getString("farba", null));

		// Font buttons store an asset path rather than an index.
		screen.findViewById(R.id.radio11).performClick();
		assertEquals("fonts/comic_andy.ttf", prefs.getString("pismo", null));

		// After reopening, the font button is restored, the preview follows the last stored colour
		// "#FF0000" (cervena), and radioGroup2 has no checked button.
		screen = otvor(FontAndColor.class);
		assertTrue(((RadioButton) screen.findViewById(R.id.radio11)).isChecked());
		assertFalse(((RadioButton) screen.findViewById(R.id.radio10)).isChecked());
		assertEquals(R.drawable.cervena,
				shadowOf(((ImageView) screen.findViewById(R.id.imageView6)).getDrawable()).getCreatedFromResId());
		assertEquals(-1, ((RadioGroup) screen.findViewById(R.id.radioGroup2)).getCheckedRadioButtonId());
	}
}
