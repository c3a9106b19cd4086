/*
 * Simulates an incoming SMS by sending an SMS_RECEIVED broadcast built from hand-made PDUs, then
 * follows it through the app. The receiver leaves the joined text and the sender in static fields
 * of SMSReceiver and starts SmsAnimation, which later opens Sms. Kontakty stands in for the
 * contacts provider under ContactsContract.AUTHORITY, so the sender lookup finds a name only for
 * KONTAKT. Tests write preferences to "MojeNastavenia" before the broadcast to turn SMS handling,
 * mirroring and the custom font and colour on or off.
 */
package com.meldetix.speedgeekfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import static java.util.concurrent.TimeUnit.MILLISECONDS;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** An incoming SMS, from the broadcast through the manifest's receiver to the SMS screen. */
@RunWith(RobolectricTestRunner.class)
public class SmsTest {
	/**
	 * This is the only number Kontakty resolves to a name.
	 */
	static final String KONTAKT = "+421900111222";
	Application app;
	SharedPreferences prefs;

	/** The device's contacts: one contact; any other number gives an empty cursor. */
	public static class Kontakty extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			// The row has a single value, so it fits only a one-column projection.
			MatrixCursor c = new MatrixCursor(p);
			if (KONTAKT.equals(uri.getLastPathSegment())) c.addRow(new Object[] { "Jana" });
			return c;
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues v) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Before
	public void zariadenie() {
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences("MojeNastavenia", Context.MODE_PRIVATE);
		// Registers Kontakty so contacts queries made through the resolver reach it.
		Robolectric.setupContentProvider(Kontakty.class, ContactsContract.AUTHORITY);
	}

	/** A GSM SMS-DELIVER PDU from an international number, with a UCS-2 text. */
	static byte[] pdu(String cislo, String text) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// The leading "+" is dropped; only digits go into the address.
		String cifry = cislo.substring(1);
		b.write(0x00);
		b.write(0x04);
		// The address length is a count of digits, not bytes: 12 for KONTAKT.
		b.write(cifry.length());
		b.write(0x91);
		// An odd digit count is padded with F so the last pair fills a byte.
		String par = cifry.length() % 2 == 0 ? cifry : cifry + "F";
		for (int i = 0; i < par.length(); i += 2) {
			// Each pair is written with its digits swapped, so "42" becomes 0x24.
			b.write(Integer.parseInt("" + par.charAt(i + 1) + par.charAt(i), 16));
		}
		b.write(0x00);
		b.write(0x08);
		b.writeBytes(new byte[] { 0x62, 0x21, 0x61, 0x21, 0x43, 0x00, 0x00 });
		byte[] data = text.getBytes(StandardCharsets.UTF_16BE);
		// The length byte is the UTF-16BE byte count, twice the character count: "Ahoj" gives 8.
		b.write(data.length);
		b.writeBytes(data);
		return b.toByteArray();
	}

	Intent prijmi(String cislo, String... casti) {
		Object[] pdus = new Object[casti.length];
		// Each part becomes its own PDU in one broadcast.
		for (int i = 0; i < casti.length; i++) pdus[i] = pdu(cislo, casti[i]);
		app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", pdus));
		// The broadcast is delivered on the main looper, so idling runs the receiver first; the
		// result is null if nothing was started.
		ShadowLooper.idleMainLooper();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void twoPartsFromUnknownNumberGiveWholeTextAndNumber() {
		Intent start = prijmi("+421905333444", "Ahoj, ", "idem domov");
		assertEquals(SmsAnimation.class.getName(), start.getComponent().getClassName());
		// Each part is followed by a newline in the joined text.
		assertEquals("Ahoj, \nidem domov\n", SMSReceiver.strSmsMessage);
		// An unknown number falls back to the raw number as the sender.
		assertEquals("+421905333444", SMSReceiver.meno);
	}

	@Test
	public void contactIsShownByName() {
		prijmi(KONTAKT, "Ahoj");
		assertEquals("Jana", SMSReceiver.meno);
	}

	@Test
	public void nothingStartsWhenSmsIsOff() {
		prefs.edit().putBoolean("EnableSms", false).commit();
		assertNull(prijmi(KONTAKT, "Ahoj"));
	}

	@Test
	public void animationOpensSmsAndClosesMirroredOnHud() {
		prefs.edit().putBoolean("Hud", true).commit();
		SmsAnimation screen = Robolectric.buildActivity(SmsAnimation.class, prijmi(KONTAKT, "Ahoj")).setup().get();
		TextView text = screen.findViewById(R.id.textView36);
		assertEquals("New message", text.getText().toString());
		// With "Hud" on, the text is mirrored horizontally through a scale of -1.
		assertEquals(-1f, text.getScaleX(), 0f);

		// Nothing has started at 3700 ms; by 3800 ms Sms has started and the animation is
		// finishing, so the switch falls between these two times.
		ShadowLooper.idleMainLooper(3700, MILLISECONDS);
		assertNull(shadowOf(screen).getNextStartedActivity());
		ShadowLooper.idleMainLooper(100, MILLISECONDS);
		assertEquals(Sms.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void smsScreenShowsSenderThenTextInStoredFontAndColour() {
		prefs.edit().putBoolean("EnableSmsFont", true).putString("farba", "#FF008C")
				.putString("pismo", "fonts/comic_andy.ttf").commit();
		prijmi(KONTAKT, "Ahoj");
		Sms screen = Robolectric.buildActivity(Sms.class).setup().get();
		TextView text = screen.findViewById(R.id.textView5);
		assertEquals("Sender: Jana", text.getText().toString());
		assertEquals(Color.parseColor("#FF008C"), text.getCurrentTextColor());
		// The typeface is built from the stored asset path, which Robolectric's shadow reports as
		// the family name.
		assertNotEquals(Typeface.DEFAULT, text.getTypeface());
		assertEquals("fonts/comic_andy.ttf", shadowOf(text.getTypeface()).getFontDescription().getFamilyName());

		// By 3000 + 6 × 90 = 3540 ms, the sender line has been replaced by the message text.
		ShadowLooper.idleMainLooper(3000 + 6 * 90, MILLISECONDS);
		assertEquals("Ahoj\n", text.getText().toString());
		// Another 5000 ms later, the screen has closed itself.
		ShadowLooper.idleMainLooper(5000, MILLISECONDS);
		assertTrue(screen.isFinishing());
	}
}
