/*
 * Handles an incoming SMS broadcast while the "EnableSms" preference is on, which is the default.
 * It joins the message parts into one text, looks up a contact name for the sender and starts
 * SmsAnimation. The sender and text are kept in the static fields meno and strSmsMessage, which
 * the screens started later read back through ZavolajVypisanie.
 */
package com.meldetix.speedgeekfree;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.SmsMessage;

public class SMSReceiver extends BroadcastReceiver {
	static String strSmsMessage = "";
	static String meno = "";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String sendNumber = "";
		String name = "";
		
		SharedPreferences sharedpreferences = context.getSharedPreferences("MojeNastavenia", Context.MODE_PRIVATE);
		boolean zap = sharedpreferences.getBoolean("EnableSms", true);

		if (zap) {
			if (bundle != null) {
				try {
					Object[] pdus = (Object[]) bundle.get("pdus");
					SmsMessage[] mesg = new SmsMessage[pdus.length];
					strSmsMessage = "";
					// Each part's body is followed by a newline, so parts "Hel" and "lo" give
					// "Hel\nlo\n". The sender and the name lookup are repeated for every part, so
					// the last part's values win.
					for (int n = 0; n < mesg.length; n++) {
						mesg[n] = SmsMessage.createFromPdu((byte[]) pdus[n]);
						strSmsMessage = strSmsMessage
								+ mesg[n].getMessageBody().toString();
						strSmsMessage = strSmsMessage + "\n";
						sendNumber = mesg[n].getOriginatingAddress();

						Uri lookupUri = Uri.withAppendedPath(
								PhoneLookup.CONTENT_FILTER_URI,
								Uri.encode(sendNumber));
						Cursor c = context.getContentResolver().query(
								lookupUri,
								new String[] { Phone.DISPLAY_NAME },
								null, null, null);
						// When no contact matches, the cursor is empty and name stays as it was.
						if (c.moveToFirst()) name = c.getString(0);
						c.close();
					}

				} catch (Exception e) {

				}
			}
			// If no contact name was found, the sender number is shown instead.
			if (name == "") {
				meno = sendNumber;
			} else
				meno = name;

			Intent i = new Intent();
			i.setClassName("com.meldetix.speedgeekfree","com.meldetix.speedgeekfree.SmsAnimation");
			// A receiver has no activity task of its own, so the new-task flag is needed to start
			// an activity from it.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		}
	}
	/**
	 * Passes the stored sender and text to the given screen. The context must be an Sms instance,
	 * or the cast fails.
	 */
	public static void ZavolajVypisanie(Context context){
		Sms sms = (Sms) context;
		sms.UkazSMS(meno,strSmsMessage);
	}
}
