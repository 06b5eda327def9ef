/*
 * Runs a single-player quick-draw duel: an intro animation plays, and a tap on the revealed image
 * shows an arrow prompt. Once the prompt is shown, lowering the phone, as read by the
 * accelerometer, starts a worker-thread countdown of ready, steady and then go after a random
 * delay. After go, a Hilo counter starts and a tap anywhere on the screen stops it. The tap is
 * judged a win or a loss from the phone's tilt, the elapsed time against the limit passed in the
 * intent, and the early-draw flag. mostrar then shows the result dialog and saves progress and the
 * best time to SharedPreferences. The flags enc1 and pos, and the readings curX and curZ, are
 * shared between the sensor callback and the countdown thread.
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
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.List;
import java.util.Random;

@SuppressWarnings("deprecation")
public class p1cpu extends Activity implements SensorEventListener  {

	public AnimationDrawable ani1;
	public AnimationDrawable ani3; 
	public AnimationDrawable ani4;
	public AnimationDrawable ani5;
	public ImageView imagen1, imagen2, imagen3;
	Hilo thread;
	/**
	 * Time limit passed in the intent under "key"; a shot wins only while getMilisegundos is still
	 * below it.
	 */
	private int tiempo;
	private AdView adView1;
	private String crono;
	private boolean enc;
	public TextView text, text1, ready, steady, goo;
	private Typeface belrosFont,belrosFont1;
	/**
	 * Level passed in the intent under "key1"; mostrar compares it with the stored "nivel" count
	 * to decide whether to unlock the next level.
	 */
	private int nivel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.p1p2);
		adView1 = new AdView(this, AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000");

		LinearLayout layout = (LinearLayout) findViewById(R.id.anuncio1);
		layout.addView(adView1);
		adView1.loadAd(new AdRequest());

		Bundle extras =getIntent().getExtras(); 

		// The launching intent must carry extras; getInt returns 0 for a missing key, so a missing
		// limit makes every shot a loss.
		tiempo=extras.getInt("key");
		nivel =extras.getInt("key1");

		// First launch is detected by "primer" still holding its default 0; it is set to 1 so the
		// help screen opens only once. finish() does not return early, so the rest of onCreate
		// still runs.
		SharedPreferences settings9 = getSharedPreferences("primeros", Context.MODE_PRIVATE);
		Float pun2 = settings9.getFloat("primer",0); 
		if (pun2==0){
			SharedPreferences.Editor editor9 = settings9.edit();
			editor9.putFloat("primer", 1);
			editor9.commit();
			Intent nuevo = new Intent(p1cpu.this,help1.class);
			startActivityForResult(nuevo, 1);
			finish();
		}
		imagen2 = (ImageView)findViewById(R.id.imageView10);
		belrosFont = Typeface.createFromAsset(getAssets(), "fonts/WESTTEST.TTF");
		text = (TextView)findViewById(R.id.textView10);
		text.setTypeface(belrosFont);
		text1 =(TextView)findViewById(R.id.textView11);
		text1.setTypeface(belrosFont);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		// The tap target and its text stay hidden until timer22 reveals them after the intro
		// animation has run for one second.
		imagen2.setVisibility(View.INVISIBLE);
		text.setVisibility(View.INVISIBLE);
		imagen1 = (ImageView)findViewById(R.id.imageView8);
		imagen1.setBackgroundResource(R.drawable.prin);
		ani1 = (AnimationDrawable) imagen1.getBackground();
		ani1.start();
		ready = (TextView)findViewById(R.id.ready);
		steady = (TextView)findViewById(R.id.steady);
		goo = (TextView)findViewById(R.id.goo);
		ready.setTypeface(belrosFont);
		steady.setTypeface(belrosFont);
		goo.setTypeface(belrosFont);
		ready.setVisibility(View.INVISIBLE);
		steady.setVisibility(View.INVISIBLE);
		goo.setVisibility(View.INVISIBLE);

		
		// Sound effects are on unless the stored value is exactly 1; the default 0 therefore means
		// enabled.
		SharedPreferences settings = getSharedPreferences("sonidos", Context.MODE_PRIVATE);
		Float pun1 = settings.getFloat("sonido",0); 
		if (pun1!=1){
			sonido=true;
		}
		// Background music uses the same rule: it plays unless "musica" is stored as 1.
		SharedPreferences settings1 = getSharedPreferences("musicas", Context.MODE_PRIVATE);
		Float pun11 = settings1.getFloat("musica",0); 
		if (pun11!=1){
			musica5();
		}

		Thread timer22 = new Thread() {  
			public void run() {  
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				runOnUiThread(new Runnable() {  
					@Override  
					public void run() {  
						ani1.stop();  
						imagen2.setVisibility(View.VISIBLE);
						text.setVisibility(View.VISIBLE);
					}  
				});  
			}  
		};  
		timer22.start();

		// The tap plays the prin1 animation, and two separate threads each wait 2950 ms. One stops
		// the animation; the other shows the arrow prompt and clears enc1, which arms the
		// countdown trigger in onSensorChanged.
		View.OnClickListener miListener = new View.OnClickListener(){  
			public void onClick(View v) {

				imagen2.setVisibility(View.INVISIBLE);
				text.setVisibility(View.INVISIBLE);
				imagen1 = (ImageView)findViewById(R.id.imageView8);
				imagen1.setBackgroundResource(R.drawable.prin1);
				final AnimationDrawable ani2 = (AnimationDrawable) imagen1.getBackground();
				ani2.start();		

				Thread thr4 = new Thread(new Runnable(){  
					public void run(){  
						try {  
							Thread.sleep(2950);  
							runOnUiThread(new Runnable() {  
								public void run() {  
									ani2.stop();  
								}  
							});  
						} catch (InterruptedException e) {  
							e.printStackTrace();  
						}  
					}  
				});  
				thr4.start();

				Thread timer = new Thread() {  
					public void run() {  
						try {
							sleep(2950);  
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

						runOnUiThread(new Runnable() {  
							@Override  
							public void run() { 
								imagen3 = (ImageView)findViewById(R.id.imageView11);
								imagen3.setBackgroundResource(R.drawable.flecha);
								ani3 = (AnimationDrawable) imagen3.getBackground(); 
								text1.setVisibility(View.VISIBLE);
								ani3.start();
								// Clearing enc1 here is the only way a countdown can start; sensor
								// events that arrive before this point are ignored.
								enc1=false;

							}  
						});  
					}  
				};  
				timer.start();

			}       
		};  

		imagen2.setOnClickListener(miListener);  
	}
	public void salir() {
		AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
		builder3.setMessage("do you really want to exit?")
		.setTitle("")
		.setPositiveButton("YES",new DialogInterface.OnClickListener() {

			@SuppressLint("NewApi")
			public void onClick(DialogInterface dialog, int id) {
				// Releases the background music before leaving for the main menu.
				onPause1();
				finish();
				Intent nuevo = new Intent(p1cpu.this,principal.class);
				startActivityForResult(nuevo, 1);
			}
		})
		.setNegativeButton("NO",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		AlertDialog alert = builder3.create();
		alert.show();
	}
	/**
	 * Back asks for confirmation through salir instead of closing the duel directly.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			salir();

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Only the first accelerometer reported is used; on a device without one, no countdown can
	 * ever start.
	 */
	protected void onResume() {
		super.onResume();        
		SensorManager sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		List<Sensor> sensors = sm.getSensorList(Sensor.TYPE_ACCELEROMETER);
		if (sensors.size() > 0) {
			Sensor s = sensors.get(0);
			sm.registerListener(this, s, SensorManager.SENSOR_DELAY_GAME);
		}
		// Plays the background music again when onPause released it.
		if (miplayer == null && getSharedPreferences("musicas", Context.MODE_PRIVATE).getFloat("musica",0) != 1) {
			musica5();
		}
	}

	/**
	 * Unregistering here stops sensor callbacks while the screen is hidden; onResume registers the
	 * listener again.
	 */
	protected void onStop() {
		SensorManager sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		sm.unregisterListener(this);
		super.onStop();
	}   

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Sensor event timestamps, which are in nanoseconds, updated by onSensorChanged.
	 */
	private long last_update = 0, last_movement = 0;;
	private float prevX = 0, prevY = 0, prevZ = 0;
	private float curX = 0, curY = 0, curZ = 0;
	/**
	 * True means the countdown trigger is disarmed. The arrow prompt sets it false, and the first
	 * qualifying sensor event sets it true again, so each prompt starts one countdown.
	 */
	private boolean enc1=true;
	/**
	 * Set true when curX is between 7 and 10 at any countdown checkpoint, meaning the gun was
	 * raised too early. Nothing in this class sets it back to false, so once it is true every shot
	 * in this activity instance loses.
	 */
	private boolean pos=false;
	private Vibrator vibrator;
	private boolean sonido=false;
	MediaPlayer miplayer, miplayer1;

	/**
	 * Callbacks arrive on the thread the listener was registered from, here the UI thread; curX is
	 * also read later by the countdown thread and the shot handler.
	 */
	public void onSensorChanged(SensorEvent event) {
		synchronized (this) {
			long current_time = event.timestamp;
			curX = event.values[0];
			curY = event.values[1];
			curZ = event.values[2];

			// The all-zero previous reading marks the first sample. Seeding from it makes
			// time_difference 0, so the movement step below is skipped once.
			if (prevX == 0 && prevY == 0 && prevZ == 0) {
				last_update = current_time;
				last_movement = current_time;
				prevX = curX;
				prevY = curY;
				prevZ = curZ;
			}

			long time_difference = current_time - last_update;
			// Only a positive time gap updates the previous reading; the first sample and any
			// out-of-order timestamp leave it unchanged.
			if (time_difference > 0) {
				float movement = Math.abs((curX + curY + curZ) - (prevX - prevY - prevZ))/time_difference;
				float min_movement = 1E-6f;
				if (movement > min_movement) {
					last_movement = current_time;
				}
				prevX = curX;
				prevY = curY;
				prevZ = curZ;
				last_update = current_time;
			}

			// Gun lowered after the arrow prompt: run the ready/steady/go countdown
			if(curX<1 && enc1==false && curZ <5 ){
				// Disarming first means that later events with the phone still lowered cannot
				// start a second countdown thread.
				enc1=true;
				ani3.stop();
				text1.setVisibility(View.INVISIBLE);
				imagen3.setVisibility(View.INVISIBLE);
				// Timeline on the worker thread: wait 1300 ms, show ready and vibrate, wait 3000
				// ms, show steady and vibrate, wait a random 2000 to 9999 ms, then show go and
				// start the counter.
				Thread thr8 = new Thread(new Runnable(){  
					public void run(){  
						try {  
							Thread.sleep(1300);
							// Early-draw check, repeated at each step of the countdown: a curX
							// from 7 to 10 counts as the gun already raised.
							if(curX<=10 && curX>=7){
								pos=true;
							}
							if(sonido==true){
								musica2();
							}
							// These small threads only post visibility changes to the UI thread,
							// because the countdown thread cannot touch views itself.
							Thread ready1 = new Thread() {  
								public void run() {  
									runOnUiThread(new Runnable() {  
										@Override  
										public void run() {
											ready.setVisibility(View.VISIBLE);
										}  
									});  
								}  
							};  
							ready1.start();
							vibrator.vibrate(700);
							if(curX<=10 && curX>=7){
								pos=true;
							}

							Thread.sleep(3000);
							if(curX<=10 && curX>=7){
								pos=true;
							}
							if(sonido==true){
								musica3();
							}
							Thread steady1 = new Thread() {  
								public void run() {  
									runOnUiThread(new Runnable() {  
										@Override  
										public void run() {
											ready.setVisibility(View.INVISIBLE);
											steady.setVisibility(View.VISIBLE);
										}  
									});  
								}  
							};  
							steady1.start();
							vibrator.vibrate(700);
							if(curX<=10 && curX>=7){
								pos=true;
							}
							Random ran = new Random();
							// nextInt(8000) returns 0 to 7999, so the delay is 2000 to 9999 ms;
							// for example, a draw of 3500 gives a 5500 ms wait before go.
							int n=ran.nextInt(8000)+2000;
							Thread.sleep(n);
							if(sonido==true){
								musica4();
							}
							Thread goo1 = new Thread() {  
								public void run() {  
									runOnUiThread(new Runnable() {  
										@Override  
										public void run() {
											ready.setVisibility(View.INVISIBLE);
											steady.setVisibility(View.INVISIBLE);
											goo.setVisibility(View.VISIBLE);
										}  
									});  
								}  
							};  
							goo1.start();
							vibrator.vibrate(700);
							Looper.prepare();
							// The counter starts only after go is shown, so getMilisegundos
							// measures time from go to the tap.
							thread = new Hilo();
							thread.start();
							thread.setPausado(false);

							final RelativeLayout disparo = (RelativeLayout)findViewById(R.id.RelativeLayout1);
							// The time limit from the intent; getMilisegundos must stay below
							// it for a win.
							final double i2=tiempo;
							System.out.println("i2="+i2+"tiempo"+tiempo);
							// The whole screen layout becomes the trigger, and only once go is
							// shown; each tap pauses the counter and judges the shot.
							disparo.setOnClickListener(new View.OnClickListener() {

								public void onClick(View v) {
									if(sonido==true){
										musica6();
									}
									
									// Win only when the gun is raised, the shot is in time and it was not drawn early
									boolean enc6=false;
									// The win band starts at 6, one lower than the early-draw band
									// of 7. Example: limit 500, counter 420, curX 8 and no early
									// draw gives a win; curX 5 or a counter of 600 gives a loss.
									if(curX<=10&&curX>=6&&i2>thread.getMilisegundos()&&pos==false){
										thread.setPausado(true);
										enc6=true;
									}
									else{
										thread.setPausado(true);
									}
									if(enc6==true){
										final ImageView imagen4 = (ImageView)findViewById(R.id.imageView8);
										imagen4.setBackgroundResource(R.drawable.gana);
										ani4 = (AnimationDrawable) imagen4.getBackground();
										ani4.start();

										Thread timer20 = new Thread() {  
											public void run() {  
												try {
													sleep(395);
												} catch (InterruptedException e) {
													e.printStackTrace();
												}

												runOnUiThread(new Runnable() {  
													@Override  
													public void run() {  
														ani4.stop(); 
													}  
												});  
												try {
													sleep(1000);
												} catch (InterruptedException e) {
													e.printStackTrace();
												}
											}  
										};  
										timer20.start();

										// Read after setPausado(true) above, so the displayed time
										// is the stopped counter value.
										float result=thread.getMilisegundos();

										mostrar(result,1);
									}
									else{
										final ImageView imagen5 = (ImageView)findViewById(R.id.imageView8);
										imagen5.setBackgroundResource(R.drawable.pierde);
										ani5 = (AnimationDrawable) imagen5.getBackground();
										ani5.start();

										Thread timer21 = new Thread() {  
											public void run() {  
												try {
													sleep(500);
												} catch (InterruptedException e) {
													e.printStackTrace();
												}

												runOnUiThread(new Runnable() {  
													@Override  
													public void run() {  
														ani5.stop();   
													}  
												});  
												try {
													sleep(1000);
												} catch (InterruptedException e) {
													e.printStackTrace();
												}
											}  
										};  
										timer21.start();

										float result=thread.getMilisegundos();

										// Code 2 selects the loss layout in mostrar; no progress
										// or best time is saved.
										mostrar(result,2);

									}

								}
							});

						} catch (InterruptedException e) {  
							e.printStackTrace();  
						}  
					}  
				});  
				thr8.start();
			}

		}
	}

	/**
	 * musica2, 3, 4 and 6 share miplayer1: each releases the previous effect before creating its
	 * own, so a new effect cuts off the one still playing.
	 */
	@SuppressWarnings("deprecation")
	void musica2(){
		if (miplayer1 != null) {
			miplayer1.release();
		}

		miplayer1=MediaPlayer.create(this, R.raw.ready);
		miplayer1.start();
	}
	@SuppressWarnings("deprecation")
	void musica3(){
		if (miplayer1 != null) {
			miplayer1.release();
		}

		miplayer1=MediaPlayer.create(this, R.raw.stady);
		miplayer1.start();
	}
	@SuppressWarnings("deprecation")
	void musica4(){
		if (miplayer1 != null) {
			miplayer1.release();
		}

		miplayer1=MediaPlayer.create(this, R.raw.goo);
		miplayer1.start();
	}
	/**
	 * Background music uses its own player, miplayer, so sound effects never stop it.
	 */
	@SuppressWarnings("deprecation")
	void musica5(){
		if (miplayer != null) {
			miplayer.release();
		}

		miplayer=MediaPlayer.create(this, R.raw.juego);
		miplayer.start();
	}
	@SuppressWarnings("deprecation")
	void musica6(){
		if (miplayer1 != null) {
			miplayer1.release();
		}

		miplayer1=MediaPlayer.create(this, R.raw.disparo);
		miplayer1.start();
	}

	/**
	 * Releases the effects player and the background music; onResume plays the music again.
	 */
	public void onPause() {
		// Nulling miplayer is what lets the null check in onResume call musica5 again.
		super.onPause();

		if (miplayer1 != null) {
			miplayer1.release();

		}
		if (miplayer != null) {
			miplayer.release();
			miplayer = null;
		}
	}
	/**
	 * Used when leaving for another screen: it releases only the music and calls the framework's
	 * onPause directly.
	 */
	public void onPause1() {
		super.onPause();

		if (miplayer != null) {
			miplayer.release();

		}
	}
	/**
	 * mensaje 1 means a win and any other value a loss; um is the counter value and is shown in
	 * seconds.
	 */
	public void mostrar(final float um,final int mensaje ){
		final Dialog myDialog = new Dialog(p1cpu.this,R.style.Theme_Dialog_Translucent);

		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setCancelable(false);
		if(mensaje ==1){
			SharedPreferences settings8 = getSharedPreferences("niveles", Context.MODE_PRIVATE);
			Integer pun3 = settings8.getInt("nivel",0); 
			// The level is unlocked only when this is the highest level reached so far; winning an
			// older level leaves the stored count unchanged.
			if (pun3==nivel){
				SharedPreferences.Editor editor = settings8.edit();
				editor.putInt("nivel", pun3+1);
				editor.commit();
			}
			SharedPreferences settings1 = getSharedPreferences("primeros1", Context.MODE_PRIVATE);
			Float pun1 = settings1.getFloat("primer1",0); 
			SharedPreferences settings = getSharedPreferences("puntos", Context.MODE_PRIVATE);
			Float pun = settings.getFloat("punto",0); 

			// A new best is recorded when the time beats the stored best or no best exists yet
			// ("primer1" still 0). Example: stored 800 and um 650 stores 650 and shows the
			// resultadonew layout.
			if(um<pun||pun1==0||pun1==null){
				myDialog.setContentView(R.layout.resultadonew);
				SharedPreferences.Editor editor = settings.edit();
				editor.putFloat("punto", um);
				editor.commit();
				SharedPreferences.Editor editor1 = settings1.edit();
				editor1.putFloat("primer1", 1);
				editor1.commit();
			}
			else{
				myDialog.setContentView(R.layout.resultado);
			}
		}
		else{
			myDialog.setContentView(R.layout.resultado1);

		}

		belrosFont1 = Typeface.createFromAsset(getAssets(), "fonts/WESTTEST.TTF");
		TextView dado2 = (TextView)myDialog.findViewById(R.id.textView62);
		dado2.setTypeface(belrosFont1);
		// Float division: um 1234 is shown as "shot: 1.234 S".
		dado2.setText("shot: "+um/1000+" S");

		if(mensaje==1){
			// The share buttons are wired only on the win layouts.
			ImageView twitter = (ImageView)myDialog.findViewById(R.id.imageView4); 
			twitter.setOnClickListener(new View.OnClickListener() {


				public void onClick(View view) {
					irweb("https://twitter.com/SampleStudio");
				}
			});
			ImageView facebook = (ImageView)myDialog.findViewById(R.id.imageView3); 
			facebook.setOnClickListener(new View.OnClickListener() {

				public void onClick(View view) {
					irweb("https://www.facebook.com/SampleStudio?fref=ts");
				}
			});

		}

		// imB returns to level selection and imB1 to the main menu; both finish this activity.
		ImageView imB = (ImageView)myDialog.findViewById(R.id.imageView1);
		imB.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				Intent nuevo = new Intent(p1cpu.this,niveles.class);
				startActivityForResult(nuevo, 1);
				finish();
				myDialog.dismiss();
			}
		});
		ImageView imB1 = (ImageView)myDialog.findViewById(R.id.imageView2);
		imB1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				Intent nuevo = new Intent(p1cpu.this,principal.class);
				startActivityForResult(nuevo, 1);
				onPause1();
				finish();
				myDialog.dismiss();
			}
		});

		myDialog.show();

	}
	/**
	 * Hands the URL to any app that handles ACTION_VIEW.
	 */
	public void irweb( String url ){
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);

	}
	/**
	 * Reports the activity start to analytics.
	 */
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this); 
	}
}
