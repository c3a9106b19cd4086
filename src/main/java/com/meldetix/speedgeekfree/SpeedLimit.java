/*
 * Lets the user pick a speed limit from 0 to 500 and toggle an on/off flag for it. Both values are
 * kept in the shared "MojeNastavenia" preferences. On creation the picker and checkbox are loaded
 * from storage, and each later change is committed right away.
 */
package com.meldetix.speedgeekfree;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;

public class SpeedLimit extends Activity{

	SharedPreferences sharedpreferences;
	SharedPreferences.Editor editor;
	int speed;
	boolean fajka;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_speed_limit);

		
		NumberPicker cislo  = (NumberPicker) findViewById(R.id.numberPicker1);
		final CheckBox fajka1  = (CheckBox) findViewById(R.id.checkBox1);
		
		// The maximum is set before the minimum, which gives the picker a 0–500 range for the
		// stored value to fall within.
		cislo.setMaxValue(500);
		cislo.setMinValue(0);
		// Holding an arrow steps the value every 100 ms.
		cislo.setOnLongPressUpdateInterval(100);    
		
        sharedpreferences = getSharedPreferences("MojeNastavenia",
				Context.MODE_PRIVATE);
        editor = sharedpreferences.edit(); 
        // With no saved value the picker starts at 50, and a saved false flag is likewise the
        // default.
        speed = sharedpreferences.getInt("speed_limit", 50);
        cislo.setValue(speed);
        
        fajka = sharedpreferences.getBoolean("speed_limit_fajka", false);
        fajka1.setChecked(fajka);
        
        // Every step is committed, so a long press from 50 to 60 writes ten times.
        cislo.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
		    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
		      
		    	editor.putInt("speed_limit", newVal);
				editor.commit();
		    }
		});
        
        // A click listener fires only on user taps, not on the earlier setChecked call.
        fajka1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// By the time onClick runs the box has already toggled, so isChecked() gives the
				// new state to store.
				if(fajka1.isChecked()){
					editor.putBoolean("speed_limit_fajka", true);
					editor.commit();
				}else{
					editor.putBoolean("speed_limit_fajka", false);
					editor.commit();
				}
				
			}
		});
        

	}
	
	
	
	
	

		
	}
