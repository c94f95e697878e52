/*
 * Full-screen text viewer that shows the "iiString" intent extra and closes on a tap, but only
 * once Settings.anyViewMinViewTime milliseconds have passed since the instance was created, so a
 * tap that comes too early does not dismiss it.
 */
package com.galvozo.jusw6;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class Anyview extends Activity implements View.OnClickListener 
	{
		/**
		 * Taken when the instance is constructed, on the uptime clock, which does not advance
		 * during deep sleep.
		 */
		private final long createTime = SystemClock.uptimeMillis();
		@Override
		protected void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.anyview);
			Intent intent = getIntent();
			TextView textContent = findViewById(R.id.anyview_text);
			textContent.setOnClickListener(this);
			try
			{
				if (intent != null)
				{
					if (intent.getExtras() != null)
					{
						// A missing extra leaves the layout's own text in place.
						if (intent.getExtras().getString("iiString") != null)
						{
							textContent.setText(intent.getExtras().getString("iiString"));
						}
					}
				}
			}
			catch (NullPointerException e)
			{
				finish();
			}
		}
		@Override
		public void onClick(View v) //anyview 
		{
			long elapsedTime = SystemClock.uptimeMillis() - createTime;
			// Taps at or before the minimum time are ignored, so the user has to tap again later.
			if (	elapsedTime > Settings.anyViewMinViewTime )
			{
				finish();
			}
		}
	}
