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
		 * Creation time. A tap within Settings.anyViewMinViewTime ms of this time is ignored.
		 */
		private final Long iCTime = SystemClock.uptimeMillis();
		@Override
		protected void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.anyview);
			Intent getIntent = getIntent();
			TextView textContent = findViewById(R.id.anyview_text);
			textContent.setOnClickListener(this);
			try
			{
				if (getIntent != null)
				{
					if (getIntent.getExtras() != null)
					{
						// Without this extra, the layout's own text stays in place.
						if (getIntent.getExtras().getString("iiString") != null)
						{
							textContent.setText(getIntent.getExtras().getString("iiString"));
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
			Long eTime = SystemClock.uptimeMillis() - iCTime;
			if (	eTime > Settings.anyViewMinViewTime )
			{
				finish();
			}
		}
	}
