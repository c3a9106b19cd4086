/*
 * Shows the text of the last received SMS. onCreate asks SMSReceiver for the stored sender and
 * text, which come back through UkazSMS. The sender line shows for 3 seconds, then characterAdder
 * on mHandler types the text one character every 90 ms. The screen closes 5 seconds after the last
 * character. ZistiHud mirrors the text view whenever the "Hud" preference is on.
 */
package com.meldetix.speedgeekfree;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.Window;
import android.widget.TextView;

public class Sms extends Activity {
	TextView Msg;
	SharedPreferences prefs;
	Boolean Hud;
	CharSequence mText;
	Integer mIndex;
	long mDelay;
	volatile boolean povolenie = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sms);
		
		SMSReceiver.ZavolajVypisanie(this);
	}
	
	public void UkazSMS(String meno, final String sprava) {
		Handler h = new Handler();
		// prefs must be set before the first ZistiHud call, which reads it.
		prefs = getSharedPreferences("MojeNastavenia", Context.MODE_PRIVATE);

		Msg = (TextView) findViewById(R.id.textView5);
		ZistiHud();
		Msg.setMovementMethod(new ScrollingMovementMethod());
		Msg.setText("Sender: " + meno);
		ZistiHud();
		// When "EnableSmsFont" is on, the font path and color string saved by FontAndColor are
		// applied. Color.parseColor throws for a string it cannot parse.
		if (prefs.getBoolean("EnableSmsFont", false)) {
			String pismo = prefs.getString("pismo", "fonts/pismo.ttf");
			Typeface font = Typeface.createFromAsset( getAssets(), pismo );
			String farba = prefs.getString("farba", "#FFFFFF");
			Msg.setTypeface(font);
			Msg.setTextColor(Color.parseColor(farba));
			ZistiHud();
		}
		
		h.postDelayed(new Runnable() {
			@Override
			public void run() {
				ZistiHud();
				Msg.setText("");
				setCharacterDelay(90);
				animateText(sprava);
			}
		}, 3000);
	}
	
	private Handler mHandler = new Handler();
	/**
	 * Each run shows the first mIndex characters, then increments mIndex. For "Hi" the runs show
	 * "", "H" and "Hi"; mIndex is then 3, past the length of 2, so the finish step is scheduled
	 * instead of another run.
	 */
	private Runnable characterAdder = new Runnable() {
		
		@Override
		public void run() {
			if(povolenie){
		     ZistiHud();
		     Msg.setText(mText.subSequence(0, mIndex++));
		     if(mIndex <= mText.length()) {
		       mHandler.postDelayed(characterAdder, mDelay);
		     }else {
		       // Finished: wait 5 seconds, then close the activity.
		      mHandler.postDelayed(new Runnable() {
		         @Override
		         public void run() {
		        	 	mHandler.removeCallbacksAndMessages(null);
		        	 	// Clearing povolenie stops any characterAdder run still queued from
		        	 	// touching the view after finish.
		        	 	povolenie = false;
		        	 	finish();
		         		}
		       }, 5000);      
		     }
		    }
		}		
	};

	public void animateText(CharSequence text) {
		mText = "";
		mText = text;
		mIndex = 0;
		Msg.setText("");
		ZistiHud();
		// Removing a pending run first keeps a single typing chain if animateText is called again.
		// mDelay must already be set, since it times the first character.
		mHandler.removeCallbacks(characterAdder);
		mHandler.postDelayed(characterAdder, mDelay);
	}

	public void setCharacterDelay(long m) {
		mDelay = m;
	}
	
	private void runThread() {
		new Thread() {
			@Override
			public void run() {
				try {
					Thread.sleep(4000);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
						}
					});
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		}.start();
	}
	
	public void ZistiHud() {
		Hud = prefs.getBoolean("Hud", false);

		if (Hud) {
			Msg.setScaleX(-1); // Zrkadlenie textu vodorovne

		} else {
			Msg.setScaleX(1);
		}
	}
}
