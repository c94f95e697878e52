/*
 * Guide menu screen whose buttons either show a text or open a web page. onClick dispatches on the
 * pressed view's id. Text buttons build or load a string and pass it to showDialog, which opens
 * Anyview with it as the "iiString" extra. Link buttons first call isOnline and only then start an
 * ACTION_VIEW intent. isOnline also shows a blocking alert when there is no connection, so its
 * callers need no message of their own.
 */
package com.galvozo.jusw6;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class Guidemenu extends Activity implements View.OnClickListener 
{
	
	private Button
			textButton,
			utButton,
			battleTextButton,
			battleSupportButton,
			bFAQ,
			bLOG,
			bPriPol, bFB; 
	
	/**
	 * Read once per instance to choose the alert theme in isOnline.
	 */
	private final int sdkVersion = Build.VERSION.SDK_INT;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before setContentView, which is why these calls come
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.guidemenu);
		super.onCreate(savedInstanceState);
		// Every button routes its clicks to this activity's onClick, so an id added to the layout
		// also needs a case there.
		textButton = findViewById(R.id.guide_text_button);
		textButton.setOnClickListener(this);
		utButton = findViewById(R.id.guide_ut_button);
		utButton.setOnClickListener(this);
		battleTextButton = findViewById(R.id.guide_battletext_button);
		battleTextButton.setOnClickListener(this);
		battleSupportButton = findViewById(R.id.guide_battlesupport_button);
		battleSupportButton.setOnClickListener(this);
		bFAQ = findViewById(R.id.guide_faq);
		bFAQ.setOnClickListener(this);
		bLOG = findViewById(R.id.guide_log);
		bLOG.setOnClickListener(this);
		bPriPol = findViewById(R.id.privacypolicy);
		bPriPol.setOnClickListener(this);
		bFB = findViewById(R.id.fb_but);
		bFB.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
			case R.id.privacypolicy:
			{
				// The policy text is assembled in code rather than read from resources, and it
				// goes to Anyview like the other texts.
				String ppol = "PRIVACY POLICY\n\n";
				ppol = ppol + "This privacy policy governs your use of the software application D-Day: " +
						"Juno, Sword, 6th Airborne for mobile devices that was created by Alex Developer. The App is turn based strategy game.\n\n";
				ppol = ppol + "No information or account creation is required from the user to be able to " +
						"fully use this application. " +
						"Player can change his username freely and this made-up username is not associated to any other account "
						+ "and does not require password and is used only for the Hall of Fame listings (which in addition of the " +
						"made-up username includes Turn Count, Victory Points, Encirclement-score, and Year and Month when the score was achieved).\n\n";
				ppol = ppol + "This Application does not collect information about the location of your mobile device or about "
						+ "the type of the device. And as a result there is no data or information to sell to third parties. "+
						"In the unfortunate case the app crashes, only the following non-personal data is sent to me (via web-form using ACRA library) "
						+ "to help me quickly fix the issue: Stack trace (code which failed), Name of the App, Version number of the App, "
						+ "and Version number of the Android OS.\n\n";
				ppol = ppol + "The application only requests the permissions it absolutely needs to function. " +
						"Your personal account, contact list, or device identifiers are not even read as they are not needed in any shape or form.\n\n";
				ppol = ppol + "This Privacy Policy may be updated from time to time. I will notify you of any " +
						"changes to the Privacy Policy in the Change Log.\n\n";
				ppol = ppol + "By using the Application, you are consenting to the processing of your " +
						"game-play information as set forth in this Privacy Policy now and as amended by me. " +
						"Processing means using using or touching information in any way, including, but not limited to, " +
						"collecting, storing, deleting, using, combining and disclosing game-play information.\n\n";
				ppol = ppol + "If you have any questions regarding privacy while using the Application, or have " +
						"questions about the practices, please contact me via email at developer@mail.example\n\n";
				showDialog(ppol);
				break;
			}
			case R.id.guide_text_button:
			{
				String textPart = getResources().getString(R.string.guide_text);
				showDialog(textPart);
				break;
			}
			case R.id.guide_ut_button:
			{
				String textPart = getResources().getString(R.string.guide_terms);
				showDialog(textPart);
				break;
			}
			case R.id.fb_but:
			{
				openFacebook();
				break;
			}
			case R.id.guide_battletext_button:
			{
				// Shows the guide_battlesupport string, while the battle support button opens the
				// matching image online.
				String textPart = getResources().getString(R.string.guide_battlesupport);
				showDialog(textPart);
				break;
			}
			case R.id.guide_battlesupport_button:
			{
				OpenBattleSupportImageOnline();
				break;
			}
			case R.id.guide_faq:
			{
				// A device with no app that can view the link raises ActivityNotFoundException,
				// which is swallowed, so the tap does nothing.
				try
				{ 
					if (isOnline())
					{
						Intent myIntent;
						myIntent = new Intent(Intent.ACTION_VIEW, 
								Uri.parse("https://www.game-series.example/faq.html")); 
						startActivity(myIntent);
					}
				}
				catch (android.content.ActivityNotFoundException anfe) 
				{
				}
				break;
			}
			case R.id.guide_log:
			{
				// The log keeps paragraphs separated by "##", so "Fix A##Fix B" is shown as "Fix
				// A", a blank line, then "Fix B". If the log text is still empty, only the heading
				// is shown.
				String textPart = "DEVELOPER LOG\n\n" + Core.SERIES_LOG_TEXT.replace("##","\n\n");
				showDialog(textPart);
				break;
			}
		}
	}
	/**
	 * Null or empty content opens nothing.
	 */
	private void showDialog(String content)
	{
		if (content != null && content.length()>0)
		{
			Intent intent = new Intent(this,Anyview.class);
			intent.putExtra("iiString",content);
			startActivity(intent);
		}
	}
	/**
	 * Returns true only when an active network is both available and connected. Any other result,
	 * including a missing service or an exception from the connectivity query, shows a
	 * non-cancelable alert and returns false, so the caller does not start its intent.
	 */
	private boolean isOnline() 
	{
		ConnectivityManager cm = (ConnectivityManager) 
				getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null)
		{
		try
		{
			if (cm.getActiveNetworkInfo() != null) 
			{
				if (cm.getActiveNetworkInfo().isAvailable() &&
						cm.getActiveNetworkInfo().isConnected()) 
				{
						return true;
				}
		    }
		}
		catch (Exception e) { }    
	    }
		
		AlertDialog.Builder builder;
		// The Material alert theme exists from API 21 on, so older devices fall back to the
		// default dialog theme.
		if (sdkVersion > 20) { 
		builder = new AlertDialog.Builder(this,android.R.style.Theme_Material_Dialog_Alert);
		}
		else 
		{ 
			builder = new AlertDialog.Builder(this);
		}
		builder.setTitle("Internet connection");
		builder.setMessage("No internet connection available at the present time.");
		// Not cancelable, so the user must press OK; the OK handler does nothing beyond closing
		// the dialog.
		builder.setCancelable(false);
		builder.setPositiveButton(" OK ",new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int whichButton) 
			{
	        
			}
		});
		builder.show();
	    	return false;
	}
	/**
	 * Opens the series' social page in an external app, but only when online.
	 */
	private void openFacebook()
	{
		try
		{ 
			if (isOnline())
			{
				Intent myIntent;
				myIntent = new Intent(Intent.ACTION_VIEW, 
						Uri.parse("https://social.example/game-series")); 
				startActivity(myIntent);
			}
		}
		catch (android.content.ActivityNotFoundException anfe2)  
		{ 
		}
	}
	/**
	 * Opens the battle support image in an external viewer when online, alongside the text version
	 * shown by the other button.
	 */
	private void OpenBattleSupportImageOnline()
	{
		try 
		{ 
			if (isOnline())
			{
				Intent myIntent;
				myIntent = new Intent(Intent.ACTION_VIEW, 
						Uri.parse("https://game-series.example/battlesupport.png")); 
				startActivity(myIntent);
			}
		}
		catch (android.content.ActivityNotFoundException anfe) 
		{
		}
	}
}
