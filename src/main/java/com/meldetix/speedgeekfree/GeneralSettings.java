/*
 * Two spinners let the user choose list entries from the planets_array and vzdialenosti resources.
 * The chosen position of each is stored as an int under "jednotka" and "jednotka2" in
 * "MojeNastavenia", and restored on the next visit with 0 as the default.
 */
package com.meldetix.speedgeekfree;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class GeneralSettings extends Activity {
	private String[] array_spinner,array_spinner2;
	SharedPreferences sharedpreferences;
	Editor editor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_general_settings);
		
		Spinner vyber = (Spinner)findViewById(R.id.spinner1);
		Spinner trip = (Spinner)findViewById(R.id.spinner2);
		sharedpreferences = getSharedPreferences("MojeNastavenia", Context.MODE_PRIVATE);
		editor = sharedpreferences.edit();
		
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,R.array.planets_array, R.layout.my_spinner);
		vyber.setAdapter(adapter);
		int jednotka = sharedpreferences.getInt("jednotka", 0);
		// The stored value is an index into the array resource, so reordering that resource
		// changes what existing saved values select.
		vyber.setSelection(jednotka);
		vyber.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int position, long arg3) {
				// Commits on every selection, so the choice is saved without any confirm step.
				editor.putInt("jednotka", position);
			    editor.commit(); 
				
			}
		});
		
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,R.array.vzdialenosti, R.layout.my_spinner);
		trip.setAdapter(adapter2);
		int jednotka2 = sharedpreferences.getInt("jednotka2", 0);
		trip.setSelection(jednotka2);
		trip.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int position, long arg3) {
				editor.putInt("jednotka2", position);
			    editor.commit(); 
				
			}
		});
	}

}
