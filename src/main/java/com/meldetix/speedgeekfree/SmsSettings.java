/*
 * Shows two checkboxes for SMS options and keeps them in step with the app's "MojeNastavenia"
 * preferences. On creation each box is loaded from its stored key, and each later toggle writes
 * the new state straight back.
 */
package com.meldetix.speedgeekfree;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class SmsSettings extends Activity{
	
	Boolean enable, font;
	 SharedPreferences sharedpreferences;
	 SharedPreferences.Editor editor;
	 
	 CheckBox checkbox1, checkbox2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sms_settings);
		
		// This file name is also used by SpeedLimit, so both screens read and write one shared
		// store.
		sharedpreferences = getSharedPreferences("MojeNastavenia",
				Context.MODE_PRIVATE);
		editor = sharedpreferences.edit(); 
		checkbox1 = (CheckBox) findViewById(R.id.checkBox1);
		checkbox2 = (CheckBox) findViewById(R.id.checkBox2);
		
		// When a key is absent, SMS starts enabled and the font option starts disabled.
		enable = sharedpreferences.getBoolean("EnableSms", true);
		font = sharedpreferences.getBoolean("EnableSmsFont", false);
		
		// The boxes are set before the listeners are attached, so loading the stored values does
		// not write them back.
		checkbox1.setChecked(enable);
		checkbox2.setChecked(font);
		
		checkbox1.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Each toggle commits at once, which is a synchronous write, so the value is saved
				// even if the screen closes straight after.
				editor.putBoolean("EnableSms", isChecked);
				editor.commit();
				
			}
		});
		
		checkbox2.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				editor.putBoolean("EnableSmsFont", isChecked);
				editor.commit();
				
			}
		});
		
		
	}

	
}
