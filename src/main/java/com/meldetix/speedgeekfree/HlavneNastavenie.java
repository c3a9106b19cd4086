/*
 * Main settings screen: sets screen brightness with a seek bar and opens the four other settings
 * screens. On a device with a light sensor, onCreate first switches the system brightness mode to
 * manual, then reads the current system brightness into the bar. Each move of the bar applies the
 * value to this window at once and also writes it to the system setting, so it lasts after the
 * screen closes.
 */
package com.meldetix.speedgeekfree;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

public class HlavneNastavenie extends Activity {

	ImageButton obr,obr1,obr2,obr3;
	SeekBar seekBar;
	Integer BackLightValue;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hlavne_nastavenie);
		// Vypnutie automaticke nastavenie jasu
		if (getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_SENSOR_LIGHT)) {
			Settings.System.putInt(getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		}
		obr = (ImageButton)findViewById(R.id.imageButton1);
		obr1 = (ImageButton)findViewById(R.id.imageButton2);
		obr2 = (ImageButton)findViewById(R.id.imageButton3);
		obr3 = (ImageButton)findViewById(R.id.imageButton4);
		
		seekBar = (SeekBar) findViewById(R.id.seekBar1);
		// The bar's range of 0 to 255 matches the system brightness scale, so one step of the bar
		// is one brightness step.
		seekBar.setMax(255);
		seekBar.setKeyProgressIncrement(1);
		
		System.gc();
		try {
			BackLightValue = Settings.System.getInt(getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS);
		} catch (SettingNotFoundException e) {
			e.printStackTrace();
		}
		// The progress is set before the listener is attached, so showing the current value does
		// not write it back.
		seekBar.setProgress(BackLightValue);
		seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Values below 10 are raised to 10 before use, while the bar itself still shows
				// the lower position. Example: progress 3 gives 10, and the window brightness
				// becomes 10 / 255f, about 0.039.
				BackLightValue = progress;
				
				if(BackLightValue < 10){
					BackLightValue = 10;
				}
				
				android.view.WindowManager.LayoutParams lp = getWindow()
						.getAttributes();
				// Window brightness takes a fraction from 0 to 1, so the 0 to 255 value is scaled
				// down; 255 gives 1.0.
				lp.screenBrightness = BackLightValue / 255f;
				getWindow().setAttributes(lp);
				Settings.System.putInt(getContentResolver(),
						Settings.System.SCREEN_BRIGHTNESS, BackLightValue);
			}
		});

	}
	/**
	 * Each of these four methods opens one settings screen. The View argument is not used.
	 */
	public void SmsSettings (View view){
		Intent launchactivity = new Intent(this, SmsSettings.class);
		startActivity(launchactivity);
	}
	
	public void FontAndColor (View view){
		Intent launchactivity = new Intent(this, FontAndColor.class);
		startActivity(launchactivity);
	}

	public void SpeedLimit (View view){
		Intent launchactivity = new Intent(this,SpeedLimit.class);
		startActivity(launchactivity);
	}
	
	public void GeneralSettings (View view){
		Intent launchactivity = new Intent(this,GeneralSettings.class);
		startActivity(launchactivity);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		System.gc();
	}
	
    /**
     * Walks a view tree depth first, detaching each background drawable's callback and then
     * removing every group's children. Adapter views refuse removeAllViews with
     * UnsupportedOperationException, which is caught so the walk still finishes.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
        view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        unbindDrawables(((ViewGroup) view).getChildAt(i));
        }
        try{      
        	((ViewGroup) view).removeAllViews();
        }catch(UnsupportedOperationException ex){ 
        }          
        }
        }
}
