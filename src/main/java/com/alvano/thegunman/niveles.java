/*
 * Shows a landscape, full-screen level picker with an ad banner and ten level images, and starts
 * the game activity p1cpu for a chosen level. The highest unlocked index is read once from the
 * "niveles" preferences under "nivel". It decides which drawable each image shows and which taps
 * start a level. Each enabled tap sends the level index as "key1" and a per-level value as "key",
 * then closes this screen. The back key returns to principal instead.
 */
package com.alvano.thegunman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Activity for the level picker; its whole state is the unlock value read in onCreate plus the
 * banner view.
 */
public class niveles extends Activity {
	 /**
	  * Banner created in onCreate and attached to the anuncio1 container; kept as a field so it
	  * lives as long as the activity.
	  */
	 private AdView adView1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature and flags below are set before setContentView, because Android
		// rejects requestWindowFeature once content has been added.
		super.onCreate(savedInstanceState);
		// forzar orientación horizontal
		setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
		// sin barra de título
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// pantalla completa, ocultar barra de estado
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Every findViewById call below depends on this layout defining anuncio1 and imageView2
		// through imageView11; a missing id gives null and a crash on first use.
		setContentView(R.layout.niveles);
		
		// Banner-size ad bound to the given ad unit string; the view is built in code rather than
		// declared in the layout.
		adView1 = new AdView(this, AdSize.BANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	
		// The container must already be in the inflated layout, so this has to run after
		// setContentView.
		LinearLayout layout1 = (LinearLayout)findViewById(R.id.anuncio1);
		layout1.addView(adView1);
		AdRequest adRequest1 = new AdRequest();
		// A default request with no targeting; the ad loads asynchronously after this call
		// returns.
		adView1.loadAd(adRequest1);
		
	// imágenes de los niveles
		ImageView imagen1 = (ImageView)findViewById(R.id.imageView2);
		// imagen1 to imagen10 map in order to imageView2 to imageView11, so image k stands for
		// level index k-1.
		ImageView imagen2 = (ImageView)findViewById(R.id.imageView3);
		ImageView imagen3 = (ImageView)findViewById(R.id.imageView4);
		ImageView imagen4 = (ImageView)findViewById(R.id.imageView5);
		ImageView imagen5 = (ImageView)findViewById(R.id.imageView6);
		ImageView imagen6 = (ImageView)findViewById(R.id.imageView7);
		ImageView imagen7 = (ImageView)findViewById(R.id.imageView8);
		ImageView imagen8 = (ImageView)findViewById(R.id.imageView9);
		ImageView imagen9 = (ImageView)findViewById(R.id.imageView10);
		ImageView imagen10 = (ImageView)findViewById(R.id.imageView11);
		
		
		// Private preferences file; some other screen must write "nivel" for more levels to
		// unlock, since this activity only reads it.
		SharedPreferences nivel = getSharedPreferences("niveles", Context.MODE_PRIVATE);
		// Defaults to 0 on a first run, so only the first level is open. It is declared final so
		// the anonymous click listeners below can capture it.
		final Integer  pun=nivel.getInt("nivel", 0);
		
		// Each branch gives images 1 to pun+1 the "x" drawable and the rest the "xxx" drawable.
		// For pun=3, images 1 to 4 get a1x to a4x and images 5 to 10 keep the "xxx" ones. A value
		// below 0 or above 9 matches no branch, so the layout's own backgrounds stay.
		if (pun==0) { 
			
			// With pun=0 only the first image uses its "x" drawable, matching the first listener,
			// which is the one that needs no unlock check.
			imagen1.setBackgroundResource(R.drawable.a1x);
			imagen2.setBackgroundResource(R.drawable.a2xxx);
			imagen3.setBackgroundResource(R.drawable.a3xxx);
			imagen4.setBackgroundResource(R.drawable.a4xxx);
			imagen5.setBackgroundResource(R.drawable.a5xxx);
			imagen6.setBackgroundResource(R.drawable.a6xxx);
			imagen7.setBackgroundResource(R.drawable.a7xxx);
			imagen8.setBackgroundResource(R.drawable.a8xxx);
			imagen9.setBackgroundResource(R.drawable.a9xxx);
			imagen10.setBackgroundResource(R.drawable.a10xxx);
		}else if (pun==1) {
			imagen1.setBackgroundResource(R.drawable.a1x);
			imagen2.setBackgroundResource(R.drawable.a2x);
			imagen3.setBackgroundResource(R.drawable.a3xxx);
			imagen4.setBackgroundResource(R.drawable.a4xxx);
			imagen5.setBackgroundResource(R.drawable.a5xxx);
			imagen6.setBackgroundResource(R.drawable.a6xxx);
			imagen7.setBackgroundResource(R.drawable.a7xxx);
			imagen8.setBackgroundResource(R.drawable.a8xxx);
			imagen9.setBackgroundResource(R.drawable.a9xxx);
			imagen10.setBackgroundResource(R.drawable.a10xxx);
		}else if (pun==2) {
			imagen1.setBackgroundResource(R.drawable.a1x);
			imagen2.setBackgroundResource(R.drawable.a2x);
			imagen3.setBackgroundResource(R.drawable.a3x);
			imagen4.setBackgroundResource(R.drawable.a4xxx);
			imagen5.setBackgroundResource(R.drawable.a5xxx);
			imagen6.setBackgroundResource(R.drawable.a6xxx);
			imagen7.setBackgroundResource(R.drawable.a7xxx);
			imagen8.setBackgroundResource(R.drawable.a8xxx);
			imagen9.setBackgroundResource(R.drawable.a9xxx);
			imagen10.setBackgroundResource(R.drawable.a10xxx);
		}else if (pun==3) {
			imagen1.setBackgroundResource(R.drawable.a1x);
			imagen2.setBackgroundResource(R.drawable.a2x);
			imagen3.setBackgroundResource(R.drawable.a3x);
			imagen4.setBackgroundResource(R.drawable.a4x);
			imagen5.setBackgroundResource(R.drawable.a5xxx);
			imagen6.setBackgroundResource(R.drawable.a6xxx);
			imagen7.setBackgroundResource(R.drawable.a7xxx);
			imagen8.setBackgroundResource(R.drawable.a8xxx);
			imagen9.setBackgroundResource(R.drawable.a9xxx);
			imagen10.setBackgroundResource(R.drawable.a10xxx);
		}else if (pun==4) {
			imagen1.setBackgroundResource(R.drawable.a1x);
			imagen2.setBackgroundResource(R.drawable.a2x);
			imagen3.setBackgroundResource(R.drawable.a3x);
			imagen4.setBackgroundResource(R.drawable.a4x);
			imagen5.setBackgroundResource(R.drawable.a5x);
			imagen6.setBackgroundResource(R.drawable.a6xxx);
			imagen7.setBackgroundResource(R.drawable.a7xxx);
			imagen8.setBackgroundResource(R.drawable.a8xxx);
			imagen9.setBackgroundResource(R.drawable.a9xxx);
			imagen10.setBackgroundResource(R.drawable.a10xxx);
		}else if (pun==5) {
			imagen1.setBackgroundResource(R.drawable.a1x);
			imagen2.setBackgroundResource(R.drawable.a2x);
			imagen3.setBackgroundResource(R.drawable.a3x);
			imagen4.setBackgroundResource(R.drawable.a4x);
			imagen5.setBackgroundResource(R.drawable.a5x);
			imagen6.setBackgroundResource(R.drawable.a6x);
			imagen7.setBackgroundResource(R.drawable.a7xxx);
			imagen8.setBackgroundResource(R.drawable.a8xxx);
			imagen9.setBackgroundResource(R.drawable.a9xxx);
			imagen10.setBackgroundResource(R.drawable.a10xxx);
		}else if (pun==6) {
			imagen1.setBackgroundResource(R.drawable.a1x);
			imagen2.setBackgroundResource(R.drawable.a2x);
			imagen3.setBackgroundResource(R.drawable.a3x);
			imagen4.setBackgroundResource(R.drawable.a4x);
			imagen5.setBackgroundResource(R.drawable.a5x);
			imagen6.setBackgroundResource(R.drawable.a6x);
			imagen7.setBackgroundResource(R.drawable.a7x);
			imagen8.setBackgroundResource(R.drawable.a8xxx);
			imagen9.setBackgroundResource(R.drawable.a9xxx);
			imagen10.setBackgroundResource(R.drawable.a10xxx);
		}else if (pun==7) {
			imagen1.setBackgroundResource(R.drawable.a1x);
			imagen2.setBackgroundResource(R.drawable.a2x);
			imagen3.setBackgroundResource(R.drawable.a3x);
			imagen4.setBackgroundResource(R.drawable.a4x);
			imagen5.setBackgroundResource(R.drawable.a5x);
			imagen6.setBackgroundResource(R.drawable.a6x);
			imagen7.setBackgroundResource(R.drawable.a7x);
			imagen8.setBackgroundResource(R.drawable.a8x);
			imagen9.setBackgroundResource(R.drawable.a9xxx);
			imagen10.setBackgroundResource(R.drawable.a10xxx);
		}else if (pun==8) {
			imagen1.setBackgroundResource(R.drawable.a1x);
			imagen2.setBackgroundResource(R.drawable.a2x);
			imagen3.setBackgroundResource(R.drawable.a3x);
			imagen4.setBackgroundResource(R.drawable.a4x);
			imagen5.setBackgroundResource(R.drawable.a5x);
			imagen6.setBackgroundResource(R.drawable.a6x);
			imagen7.setBackgroundResource(R.drawable.a7x);
			imagen8.setBackgroundResource(R.drawable.a8x);
			imagen9.setBackgroundResource(R.drawable.a9x);
			imagen10.setBackgroundResource(R.drawable.a10xxx);
		}else if (pun==9) {
			imagen1.setBackgroundResource(R.drawable.a1x);
			imagen2.setBackgroundResource(R.drawable.a2x);
			imagen3.setBackgroundResource(R.drawable.a3x);
			imagen4.setBackgroundResource(R.drawable.a4x);
			imagen5.setBackgroundResource(R.drawable.a5x);
			imagen6.setBackgroundResource(R.drawable.a6x);
			imagen7.setBackgroundResource(R.drawable.a7x);
			imagen8.setBackgroundResource(R.drawable.a8x);
			imagen9.setBackgroundResource(R.drawable.a9x);
			// pun=9 is the top case, where every level shows its "x" drawable.
			imagen10.setBackgroundResource(R.drawable.a10x);
		}
		//Botones
		imagen1.setOnClickListener(new OnClickListener() {
			// The first level has no guard and always launches, whatever the stored value.
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
					// Every level launches the same p1cpu activity; only the two extras tell the
					// levels apart.
					Intent i = new Intent(niveles.this, p1cpu.class);
					Bundle bulletData = new Bundle();
					Bundle mbulletData = new Bundle();
					
					// "key" falls as the level rises: 1500, 1200, 1050, 950, 800, 700, 600, 500,
					// 400, then 200 for the last.
					bulletData.putInt("key", 1500);
					mbulletData.putInt("key1",0);
					// putExtras merges each bundle into the intent. The keys differ, so both
					// values arrive; the call order would only matter if they shared a key.
					i.putExtras(mbulletData);
					i.putExtras(bulletData);
					
					startActivity(i);
					// Closing the picker removes it from the back stack, so leaving p1cpu does not
					// return here.
					finish(); // termina la actividad
			}
		});
		imagen2.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// Level index 1 needs a stored value of at least 1; while pun is 0 the tap does
				// nothing.
				if (pun != 0)   {
					Intent i = new Intent(niveles.this, p1cpu.class);
					Bundle bulletData = new Bundle();
					Bundle mbulletData = new Bundle();
					
					
					// "key1" is always the zero-based level index, one less than the image number.
					bulletData.putInt("key", 1200);
					mbulletData.putInt("key1",1);
					i.putExtras(mbulletData);
					i.putExtras(bulletData);
					startActivity(i);
					finish(); // termina la actividad
				}
			}
		});
		imagen3.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// The pattern is image k launches only when pun > k-2. With pun=1, images 1 and 2
				// respond, and this third one stays silent.
				if (pun>1)   {
					Intent i = new Intent(niveles.this, p1cpu.class);

					Bundle bulletData = new Bundle();
					Bundle mbulletData = new Bundle();

					bulletData.putInt("key", 1050);
					mbulletData.putInt("key1",2);
					i.putExtras(mbulletData);
					i.putExtras(bulletData);
				
					startActivity(i);
					finish(); // termina la actividad
				}
			}
		});
		imagen4.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// Needs pun of 3 or more, which the drawable chain above also marks by giving a4x
				// from pun==3 onward.
				if (pun>2)   {
					Intent i = new Intent(niveles.this, p1cpu.class);

					Bundle bulletData = new Bundle();
					Bundle mbulletData = new Bundle();

					bulletData.putInt("key", 950);
					mbulletData.putInt("key1",3);
					i.putExtras(mbulletData);
					i.putExtras(bulletData);
					
					startActivity(i);
					finish(); // termina la actividad
				}
			}
		});
		imagen5.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				if (pun>3)   {
					Intent i = new Intent(niveles.this, p1cpu.class);

					Bundle bulletData = new Bundle();
					Bundle mbulletData = new Bundle();
					bulletData.putInt("key", 800);
					mbulletData.putInt("key1",4);
					i.putExtras(mbulletData);
					i.putExtras(bulletData);
					
					startActivity(i);
					finish(); // termina la actividad
				}
			}
		});
		imagen6.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				if (pun>4)   {
					Intent i = new Intent(niveles.this, p1cpu.class);

					Bundle bulletData = new Bundle();
					Bundle mbulletData = new Bundle();

					bulletData.putInt("key", 700);
					mbulletData.putInt("key1",5);
					i.putExtras(mbulletData);
					i.putExtras(bulletData);
					
					startActivity(i);
					finish(); // termina la actividad
				}
			}
		});
		imagen7.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				if (pun>5)   {
					Intent i = new Intent(niveles.this, p1cpu.class);

					Bundle bulletData = new Bundle();
					Bundle mbulletData = new Bundle();

					bulletData.putInt("key", 600);
					mbulletData.putInt("key1",6);
					i.putExtras(mbulletData);
					i.putExtras(bulletData);
					
					startActivity(i);
					finish(); // termina la actividad
				}
			}
		});
		imagen8.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				if (pun>6)   {
					Intent i = new Intent(niveles.this, p1cpu.class);

					Bundle bulletData = new Bundle();
					Bundle mbulletData = new Bundle();

					bulletData.putInt("key", 500);
					mbulletData.putInt("key1",7);
					i.putExtras(mbulletData);
					i.putExtras(bulletData);
					
					startActivity(i);
					finish(); // termina la actividad
				}
			}
		});
		imagen9.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				if (pun>7)   {
					Intent i = new Intent(niveles.this, p1cpu.class);

					Bundle bulletData = new Bundle();
					Bundle mbulletData = new Bundle();

					bulletData.putInt("key", 400);
					mbulletData.putInt("key1",8);
					i.putExtras(mbulletData);
					i.putExtras(bulletData);
					
					startActivity(i);
					finish(); // termina la actividad
				}
			}
		});
		imagen10.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// The last level opens only at pun=9, the same value that gives it its a10x
				// drawable.
				if (pun>8)   {
					Intent i = new Intent(niveles.this, p1cpu.class);

					Bundle bulletData = new Bundle();
					Bundle mbulletData = new Bundle();

					// The smallest "key" value of all ten levels goes to this final one.
					bulletData.putInt("key", 200);
					mbulletData.putInt("key1",9);
					i.putExtras(mbulletData);
					i.putExtras(bulletData);
					
					startActivity(i);
					finish(); // termina la actividad
				}
			}
		});
		
		
		
		
	}
	//---------------------------------------------------------
	// Capturar tecla volver (KEYCODE_BACK)
		@SuppressWarnings("deprecation")
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Only the back key is handled here; every other key goes to the default Activity
			// handling.
			if(keyCode==KeyEvent.KEYCODE_BACK){
				// Back leads to principal rather than the previous activity, since screens
				// launched from here call finish() themselves.
				Intent i = new Intent(niveles.this, principal.class);
				// Request code 1 is passed, but this activity finishes right after, so it is not
				// around to get a result.
				startActivityForResult(i,1);
				finish(); // termina la actividad
				// Returning true consumes the event, so the default back handling does not also
				// run.
				return true;
			}
			// Other keys keep the standard Activity behaviour.
			return super.onKeyDown(keyCode, event);
		}
}
