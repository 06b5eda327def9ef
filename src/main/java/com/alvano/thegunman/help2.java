/*
 * Second help page, the same full-screen landscape layout as help1, plus a frame animation on
 * imageView2. Tapping imageView1 moves on to help3 and stops the animation. Back returns to
 * principal.
 */
package com.alvano.thegunman;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class help2 extends Activity{
	
	public TextView enfundar;
	private Typeface belrosFont;
	public ImageView imagen;
	/**
	 * This page's animation; the click stops it.
	 */
	public AnimationDrawable ani;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main2);
		
		belrosFont = Typeface.createFromAsset(getAssets(), "fonts/WESTTEST.TTF");
		
		
		enfundar = (TextView) findViewById(R.id.enfundar1);
		enfundar.setTypeface(belrosFont);
	        
		imagen = (ImageView) findViewById(R.id.imageView2);
        // The animation is attached as the view's background. That is why it is read back with
        // getBackground rather than from the resource.
        imagen.setBackgroundResource(R.drawable.ayuda2);
        // The cast only works if the ayuda2 drawable is an animation list. Any other drawable type
        // makes this line throw ClassCastException.
        ani = (AnimationDrawable) imagen.getBackground();
        ani.start();
		
		ImageView nextButton = (ImageView) findViewById (R.id.imageView1);
        nextButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent abre= new Intent(help2.this,help3.class);
				help2.this.startActivityForResult(abre, 1);
				
				// The animation is stopped after help3 has been requested but before this activity
				// finishes.
				ani.stop();
				// Finishing removes this page from the back stack, so leaving help3 never returns
				// here.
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
				
				// As on the other help pages, Back goes to principal instead of the previous
				// activity.
				abre = new Intent(this,principal.class);
				
				this.startActivityForResult(abre, 1);
				
			finish();
			
			// Returning true keeps the system from also running its own Back handling.
			return true;

			}
			return super.onKeyDown(keyCode, event); 

			}

}
