/*
 * Last help page: four text views in the asset font, and a tap on imageView1 that starts p1cpu.
 * The intent carries two integer extras, then this page finishes. Back returns to principal, as on
 * the other help pages.
 */
package com.alvano.thegunman;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class help3 extends Activity{
	
	public TextView enfundar;
	private Typeface belrosFont;
	public TextView enfundar1;
	public TextView enfundar2;
	public TextView enfundar3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main3);
		
		belrosFont = Typeface.createFromAsset(getAssets(), "fonts/WESTTEST.TTF");
		
		
		enfundar = (TextView) findViewById(R.id.enfundar1);
		// Each field is bound to the next-numbered view id: enfundar1 reads id enfundar2, and so
		// on up to enfundar3 reading enfundar4.
		enfundar1 = (TextView) findViewById(R.id.enfundar2);
		enfundar2 = (TextView) findViewById(R.id.enfundar3);
		enfundar3 = (TextView) findViewById(R.id.enfundar4);
		
		enfundar.setTypeface(belrosFont);
		enfundar1.setTypeface(belrosFont);
		enfundar2.setTypeface(belrosFont);
		enfundar3.setTypeface(belrosFont);
		
		
		ImageView nextButton = (ImageView) findViewById (R.id.imageView1);
        nextButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent abre= new Intent(help3.this,p1cpu.class);
				
				// The two values go in separate bundles, and putExtras copies every entry of each
				// into the intent. Because the keys differ, both survive, so p1cpu receives
				// key=1500 and key1=0. If a key were reused, the later putExtras call would
				// overwrite the earlier value.
				Bundle bol = new Bundle();
				Bundle cmd = new Bundle();
				
				bol.putInt("key", 1500);
				cmd.putInt("key1", 0);
				abre.putExtras(cmd);
				abre.putExtras(bol);
				// Unlike the other help pages, this one uses plain startActivity, so no request
				// code is sent with the launch.
				help3.this.startActivity(abre);
				
				// Finishing here keeps the help pages out of the back stack once p1cpu is open.
				finish();
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
		
	}
	
	 @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
		 Intent abre;
			switch (keyCode) {

				
			case KeyEvent.KEYCODE_BACK:
				
				abre = new Intent(this,principal.class);
				
				this.startActivityForResult(abre, 1);
				
			finish();
			
			return true;

			}
			// Any key other than Back falls through to the default Activity handling.
			return super.onKeyDown(keyCode, event); 

			}

}
