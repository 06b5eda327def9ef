/*
 * First help page, shown full-screen in landscape with one text view in the asset font. Tapping
 * imageView1 moves on to help2. Back returns to principal instead of the previous screen.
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

public class help1 extends Activity{
	
	public TextView enfundar;
	private Typeface belrosFont;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main1);
		
		// The asset path must match a file under the app's assets folder, since the typeface is
		// built from it by name.
		belrosFont = Typeface.createFromAsset(getAssets(), "fonts/WESTTEST.TTF");
		
		
		enfundar = (TextView) findViewById(R.id.enfundar1);
		enfundar.setTypeface(belrosFont);
	
		
		ImageView nextButton = (ImageView) findViewById (R.id.imageView1);
        nextButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent abre= new Intent(help1.this,help2.class);
				help1.this.startActivityForResult(abre, 1);
				// Finishing right after starting help2 drops this page from the back stack, so
				// leaving help2 does not land here again.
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
				
				// Back is taken over to open principal, whatever screen came before this one.
				abre = new Intent(this,principal.class);
				
				this.startActivityForResult(abre, 1);
				
			finish();
			
			// Returning true consumes the key, so the default Back handling does not also run.
			return true;

			}
			// Keys other than Back keep their normal handling.
			return super.onKeyDown(keyCode, event); 

			}

}
