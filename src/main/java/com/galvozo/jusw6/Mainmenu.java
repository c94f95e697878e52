/*
 * Wires the three menu buttons to one click handler that starts one screen per button id. Every
 * run of onCreate also starts UpdateSYS, passing this activity as its only argument.
 */
package com.galvozo.jusw6;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

/**
 * First screen. HOF and GUIDE open their screens, the gear button in the lower right corner opens
 * the Settings View. Starts the background update of versions and news.
 */
public class Mainmenu extends Activity implements View.OnClickListener 
{
	private Button
			bHOF,
			bGUIDE,
			bGEAR;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The title feature has to be requested before setContentView further down, because
		// Android rejects window features requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainmenu);
		bHOF = findViewById(R.id.hof);
		bHOF.setOnClickListener(this);
		bGUIDE = findViewById(R.id.guide);
		bGUIDE.setOnClickListener(this);
		bGEAR = findViewById(R.id.gear);
		bGEAR.setOnClickListener(this);
		// This runs every time onCreate runs, so each time the activity is recreated, another
		// update task starts.
		new UpdateSYS().execute(new Context[]{this});
	}
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
			case R.id.hof:
				startActivity(new Intent(this,Hof.class));
				break;
			case R.id.guide:
				startActivity(new Intent(this,Guidemenu.class));
				break;
			case R.id.gear:
				startActivity(new Intent(this,SettingsView2.class));
				break;
		}
	}
}
