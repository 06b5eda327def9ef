/*
 * Shows the duel layout in full-screen landscape and plays its intro animation for one second. If
 * the device has a Bluetooth adapter that is not already discoverable, it asks the user to make it
 * discoverable.
 */
package com.alvano.thegunman;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class p1p2 extends Activity {

	/**
	 * Discoverable mode is requested only when the device has Bluetooth and is not already
	 * discoverable.
	 */
	private static final int REQUEST_DISCOVERABLE_BT = 0;
	private static final int REQUEST_ENABLE_BT = 0;
	public AnimationDrawable ani1;
	public ImageView imagen1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.p1p2);
		
		// getDefaultAdapter returns null on devices without Bluetooth, and then the discoverable
		// request is skipped.
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		if (mBluetoothAdapter != null) {
			if (mBluetoothAdapter.getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
				Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
				// The system shows its own prompt; no result handler is defined in this class.
				startActivityForResult(discoverableIntent, REQUEST_DISCOVERABLE_BT);
			}
			
		}
		imagen1 = (ImageView)findViewById(R.id.imageView8);
		imagen1.setBackgroundResource(R.drawable.prin);
		ani1 = (AnimationDrawable) imagen1.getBackground();
		// The frame animation starts here and keeps running until the worker thread stops it.
		ani1.start();
		// Waits one second on a worker thread, leaving the UI thread free, then stops the intro
		// animation on the UI thread.
		Thread thr3 = new Thread(new Runnable(){  
			public void run(){  
				try {  
					Thread.sleep(1000);  
					runOnUiThread(new Runnable() {  
						public void run() {  
							ani1.stop();  
						}  
					});  
				} catch (InterruptedException e) {  
					e.printStackTrace();  
				}  
			}  
		});  
		thr3.start();  

	}

}
