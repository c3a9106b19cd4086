/*
 * Lets the user pick a text color and a font, and stores each choice in the "MojeNastavenia"
 * preferences under "farba" and "pismo". onCreate reads the saved values, shows the color in the
 * preview image obr and checks the matching font button through NastavTlacidla. Only after that
 * does it attach the listeners, so restoring the screen writes nothing back. The color buttons are
 * split across rg1 and rg2, which listener1 and listener2 make behave as one group, and both pass
 * the chosen id to ZvolenaFarba. listener3 saves the font path for the button checked in rg3.
 */
package com.meldetix.speedgeekfree;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

public class FontAndColor extends Activity {
	RadioGroup rg1, rg2,rg3;
	ImageView obr,obr1,obr2,obr3,obr4,obr5;
	SharedPreferences sharedpreferences;
	Editor editor;
	RadioButton jedna,dva,tri,styri,pat;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_font_and_color);
		
		System.gc();
		
		rg1 = (RadioGroup) findViewById(R.id.radioGroup2);
		rg2 = (RadioGroup) findViewById(R.id.RadioGroup01);
		rg3 = (RadioGroup) findViewById(R.id.radioGroup1);
		
		obr = (ImageView) findViewById(R.id.imageView6);
		obr1 = (ImageView) findViewById(R.id.imageView1);
		obr2 = (ImageView) findViewById(R.id.imageView2);
		obr3 = (ImageView) findViewById(R.id.imageView3);
		obr4 = (ImageView) findViewById(R.id.imageView4);
		obr5 = (ImageView) findViewById(R.id.imageView5);
		
		jedna = (RadioButton) findViewById(R.id.radio14);
		// All five font buttons start unchecked, and NastavTlacidla below checks at most one of
		// them from the saved font.
		jedna.setChecked(false);
		dva = (RadioButton) findViewById(R.id.radio11);
		dva.setChecked(false);
		tri = (RadioButton) findViewById(R.id.radio13);
		tri.setChecked(false);
		styri = (RadioButton) findViewById(R.id.radio10);
		styri.setChecked(false);
		pat = (RadioButton) findViewById(R.id.radio12);
		pat.setChecked(false);
		
		sharedpreferences = getSharedPreferences("MojeNastavenia", Context.MODE_PRIVATE);
		editor = sharedpreferences.edit();
	    String ulozena_farba = sharedpreferences.getString("farba", "#FFFFFF");
	    // These defaults decide what appears when nothing is saved yet: the preview gets biela and
	    // styri is checked.
	    String ulozene_pismo = sharedpreferences.getString("pismo", "fonts/ethnocentricxrg.ttf");
	    NastavTlacidla(ulozena_farba,ulozene_pismo);
	    // Both color groups start empty, so the saved color shows only through the preview image,
	    // not as a checked button.
	    rg1.clearCheck();
	    rg2.clearCheck();
	    
	    // Listeners are attached after NastavTlacidla has checked a font button, so the restore
	    // does not trigger listener3 and commit the same value again.
	    rg1.setOnCheckedChangeListener(listener1);
	    rg2.setOnCheckedChangeListener(listener2);
	    rg3.setOnCheckedChangeListener(listener3);
	}
	
	private OnCheckedChangeListener listener1 = new OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// -1 is what clearCheck reports, so a cleared group never saves a color.
			if (checkedId != -1) {
				// The other group is cleared with its listener detached, so listener2 does not run
				// for the clear, and the listener is then put back. This keeps at most one color
				// button checked across both groups.
				rg2.setOnCheckedChangeListener(null);
				rg2.clearCheck();
				rg2.setOnCheckedChangeListener(listener2);
				ZvolenaFarba(checkedId);
			}

		}
	};

	/**
	 * Mirror of listener1 with the groups swapped.
	 */
	private OnCheckedChangeListener listener2 = new OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId != -1) {
				rg1.setOnCheckedChangeListener(null);
				rg1.clearCheck();
				rg1.setOnCheckedChangeListener(listener1);
				ZvolenaFarba(checkedId);
			}

		}
	};
	
	/**
	 * Saves the font asset path for the button checked in rg3. Each case commits at once, so the
	 * choice survives onPause closing the screen. An id that is not listed changes nothing.
	 */
	private OnCheckedChangeListener listener3 = new OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId != -1) {
				switch (checkedId) {
				case R.id.radio14:{ editor.putString("pismo", "fonts/phillysans.ttf"); 
									editor.commit();
									break;
				}
				case R.id.radio11:{ editor.putString("pismo", "fonts/comic_andy.ttf");
									editor.commit();
									break;
				}
				case R.id.radio13:{ editor.putString("pismo", "fonts/pismo.ttf");
									editor.commit();
									break;
				}
				case R.id.radio10:{ editor.putString("pismo", "fonts/ethnocentricxrg.ttf"); 
									editor.commit();
									break;
				}
				case R.id.radio12:{ editor.putString("pismo", "fonts/neuropolxrg.ttf"); 
	   		     					editor.commit();
					   		     	break;}
				default: break;
				}
			}
		}
	};
	
    /**
     * Maps a color button id to a preview drawable and a color string, then updates the preview
     * and commits the string under "farba". For example, radio2 shows cervena and stores
     * "#FF0000". An unknown id leaves both unchanged.
     */
    public void ZvolenaFarba(int id){
    	
	switch(id) 
     {
     case R.id.radio2: {obr.setImageResource(R.drawable.cervena); editor.putString("farba", "#FF0000"); editor.commit();
     break;
     }
     case R.id.radio1: {obr.setImageResource(R.drawable.oranzova); editor.putString("farba", "#FF6600"); editor.commit();
     break;
     }
     case R.id.radio0: {obr.setImageResource(R.drawable.zlta); editor.putString("farba", "#FFFF00"); editor.commit();
     break;
     }
     case R.id.RadioButton01: {obr.setImageResource(R.drawable.zelena); editor.putString("farba", "#1FFF00"); editor.commit();
     break;
     }
     case R.id.RadioButton02: {obr.setImageResource(R.drawable.svetlozelena); editor.putString("farba", "#8CFF00"); editor.commit();
     break;
     }
     case R.id.RadioButton03: {obr.setImageResource(R.drawable.modra); editor.putString("farba", "#0022FF"); editor.commit();
     break;
     }
     case R.id.RadioButton06: {obr.setImageResource(R.drawable.modrasta); editor.putString("farba", "#33B5E5"); editor.commit();
     break;
     }
     case R.id.RadioButton04: {obr.setImageResource(R.drawable.cyklamenova); editor.putString("farba", "#00FFDD"); editor.commit();
     break;
     }
     case R.id.RadioButton05: {obr.setImageResource(R.drawable.fialova); editor.putString("farba", "#9900CC"); editor.commit();
     break;
     }
     case R.id.RadioButton07: {obr.setImageResource(R.drawable.magneta); editor.putString("farba", "#FF008C"); editor.commit();
     break;
     }
     case R.id.RadioButton09: {obr.setImageResource(R.drawable.siva); editor.putString("farba", "#C0C0C0"); editor.commit();
     break;
     }
     case R.id.RadioButton08: {obr.setImageResource(R.drawable.biela); editor.putString("farba", "#FFFFFF"); editor.commit();
     break;
     }
     }
 
 }
    
    /**
     * Reverse of ZvolenaFarba and listener3: restores the preview image from a saved color string
     * and checks the button for a saved font. A string that matches no branch leaves the preview
     * or the font buttons unchanged. obr and the five font buttons must be looked up before this
     * is called.
     */
    public void NastavTlacidla(String farba,String pismo){
    	//Nastavenie farieb
    	if (farba.equals("#FFFFFF")) obr.setImageResource(R.drawable.biela);
    	else if (farba.equals("#C0C0C0")) obr.setImageResource(R.drawable.siva);
    	else if (farba.equals("#FF008C")) obr.setImageResource(R.drawable.magneta);
    	else if (farba.equals("#9900CC")) obr.setImageResource(R.drawable.fialova);
    	else if (farba.equals("#00FFDD")) obr.setImageResource(R.drawable.cyklamenova);
    	else if (farba.equals("#33B5E5")) obr.setImageResource(R.drawable.modrasta);
    	else if (farba.equals("#0022FF")) obr.setImageResource(R.drawable.modra);
    	else if (farba.equals("#8CFF00")) obr.setImageResource(R.drawable.svetlozelena);
    	else if (farba.equals("#1FFF00")) obr.setImageResource(R.drawable.zelena);
    	else if (farba.equals("#FFFF00")) obr.setImageResource(R.drawable.zlta);
    	else if (farba.equals("#FF6600")) obr.setImageResource(R.drawable.oranzova);
    	else if (farba.equals("#FF0000")) obr.setImageResource(R.drawable.cervena);
    	//Nastavenie pisma
    	if (pismo.equals("fonts/phillysans.ttf")) jedna.setChecked(true);
    	else if (pismo.equals("fonts/comic_andy.ttf")) dva.setChecked(true);
    	else if (pismo.equals("fonts/pismo.ttf")) tri.setChecked(true);
    	else if (pismo.equals("fonts/ethnocentricxrg.ttf")) styri.setChecked(true);
    	else if (pismo.equals("fonts/neuropolxrg.ttf")) pat.setChecked(true);
    }
    
    /**
     * finish() closes the screen whenever it leaves the foreground, so each visit builds it again
     * from the saved preferences.
     */
    @Override
    protected void onPause() {
		super.onPause();
		System.gc();
	    finish();
	}
}
