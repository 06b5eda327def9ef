/*
 * Runs the game's main menu as a landscape, full-screen activity. On creation it shows a
 * non-cancelable ad dialog, loads a banner, starts background music unless the stored music flag
 * is 1, and wires up the menu images. Music state lives in the static miplayer1 and the "musica"
 * preference: musica1 and pararMusica1 create and release the player, onPause always releases it,
 * and onResume restarts it when the flag allows. The settings panel opens and closes through pairs
 * of threads that share the ani50 and ani51 fields; one posts a frame animation to the UI thread
 * at once and the other stops it 725 ms later. The play, help and social images lead to other
 * activities or links, and Back goes through an exit confirmation.
 */
package com.alvano.thegunman;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class principal extends Activity{

	/**
	 * Frame animations of the settings panel. ani50 is assigned when the panel opens and ani51
	 * when it closes, each by one posted UI task, and each is stopped by another task posted 725
	 * ms later. The stop relies on the assignment having run first.
	 */
	public AnimationDrawable ani50;
	public AnimationDrawable ani51;
	public AnimationDrawable ani52;

	Dialog customDialog = null;
	/**
	 * Static, so every instance of this screen shares one player. Null means no music is playing,
	 * a state that musica1, pararMusica1 and onResume all rely on.
	 */
	static MediaPlayer miplayer1;

	private ImageView imagen;
	private ImageView face;
	private ImageView twitter;

    private Typeface belrosFont;
    private Typeface belrosFont1;
    private AdView adView1;
	private static final int REQUEST_ENABLE_BT=0;
	private static final int REQUEST_DISCOVERABLE_BT=0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.principal);

		// The "musica" float works as a flag: 1 means the player muted the music, and any other
		// value, including the default 0 on a first launch, means music plays.
		SharedPreferences settings1=getSharedPreferences("musicas",Context.MODE_PRIVATE);
		Float pun2=settings1.getFloat("musica",0);

		// This banner goes into the anuncio1 container and loads with a default request, separate
		// from the banner inside the mostrar dialog.
		adView1 = new AdView(this, AdSize.BANNER, "YOUR_BANNER_AD_UNIT_ID");
		LinearLayout layout = (LinearLayout)findViewById(R.id.anuncio1);
		layout.addView(adView1);
		AdRequest adRequest = new AdRequest();
		adView1.loadAd(adRequest);

		// mostrar shows its dialog at once, so the menu sits behind a non-cancelable ad window
		// until its close image is tapped.
		mostrar();

		// Music starts here when the flag is not 1. onResume runs right after onCreate, finds
		// miplayer1 already set and does not start a second player.
		if(pun2!=1){
			musica1();
		}
		belrosFont = Typeface.createFromAsset(getAssets(), "fonts/WESTTEST.TTF");

		imagen=(ImageView)findViewById(R.id.imageView4);
		face=(ImageView)findViewById(R.id.imageView5);
		twitter=(ImageView)findViewById(R.id.imageView6);

		face.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				irweb("https://www.facebook.com/ExampleStudio?fref=ts");

			}
		});
		twitter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				irweb("https://twitter.com/ExampleStudio");

			}
		});
		// Tapping imagen swaps it for imageView40 and shows the stored "punto" value from the
		// "puntos" preferences. Tapping imageView40 swaps them back.
		imagen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				imagen.setVisibility(v.INVISIBLE);
				final ImageView d=(ImageView)findViewById(R.id.imageView40);
				d.setVisibility(v.VISIBLE);

				final TextView texto=(TextView)findViewById(R.id.textView1); 

				SharedPreferences settings=getSharedPreferences("puntos",	Context.MODE_PRIVATE);
				Float pun=settings.getFloat("punto",0);

				// intValue truncates, so a stored 42.7 shows as "42 M", and with nothing stored
				// the text reads "0 M".
				Integer i=pun.intValue();

				texto.setTypeface(belrosFont);
				texto.setText(i+" M");
				texto.setVisibility(View.VISIBLE);

				// This listener is set again on every tap of imagen and replaces the earlier one,
				// so only one handler is attached at a time.
				d.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						imagen.setVisibility(v.VISIBLE);
						d.setVisibility(v.INVISIBLE);
						texto.setVisibility(v.INVISIBLE);

					}
				});
			}
		});

		final ImageView botonSonido=(ImageView)findViewById(R.id.imageView8);
		final ImageView botonMusica=(ImageView)findViewById(R.id.imageView9);
		final ImageView noSonido=(ImageView)findViewById(R.id.imageView80);
		final ImageView noMusica=(ImageView)findViewById(R.id.imageView90);

		final ImageView botonAjustes=(ImageView)findViewById(R.id.imageView3);
		final ImageView ajustesAbrir=(ImageView)findViewById(R.id.ImageView30);
		final ImageView ajustesCerrar=(ImageView)findViewById(R.id.ImageView31);
		
		botonAjustes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// This thread does no work of its own. It only posts the opening animation to the
				// UI thread, because the views and the AnimationDrawable must be touched there.
				Thread timer66=new Thread(){
					public void run(){
						runOnUiThread(new Runnable() {

							@Override
							public void run() {

								botonAjustes.setVisibility(View.INVISIBLE);
								ajustesAbrir.setVisibility(View.VISIBLE);

								ajustesAbrir.setBackgroundResource(R.drawable.ajustes);
								ani50=(AnimationDrawable)ajustesAbrir.getBackground();
								ani50.start();

							}
						});
					}
				};timer66.start();
				
				// Waits 725 ms off the UI thread, then stops the opening animation and shows the
				// sound and music buttons. Their off markers are read fresh from preferences.
				Thread timer67=new Thread(){
					public void run(){
						try{
							sleep(725);
						}catch(InterruptedException e){
							e.printStackTrace();
						}
						runOnUiThread(new Runnable() {

							@Override
							public void run() {

								ani50.stop();

								botonSonido.setVisibility(View.VISIBLE);
								botonMusica.setVisibility(View.VISIBLE);

								SharedPreferences settings=getSharedPreferences("sonidos", Context.MODE_PRIVATE);
								Float pun=settings.getFloat("sonido",0);

								// A stored 1 turns sound or music off, and noSonido or noMusica
								// marks it.
								if(pun==1){
									noSonido.setVisibility(View.VISIBLE);

								}else{
									noSonido.setVisibility(View.INVISIBLE);
								}
								SharedPreferences settings6=getSharedPreferences("musicas", Context.MODE_PRIVATE);
								Float pun6=settings6.getFloat("musica",0);

								if(pun6==1){
									noMusica.setVisibility(View.VISIBLE);

								}else{
									noMusica.setVisibility(View.INVISIBLE);
								}
							}
						});	
					}			
				};
				timer67.start();

				// The toggle listeners are attached again each time the panel opens. Each tap
				// flips the stored flag between 0 and 1 and updates the marker to match; for
				// example, a stored 0 becomes 1 and noSonido appears.
				botonSonido.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// The sound toggle only stores the flag and updates the marker. Unlike the
						// music toggle, it does not act on any player here.
						SharedPreferences settings=getSharedPreferences("sonidos", Context.MODE_PRIVATE);
						Float pun=settings.getFloat("sonido",0);

						if(pun==1){

							SharedPreferences.Editor editor	= settings.edit();
							editor.putFloat("sonido", 0);
							editor.commit();
							noSonido.setVisibility(View.INVISIBLE);

						}else{

							SharedPreferences.Editor editor	= settings.edit();
							editor.putFloat("sonido", 1);
							editor.commit();
							noSonido.setVisibility(View.VISIBLE);
						}
					}
				});
				botonMusica.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						SharedPreferences settings1=getSharedPreferences("musicas", Context.MODE_PRIVATE);
						Float pun2=settings1.getFloat("musica",0);

						// 1 means music is off, so this branch turns it on by starting playback
						// and storing 0. The else branch releases the player and stores 1.
						if(pun2==1){

							musica1();
							SharedPreferences.Editor editor	= settings1.edit();
							editor.putFloat("musica", 0);
							editor.commit();
							noMusica.setVisibility(View.INVISIBLE);

						}else{

							pararMusica1();
							SharedPreferences.Editor editor	= settings1.edit();
							editor.putFloat("musica", 1);
							editor.commit();
							noMusica.setVisibility(View.VISIBLE);

						}
					}
				});
				// Closing the panel plays the close animation. After the same 725 ms it hides
				// every panel view and brings back botonAjustes.
				ajustesAbrir.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Thread timer68=new Thread(){
							public void run(){
								runOnUiThread(new Runnable() {

									@Override
									public void run() {

										ajustesAbrir.setVisibility(View.INVISIBLE);
										ajustesCerrar.setVisibility(View.VISIBLE);

										ajustesCerrar.setBackgroundResource(R.drawable.ajustes1);
										ani51=(AnimationDrawable)ajustesCerrar.getBackground();
										ani51.start();

									}
								});
							}
						};timer68.start();

						Thread timer69=new Thread(){
							public void run(){
								try{
									sleep(725);
								}catch(InterruptedException e){
									e.printStackTrace();
								}
								runOnUiThread(new Runnable() {

									@Override
									public void run() {

										ani51.stop();

										botonSonido.setVisibility(View.INVISIBLE);
										botonMusica.setVisibility(View.INVISIBLE);
										noSonido.setVisibility(View.INVISIBLE);
										noMusica.setVisibility(View.INVISIBLE);
										ajustesAbrir.setVisibility(View.INVISIBLE);

										ajustesCerrar.setVisibility(View.INVISIBLE);
										botonAjustes.setVisibility(View.VISIBLE);
									}
								});
							}
						};timer69.start();
					}});
			}});

		final ImageView botonAyuda=(ImageView)findViewById(R.id.imageView7);
		botonAyuda.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Request code 1. Calling finish right after removes this menu, which triggers
				// onPause and releases the music before the help1 screen takes over.
				Intent intent=new Intent(principal.this, help1.class);
				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.entrada, R.anim.salida);
				finish();
			}
		});

		final ImageView p1=(ImageView)findViewById(R.id.imageView10);
		final ImageView p2=(ImageView)findViewById(R.id.imageView11);

		final ImageView botonJugar=(ImageView)findViewById(R.id.imageView2);
		botonJugar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// p1 and p2 get their listeners only after botonJugar has been tapped once.
				p1.setVisibility(v.VISIBLE);
				p2.setVisibility(v.VISIBLE);

				p1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// p1 only shows a toast and opens nothing.
						Toast.makeText(principal.this, "testing phase!!!", Toast.LENGTH_LONG).show();

					}
				});
				p2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Same pattern as the help button: open niveles, apply the custom
						// transition and finish this menu.
						Intent intent=new Intent(principal.this, niveles.class);
						startActivityForResult(intent, 1);
						overridePendingTransition(R.anim.entrada, R.anim.salida);
						finish();
					}
				});
			}
		});

	}
	/**
	 * Asks before leaving. YES calls finishAffinity, which closes this activity and the ones below
	 * it in the task; that call needs API 16, hence the lint suppression. NO only resets imagen's
	 * background.
	 */
	public void salir(){

		AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
		builder3.setMessage("do you really want to exit?")
		.setTitle("")
		.setPositiveButton("YES", new DialogInterface.OnClickListener() 
		{
			@SuppressLint("NewApi") 
			public void onClick(DialogInterface dialog, int id)
			{
				finishAffinity();
			}
		})
		.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				imagen.setBackgroundColor(Color.TRANSPARENT);

			}
		});
		AlertDialog alert = builder3.create();
		alert.show();
	}
	/**
	 * Back is consumed by returning true, so the default of finishing the activity never runs and
	 * the dialog in salir decides instead. Other keys get the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			salir();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Releases any existing player first so two tracks never overlap, then creates a new one from
	 * R.raw.princi. MediaPlayer.create returns it prepared, so start can follow at once. Looping
	 * is not set here.
	 */
	void musica1(){

		if(miplayer1!=null)
		{
			miplayer1.release();
		}
		miplayer1=MediaPlayer.create(this, R.raw.princi);
		miplayer1.start();
	}
	/**
	 * Stops the music whenever the screen is no longer in the foreground. onResume plays it again.
	 */
	public void onPause()
	{
		super.onPause();
		pararMusica1();
	}

	/**
	 * Releases the music player and forgets it, so onResume knows to play it again. The music
	 * toggle uses this too.
	 */
	void pararMusica1(){

		if(miplayer1!=null)
		{
			miplayer1.release();
			miplayer1=null;
		}
	}

	/**
	 * Restarts music only when no player exists and the flag is not 1. For example, this happens
	 * on returning from another app after onPause set the player to null.
	 */
	protected void onResume()
	{
		super.onResume();
		if(miplayer1==null&&getSharedPreferences("musicas",Context.MODE_PRIVATE).getFloat("musica",0)!=1)
		{
			musica1();
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	public void irweb(String url){

		Uri uri = Uri.parse(url);
		// ACTION_VIEW hands the link to whichever app the system picks to open it.
		Intent in = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(in);
	}

	/**
	 * The local dialog shadows the customDialog field, which this file leaves null.
	 * setCancelable(false) stops Back presses and outside taps from closing it, so tapping
	 * imageView1 in the anuncio layout is the only way to dismiss it.
	 */
	public void mostrar(){

		final Dialog customDialog=new Dialog(this, R.style.Theme_Dialog_Translucent);
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.setCancelable(false);
		customDialog.setContentView(R.layout.anuncio);

		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_DIALOG_AD_UNIT_ID");
		LinearLayout layout = (LinearLayout)customDialog.findViewById(R.id.anuncio);
		layout.addView(adView);

		AdRequest adRequest = new AdRequest();

		adView.loadAd(adRequest);

		ImageView imagen1=(ImageView)customDialog.findViewById(R.id.imageView1);

		imagen1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				customDialog.dismiss();
			}
		});
		customDialog.show();
	}
}
