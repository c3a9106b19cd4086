/*
 * Shows a "New message" notice, mirrored when "Hud" is on. After 2 seconds it cycles the icon
 * through the ten images in imageArray, one every 200 ms. After the last image it starts Sms and
 * closes itself.
 */
package com.meldetix.speedgeekfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

public class SmsAnimation extends Activity {
	volatile boolean povolit = true;
	volatile boolean Hud;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sms_animation);
		final TextView Msg = (TextView)findViewById(R.id.textView36);
		SharedPreferences prefs = getSharedPreferences("MojeNastavenia", Context.MODE_PRIVATE);
		
		Msg.setText("New message");
		Hud = prefs.getBoolean("Hud", false);
		if(Hud) Msg.setScaleX(-1);
		else Msg.setScaleX(1);
		
		animacia();

	}
	public void animacia(){
		final ImageView img = (ImageView) findViewById(R.id.imageView20);
		final int [] imageArray = {R.drawable.message_white,R.drawable.message_blue,R.drawable.message_white
				,R.drawable.message_blue,
				R.drawable.message_white,R.drawable.message_blue,R.drawable.message_white
				,R.drawable.message_blue,R.drawable.message_white,R.drawable.message_white};
		 final Handler handler = new Handler();
		 Runnable runnable = new Runnable() {
     	 int i = 0;
     	 @Override
         public void run() {    		 
     		if(povolit){
     		 img.setImageResource(imageArray[i]);    		 
             i++;
             // With ten images, the last one shows at 2000 + 9 × 200 = 3800 ms. i then becomes 10
             // and Sms is started.
             if (i > imageArray.length - 1) {
            	 handler.removeCallbacksAndMessages(null);            	 
            	 Intent launchactivity = new Intent(SmsAnimation.this, Sms.class);
            	 startActivity(launchactivity);
            	 // The post below still queues one more run after finish, and clearing povolit
            	 // makes that run do nothing.
            	 povolit = false;
            	 finish();            	 
             }                 
             handler.postDelayed(this, 200);
         }
     	}
		};
		handler.postDelayed(runnable, 2000);
	}
}
