/*
 * A full-screen Android settings screen in which each button both shows one game option and
 * changes it; the options live in static int fields of Settings. onCreate may first reload those
 * fields through Core.SET.loadSettings into Core.HEXX, then wires every button to this activity
 * and paints its label: white when the option is active, grey when it sits at its off value.
 * onClick raises Core.UNSAVED_DATA_IN_SETTINGS, advances the option whose button was tapped,
 * repaints that button and then calls Core.SET.saveSettings. onPause and onDestroy make the same
 * save call. The private helpers turn option integers into the label fragments used in both
 * onCreate and onClick.
 */
package com.galvozo.jusw6;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

/**
 * One listener serves every button: onClick tells the buttons apart by comparing the tapped view's
 * id against the layout ids.
 */
public class SettingsView2 extends Activity implements View.OnClickListener {
	/**
	 * One button per option, each assigned in onCreate; onClick writes to these fields directly,
	 * so they have to be set before any tap arrives.
	 */
	private Button bNIGHT, bALLINFMOT, bCAEN, bC4S, bTYP, bSCO, bATG, bMEFU, bALLVP,
			bAMUU, bANY, bAMO, bUnHI, bIMM, bViM, bTEV, bGEN, bHWA, 
			bAAG, bDiff, bMisC, bVol, bQuo, bVAR, bSto, bViC, bTMP, bShN, bShUN, bHiNo, 
			bCOMMANDO, bART;

	
	/**
	 * Saves before the activity is torn down, using the same call as onPause and onClick.
	 */
	@Override
	protected void onDestroy() {
		Core.SET.saveSettings(this, Core.HEXX);
		super.onDestroy();
	}

	/**
	 * Saves each time the screen leaves the foreground, so changes are stored even when onDestroy
	 * never runs for this instance.
	 */
	@Override
	protected void onPause() {
		Core.SET.saveSettings(this, Core.HEXX);
		super.onPause();
	}
        
        @Override
 
	public void onCreate(Bundle savedInstanceState) {
		// Android accepts window features only before any content is set, so this call and the
		// fullscreen flags come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);	
		
		// Reloads from storage only while the counter is below 1; onClick raises the counter on
		// every tap, so a re-created activity keeps the values already edited in memory rather
		// than reloading older stored ones. This class only ever increments the counter.
		if (Core.UNSAVED_DATA_IN_SETTINGS < 1) Core.HEXX = Core.SET.loadSettings(this);
		
		// Must come before the findViewById calls below, which look up buttons inside this layout.
		setContentView(R.layout.settingsview2);
		
		bNIGHT = findViewById(R.id.nightdarken);
		bNIGHT.setOnClickListener(this);
		bNIGHT.setTextColor(Color.argb(255, 255, 255, 255));
		// nightdarken cycles 0..5 in onClick, and 0 is its off value, so 0 is the only value shown
		// grey.
		if (Settings.nightdarken < 1) {bNIGHT.setTextColor(Color.argb(255, 150, 150, 150));}
		// getHexagon turns 1..5 into a strength word; 0 shows as OFF.
		bNIGHT.setText("+ Night: Darken whole map: "+getHexagon(Settings.nightdarken));
		
		bALLINFMOT = findViewById(R.id.alliedinfantrymotorized);
		bALLINFMOT.setOnClickListener(this);
		bALLINFMOT.setTextColor(Color.argb(255, 255, 255, 255));
		// This toggle uses -123 as its off value; onOff treats anything below 1 as OFF, so -123
		// reads OFF and is greyed.
		if (Settings.AlliedInfantryIsMotorized == -123) {bALLINFMOT.setTextColor(Color.argb(255, 150, 150, 150));}
		bALLINFMOT.setText("+ UK/CAN Infantry is Motorized: "+onOff(Settings.AlliedInfantryIsMotorized)+"\n   (These unit types get 3 MPs not 2 MPs)\n   (Option applies between turns)");
		
		bCAEN = findViewById(R.id.caenfocus);
		bCAEN.setOnClickListener(this);
		bCAEN.setTextColor(Color.argb(255, 255, 255, 255));
		// CaenFocus uses 0 rather than -123 as its off value, so the grey test differs from the
		// -123 toggles around it.
		if (Settings.CaenFocus == 0) {bCAEN.setTextColor(Color.argb(255, 150, 150, 150));}
		bCAEN.setText("+ AI Extra Focus on Caen: "+onOff(Settings.CaenFocus));
		
		bCOMMANDO = findViewById(R.id.commando);
		bCOMMANDO.setOnClickListener(this);
		bCOMMANDO.setTextColor(Color.argb(255, 255, 255, 255));
		if (Settings.commando == -123) {bCOMMANDO.setTextColor(Color.argb(255, 150, 150, 150));}
		bCOMMANDO.setText("+ Commando Units: "+onOff(Settings.commando)+"\n   (4 units in total)\n   (active immediate, no undo)");
		
		bC4S = findViewById(R.id.c4s);
		bC4S.setOnClickListener(this);
		bC4S.setTextColor(Color.argb(255, 255, 255, 255));
		if (Settings.c4s == -123) {bC4S.setTextColor(Color.argb(255, 150, 150, 150));}
		bC4S.setText("+ Call-for-Support: "+onOff(Settings.c4s));
		
		bTYP = findViewById(R.id.airstrike);
		bTYP.setOnClickListener(this);
		bTYP.setTextColor(Color.argb(255, 255, 255, 255));
		if (Settings.airstrike == -123) {bTYP.setTextColor(Color.argb(255, 150, 150, 150));}
		bTYP.setText("+ Hawker Typhoons air strike: "+onOff(Settings.airstrike));
		
		bSCO = findViewById(R.id.reconflight);
		bSCO.setOnClickListener(this);
		bSCO.setTextColor(Color.argb(255, 255, 255, 255));
		if (Settings.reconFlight == -123) {bSCO.setTextColor(Color.argb(255, 150, 150, 150));}
		bSCO.setText("+ Mosquito recon flights: "+onOff(Settings.reconFlight));
		
		bATG = findViewById(R.id.atguns);
		bATG.setOnClickListener(this);
		bATG.setTextColor(Color.argb(255, 255, 255, 255));
		if (Settings.resATG == -123) {bATG.setTextColor(Color.argb(255, 150, 150, 150));}
		bATG.setText("+ Bazookas: "+onOff(Settings.resATG));

		
		bMEFU = findViewById(R.id.mechoutoffuel);
		bMEFU.setOnClickListener(this);
		bMEFU.setTextColor(Color.argb(255, 255, 255, 255));
		if (Settings.mechFuel == -123) {bMEFU.setTextColor(Color.argb(255, 150, 150, 150));}
		// mechFuel is off at -123 and otherwise runs 1..5; the off text is written out here
		// instead of coming from getHexagon.
		if (Settings.mechFuel == -123) {
			bMEFU.setText("+ Mechanized units: Fuel issues: OFF\n   (tank/motorized units might lose MPs)\n   (due to being low on fuel)");
		}
		
		// Any value other than -123 goes through getHexagon, which prints OFF for anything outside
		// 1..5, while the colour stays white.
		if (Settings.mechFuel != -123) {
			bMEFU.setText("+ Mechanized units: Fuel issues: "+getHexagon(Settings.mechFuel)+"\n   (tank/motorized units might lose MPs)\n   (due to being low on fuel)");
		}
		
		bALLVP = findViewById(R.id.allvps);
		bALLVP.setOnClickListener(this);
		bALLVP.setTextColor(Color.argb(255, 255, 255, 255));
		if (Settings.allvps == -123) {bALLVP.setTextColor(Color.argb(255, 150, 150, 150));}
		bALLVP.setText("+ Victory ONLY after controlling ALL VPs: "+onOff(Settings.allvps)+"\n    (Score saved to HOF ONLY after seizing all cities)");
		
		bAMUU = findViewById(R.id.allowmovingunselectedunit);
		bAMUU.setOnClickListener(this);
		bAMUU.setTextColor(Color.argb(255, 255, 255, 255));
		if (Settings.allowMovingUnselectedUnit == 0) {bAMUU.setTextColor(Color.argb(255, 150, 150, 150));}
		bAMUU.setText("+ Allow moving of NON-selected unit: "+onOff(Settings.allowMovingUnselectedUnit)+"\n   (swipe starting from over)\n   (a non-selected unit moves it)");
		
		// This option has no off state, so its label is always white and shows the raw millisecond
		// value.
		bANY = findViewById(R.id.anyviewmintime);
		bANY.setOnClickListener(this);
		bANY.setTextColor(Color.argb(255, 255, 255, 255));
		bANY.setText("+ Minimum time to show pop-up message: "+String.valueOf(Settings.anyViewMinViewTime)+"ms\n   (increase if you discard messages)\n   (too quickly once they pop up)");
		
		bAMO = findViewById(R.id.amoled);
		bAMO.setOnClickListener(this);
		bAMO.setTextColor(Color.argb(255, 255, 255, 255));
		// Also never greyed: values below 2 read LCD and 2 or more read AMOLED.
		bAMO.setText("+ My Screen Is: "+getAmoled(Settings.amoled)+"\n   (cannot be detected, set manually)");
		
		bUnHI = findViewById(R.id.unithistory);
		bUnHI.setOnClickListener(this);
		bUnHI.setTextColor(Color.argb(255, 255, 255, 255));
		if (Settings.unitHistory == -123) {bUnHI.setTextColor(Color.argb(255, 150, 150, 150));}
		bUnHI.setText("+ Unit History: "+onOff(Settings.unitHistory)+"\n   (OFF disables saving text history per unit)\n   (if low on storage space turn OFF)");
		
		bIMM = findViewById(R.id.immersivemode);
		bIMM.setOnClickListener(this);
		bIMM.setTextColor(Color.argb(255, 255, 255, 255));
		if (Settings.immMode < 1) {bIMM.setTextColor(Color.argb(255, 150, 150, 150));}
		bIMM.setText("+ Immersive Mode: "+onOff(Settings.immMode)+"\n   (hides back, home, etc buttons)");
		
		bViM = findViewById(R.id.vibratemove);
		bViM.setOnClickListener(this);
		bViM.setTextColor(Color.argb(255, 255, 255, 255));
		if (Settings.vibMove < 1) {bViM.setTextColor(Color.argb(255, 150, 150, 150));}
		bViM.setText("+ Vibrate when moving unit: "+getHexagon(Settings.vibMove));
		
		bTEV = findViewById(R.id.textvariation);
		bTEV.setOnClickListener(this);
		bTEV.setTextColor(Color.argb(255, 255, 255, 255));
		if (Settings.textVa < 1) {bTEV.setTextColor(Color.argb(255, 150, 150, 150));}
		bTEV.setText("+ Text Variation: "+onOff(Settings.textVa)+"\n   (OFF=just use 'scatter', 'encircled', etc)\n   (ON=vary 'scatter' with 'give up')\n   ('conceded defeat', 'surrender', etc)");
		
		bGEN = findViewById(R.id.generals);
		bGEN.setOnClickListener(this);
		bGEN.setTextColor(Color.argb(255, 255, 255, 255));
		if (Settings.generals == -123) {bGEN.setTextColor(Color.argb(255, 150, 150, 150));}
		bGEN.setText("+ Generals: "+onOff(Settings.generals)+"\n   (once removed Generals cannot)\n   (be restored back in mid-game)\n   (and starting a new game is required)");
		
		bHWA = findViewById(R.id.hwacc);
		bHWA.setOnClickListener(this);
		bHWA.setTextColor(Color.argb(255, 255, 255, 255));
		if (Settings.hwAcc < 1) {bHWA.setTextColor(Color.argb(255, 150, 150, 150));}
		bHWA.setText("+ Hardware Acceleration: "+onOff(Settings.hwAcc)+"\n   (faster, but can cause issues)");
		
		bAAG = findViewById(R.id.aaguns);
		bAAG.setOnClickListener(this);
		bAAG.setTextColor(Color.argb(255, 255, 255, 255));
		if (Settings.resAAG == -123) {bAAG.setTextColor(Color.argb(255, 150, 150, 150));}
		bAAG.setText("+ Anti-Aircraft Guns: "+onOff(Settings.resAAG));
		
		bDiff = findViewById(R.id.difficulty_level);
		bDiff.setOnClickListener(this);
		bDiff.setTextColor(Color.argb(255, 255, 255, 255));
		// diffLevel 0 is the middle level (NORMAL) and is shown grey like an off value.
		if (Settings.diffLevel == 0) {bDiff.setTextColor(Color.argb(255, 150, 150, 150));}
		bDiff.setText("+ Difficulty Level: "+GetDiffLevelSTR(Settings.diffLevel)+"\n   (only applies to new games)\n   (started after any changes made)\n   (level on War Status is real if mismatch)");
		
		
		bMisC = findViewById(R.id.misclick);
		bMisC.setOnClickListener(this);
		bMisC.setTextColor(Color.argb(255, 255, 255, 255));
		if (Settings.misClick < 1) {bMisC.setTextColor(Color.argb(255, 150, 150, 150));}
		bMisC.setText("+ Ignore tap between hexagons: "+getHexagon(Settings.misClick)+"\n   (prevents accidental mistouches)");
		
		bVol = findViewById(R.id.volumebutton);
		bVol.setOnClickListener(this);
		bVol.setTextColor(Color.argb(255, 255, 255, 255));
		if (Settings.volBut < 1) {bVol.setTextColor(Color.argb(255, 150, 150, 150));}
		// No space after the colon because getVolumeSTR returns its text with a leading space.
		bVol.setText("+ Volume buttons:"+getVolumeSTR(Settings.volBut)+"\n   (options: zoom, select next unit, off)");
		
		bQuo = findViewById(R.id.quotations);
		bQuo.setOnClickListener(this);
		bQuo.setTextColor(Color.argb(255, 255, 255, 255));
		if (Settings.quo < 1) {bQuo.setTextColor(Color.argb(255, 150, 150, 150));}
		bQuo.setText("+ Quotations: "+onOff(Settings.quo)+"\n   (added at the end of various dialogs)\n   (in total 1400 military-history quotes)");
		// The button is built like the others and then set to GONE, which removes it from layout
		// and from touch, so the quotations branch in onClick is reached only if something makes
		// it visible again.
		bQuo.setVisibility(View.GONE);
		
		bVAR = findViewById(R.id.variation);
		bVAR.setOnClickListener(this);
		bVAR.setTextColor(Color.argb(255, 255, 255, 255));
		if (Settings.variation < 1) {bVAR.setTextColor(Color.argb(255, 150, 150, 150));}
		// variation is printed as its raw number (0..3) after "+/-", not through a helper.
		bVAR.setText("+ Variation of Units: +/-"+Settings.variation+"\n   (randomize initial location)\n   (of units by +/- X hexagons)\n   (overlaps possible: both sides share hex)");
		
		bSto = findViewById(R.id.storms);
		bSto.setOnClickListener(this);
		bSto.setTextColor(Color.argb(255, 255, 255, 255));
		if (Settings.storms < 1) {bSto.setTextColor(Color.argb(255, 150, 150, 150));}
		bSto.setText("+ Storms: "+onOff(Settings.storms)+"\n   (Move Into: 66% change of losing 1 MP)\n   (Turn begins, in storm: varied MP loss)");
		
		bViC = findViewById(R.id.vibratecombat);
		bViC.setOnClickListener(this);
		bViC.setTextColor(Color.argb(255, 255, 255, 255));
		if (Settings.vibCombat < 1) {bViC.setTextColor(Color.argb(255, 150, 150, 150));}
		// getVib supplies the leading space and, for non-zero values, a second line describing
		// what the vibration length tracks.
		bViC.setText("+ Vibrate during combat:"+getVib(Settings.vibCombat));
		
		bTMP = findViewById(R.id.TMP);
		bTMP.setOnClickListener(this);
		bTMP.setTextColor(Color.argb(255, 255, 255, 255));
		if (Settings.TMP < 1) {bTMP.setTextColor(Color.argb(255, 150, 150, 150));}
		bTMP.setText("+ TMP system: "+onOff(Settings.TMP)+"\n   (switch for TMP-component: tactical)\n   (routes, move points, locations)\n   (starting a new game is required)");
		
		bShUN = findViewById(R.id.shortenwarstatus);
		bShUN.setOnClickListener(this);
		bShUN.setTextColor(Color.argb(255, 255, 255, 255));
		if (Settings.shortUN < 1) {bShUN.setTextColor(Color.argb(255, 150, 150, 150));}
		bShUN.setText("+ Abbreviate Units in War Status: "+onOff(Settings.shortUN)+"\n   (Infantry=Inf, Division=Div, etc)");
				
		bShN = findViewById(R.id.shortenoutskirts);
		bShN.setOnClickListener(this);
		bShN.setTextColor(Color.argb(255, 255, 255, 255));
		if (Settings.shNear < 1) {bShN.setTextColor(Color.argb(255, 150, 150, 150));}
		bShN.setText("+ Abbreviate Location: "+onOff(Settings.shNear)+"\n   ('on the outskirts of'='near', 'North'='N')");
		
		bHiNo = findViewById(R.id.historynotes);
		bHiNo.setOnClickListener(this);
		bHiNo.setTextColor(Color.argb(255, 255, 255, 255));
		if (Settings.hiNotes < 1) {bHiNo.setTextColor(Color.argb(255, 150, 150, 150));}
		bHiNo.setText("+ Historical Notes: "+onOff(Settings.hiNotes)+"\n   (added at the end of War Status)\n   (related to the current campaign)");
		
		bART = findViewById(R.id.artillery);
		bART.setOnClickListener(this);
		bART.setTextColor(Color.argb(255, 255, 255, 255));
		if (Settings.artillery == -123) {bART.setTextColor(Color.argb(255, 150, 150, 150));}
		bART.setText("+ Artillery: "+onOff(Settings.artillery)+"\n   (once removed artillery cannot)\n   (be restored back in mid-game)\n   (and starting a new game is required)\n   (AI artillery is not removed)");
		
	}
        
	/**
	 * Raises the unsaved counter first, runs the branch whose layout id matches the tapped view,
	 * and repaints that button with the same text and colour rules as onCreate. It saves at the
	 * end on every call, even when no branch matches.
	 */
	@Override
	public void onClick(final View v) {

		// Counting up here keeps the check in onCreate from reloading stored values over edits
		// made on this screen.
		Core.UNSAVED_DATA_IN_SETTINGS += 1;
		
		
		if (v.getId() == R.id.nightdarken) {
			Settings.nightdarken += 1;
			// Cycles 0 to 5 and back: from 5 the increment gives 6, which is above 5, so the value
			// wraps to 0 (shown as OFF and greyed).
			if (Settings.nightdarken > 5) {Settings.nightdarken = 0;}
			bNIGHT.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.nightdarken < 1) {bNIGHT.setTextColor(Color.argb(255, 150, 150, 150));}
			bNIGHT.setText("+ Night: Darken whole map: "+getHexagon(Settings.nightdarken));
		}
		
		if (v.getId() == R.id.alliedinfantrymotorized) {
			// Two-state toggle between -123 and 1: -123 becomes 1, and any other value, not just
			// 1, becomes -123.
			if (Settings.AlliedInfantryIsMotorized == -123) {Settings.AlliedInfantryIsMotorized = 1;}else{Settings.AlliedInfantryIsMotorized = -123;}
			bALLINFMOT.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.AlliedInfantryIsMotorized == -123) {bALLINFMOT.setTextColor(Color.argb(255, 150, 150, 150));}
			bALLINFMOT.setText("+ UK/CAN Infantry is Motorized: "+onOff(Settings.AlliedInfantryIsMotorized)+"\n   (These unit types get 3 MPs not 2 MPs)\n   (Option applies between turns)");
		}
		
		if (v.getId() == R.id.caenfocus) {
			// Here the test is on 1: 1 becomes 0 and any other value becomes 1.
			if (Settings.CaenFocus == 1) {Settings.CaenFocus = 0;}else{Settings.CaenFocus = 1;}
			bCAEN.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.CaenFocus == 0) {bCAEN.setTextColor(Color.argb(255, 150, 150, 150));}
			bCAEN.setText("+ AI Extra Focus on Caen: "+onOff(Settings.CaenFocus));
		}
		
		if (v.getId() == R.id.commando) {
			// The test here is on 1, unlike c4s below which tests -123; a stored value such as 2
			// would therefore turn ON here but OFF in the c4s-style toggles.
			if (Settings.commando == 1) {Settings.commando = -123;}else{Settings.commando = 1;}
			bCOMMANDO.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.commando == -123) {bCOMMANDO.setTextColor(Color.argb(255, 150, 150, 150));}
			bCOMMANDO.setText("+ Commando Units: "+onOff(Settings.commando)+"\n   (4 units in total)\n   (active immediate, no undo)");
		}
		
		if (v.getId() == R.id.c4s) {
			if (Settings.c4s == -123) {Settings.c4s = 1;}else{Settings.c4s = -123;}
			bC4S.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.c4s == -123) {bC4S.setTextColor(Color.argb(255, 150, 150, 150));}
			bC4S.setText("+ Call-for-Support: "+onOff(Settings.c4s));
		}
		
		if (v.getId() == R.id.unithistory) {
			if (Settings.unitHistory == -123) {Settings.unitHistory = 1;}else{Settings.unitHistory = -123;}
			bUnHI.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.unitHistory == -123) {bUnHI.setTextColor(Color.argb(255, 150, 150, 150));}
			bUnHI.setText("+ Unit History: "+onOff(Settings.unitHistory)+"\n   (OFF disables saving text history per unit)\n   (if low on storage space turn OFF)");
		}
			
		if (v.getId() == R.id.textvariation) {
			// 0 becomes 1 and any other value becomes 0.
			if (Settings.textVa == 0) {Settings.textVa = 1;}else{Settings.textVa = 0;}
			bTEV.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.textVa < 1) {bTEV.setTextColor(Color.argb(255, 150, 150, 150));}
			bTEV.setText("+ Text Variation: "+onOff(Settings.textVa)+"\n   (OFF=just use 'scatter', 'encircled', etc)\n   (ON=vary 'scatter' with 'give up')\n   ('conceded defeat', 'surrender', etc)");
		}
			
		if (v.getId() == R.id.airstrike) {
			if (Settings.airstrike == -123) {Settings.airstrike = 1;}else{Settings.airstrike = -123;}
			bTYP.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.airstrike == -123) {bTYP.setTextColor(Color.argb(255, 150, 150, 150));}
			bTYP.setText("+ Hawker Typhoons air strike: "+onOff(Settings.airstrike));
		}
		
		if (v.getId() == R.id.reconflight) {
			if (Settings.reconFlight == -123) {Settings.reconFlight = 1;}else{Settings.reconFlight = -123;}
			bSCO.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.reconFlight == -123) {bSCO.setTextColor(Color.argb(255, 150, 150, 150));}
			bSCO.setText("+ Mosquito recon flights: "+onOff(Settings.reconFlight));
		}
		
		if (v.getId() == R.id.generals) {
			if (Settings.generals == -123) {Settings.generals = 1;}else{Settings.generals = -123;}
			bGEN.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.generals == -123) {bGEN.setTextColor(Color.argb(255, 150, 150, 150));}
			bGEN.setText("+ Generals: "+onOff(Settings.generals)+"\n   (once removed Generals cannot)\n   (be restored back in mid-game)\n   (and starting a new game is required)");
		}
		
		if (v.getId() == R.id.atguns) {
			if (Settings.resATG == -123) {Settings.resATG = 1;}else{Settings.resATG = -123;}
			bATG.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.resATG == -123) {bATG.setTextColor(Color.argb(255, 150, 150, 150));}
			bATG.setText("+ Bazookas: "+onOff(Settings.resATG));
		}
		
		
		if (v.getId() == R.id.mechoutoffuel) {
			// Steps OFF, 1, 2, 3, 4, 5, OFF: -123 is first reset to 0 so the increment gives 1,
			// and from 5 the increment gives 6, which is mapped back to -123. Only exactly 6
			// wraps.
			if (Settings.mechFuel == -123) {Settings.mechFuel = 0;}
			Settings.mechFuel += 1;
			if (Settings.mechFuel == 6) {Settings.mechFuel = -123;}
			
			// The colour is reset to white before the grey check, because the button may still be
			// grey from the previous state.
			bMEFU.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.mechFuel == -123) {bMEFU.setTextColor(Color.argb(255, 150, 150, 150));}
			
			if (Settings.mechFuel == -123) {
				bMEFU.setText("+ Mechanized units: Fuel issues: OFF\n   (tank/motorized units might lose MPs)\n   (due to being low on fuel)");
			}
			
			if (Settings.mechFuel != -123) {
				bMEFU.setText("+ Mechanized units: Fuel issues: "+getHexagon(Settings.mechFuel)+"\n   (tank/motorized units might lose MPs)\n   (due to being low on fuel)");
			}
			
		}
		
		if (v.getId() == R.id.aaguns) {
			if (Settings.resAAG == -123) {Settings.resAAG = 1;}else{Settings.resAAG = -123;}
			bAAG.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.resAAG == -123) {bAAG.setTextColor(Color.argb(255, 150, 150, 150));}
			bAAG.setText("+ Anti-Aircraft Guns: "+onOff(Settings.resAAG));
		}
		
		if (v.getId() == R.id.allvps) {
			if (Settings.allvps == -123) {Settings.allvps = 1;}else{Settings.allvps = -123;}
			bALLVP.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.allvps == -123) {bALLVP.setTextColor(Color.argb(255, 150, 150, 150));}
			bALLVP.setText("+ Victory ONLY after controlling ALL VPs: "+onOff(Settings.allvps)+"\n    (Score saved to HOF ONLY after seizing all cities)");
		}
		
		if (v.getId() == R.id.anyviewmintime) {
			// Steps of 100 ms from 600 to 1400: at 1400 the increment gives 1500, which is above
			// 1400, so the value falls back to 600, giving nine settings in the cycle. A stored
			// value below 600 climbs by 100 until it passes 1400.
			Settings.anyViewMinViewTime += 100;
			if (Settings.anyViewMinViewTime > 1400) {Settings.anyViewMinViewTime = 600;}
			// No colour change, matching onCreate, because this option has no off state.
			bANY.setText("+ Minimum time to show pop-up message: "+String.valueOf(Settings.anyViewMinViewTime)+"ms\n   (increase if you discard messages)\n   (too quickly once they pop up)");
		}
		
		if (v.getId() == R.id.allowmovingunselectedunit) {
			if (Settings.allowMovingUnselectedUnit == 0) {Settings.allowMovingUnselectedUnit = 1;}else{Settings.allowMovingUnselectedUnit = 0;}
			bAMUU.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.allowMovingUnselectedUnit == 0) {bAMUU.setTextColor(Color.argb(255, 150, 150, 150));}
			bAMUU.setText("+ Allow moving of NON-selected unit: "+onOff(Settings.allowMovingUnselectedUnit)+"\n   (swipe starting from over)\n   (a non-selected unit moves it)");
		}
		
		if (v.getId() == R.id.artillery) {
			if (Settings.artillery == -123) {Settings.artillery = 1;}else{Settings.artillery = -123;}
			bART.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.artillery == -123) {bART.setTextColor(Color.argb(255, 150, 150, 150));}
			bART.setText("+ Artillery: "+onOff(Settings.artillery)+"\n   (once removed artillery cannot)\n   (be restored back in mid-game)\n   (and starting a new game is required)\n   (AI artillery is not removed)");
		}
		
		if (v.getId() == R.id.TMP) {
			if (Settings.TMP == 0) {Settings.TMP = 1;}else{Settings.TMP = 0;}
			bTMP.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.TMP < 1) {bTMP.setTextColor(Color.argb(255, 150, 150, 150));}
			bTMP.setText("+ TMP system: "+onOff(Settings.TMP)+"\n   (switch for TMP-component: tactical)\n   (routes, move points, locations)\n   (starting a new game is required)");
		}
		
		if (v.getId() == R.id.amoled) {
			// Flips between 1 (LCD) and 2 (AMOLED); any value below 2 goes to 2, and any value of
			// 2 or more goes to 1.
			if (Settings.amoled < 2) {Settings.amoled = 2;}else{Settings.amoled = 1;}
			bAMO.setText("+ My Screen Is: "+getAmoled(Settings.amoled)+"\n   (cannot be detected, set manually)");
		}
		
		if (v.getId() == R.id.quotations) {
			// Increment-and-wrap gives 0, 1, 0, and a negative stored value climbs toward 1 before
			// wrapping.
			Settings.quo += 1;
			if (Settings.quo > 1) {Settings.quo = 0;}
			bQuo.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.quo < 1) {bQuo.setTextColor(Color.argb(255, 150, 150, 150));}
			bQuo.setText("+ Quotations: "+onOff(Settings.quo)+"\n   (added at the end of various dialogs)\n   (in total 1400 military-history quotes)");
		}
		
		if (v.getId() == R.id.immersivemode) {
			if (Settings.immMode == 0) {Settings.immMode = 1;}else{Settings.immMode = 0;}
			bIMM.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.immMode < 1) {bIMM.setTextColor(Color.argb(255, 150, 150, 150));}
			bIMM.setText("+ Immersive Mode: "+onOff(Settings.immMode)+"\n   (hides back, home, etc buttons)");
		}
			
		if (v.getId() == R.id.variation) {
			// Cycles 0 to 3: from 3 the increment gives 4, which wraps to 0 and greys the button.
			Settings.variation += 1;
			if (Settings.variation > 3) {Settings.variation = 0;}
			bVAR.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.variation < 1) {bVAR.setTextColor(Color.argb(255, 150, 150, 150));}
			bVAR.setText("+ Variation of Units: +/-"+Settings.variation+"\n   (randomize initial location)\n   (of units by +/- X hexagons)\n   (overlaps possible: both sides share hex)");
		}
		
		if (v.getId() == R.id.vibratemove) {
			// Same 0..5 cycle and getHexagon labels as the night darkening option.
			Settings.vibMove += 1;
			if (Settings.vibMove > 5) {Settings.vibMove = 0;}
			bViM.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.vibMove < 1) {bViM.setTextColor(Color.argb(255, 150, 150, 150));}
			bViM.setText("+ Vibrate when moving unit: "+getHexagon(Settings.vibMove));
		}
			
		if (v.getId() == R.id.storms) {
			// 0 becomes 1 and any other value becomes 0.
			if (Settings.storms == 0) {Settings.storms = 1;}else{Settings.storms = 0;}
			bSto.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.storms < 1) {bSto.setTextColor(Color.argb(255, 150, 150, 150));}
			bSto.setText("+ Storms: "+onOff(Settings.storms)+"\n   (Move Into: 66% change of losing 1 MP)\n   (Turn begins, in storm: varied MP loss)");
		}
		
		if (v.getId() == R.id.hwacc) {
			// 0 becomes 1 and any other value becomes 0; the label only records the choice, and
			// nothing here changes the window's acceleration.
			if (Settings.hwAcc == 0) {Settings.hwAcc = 1;}else{Settings.hwAcc = 0;}
			bHWA.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.hwAcc < 1) {bHWA.setTextColor(Color.argb(255, 150, 150, 150));}
			bHWA.setText("+ Hardware Acceleration: "+onOff(Settings.hwAcc)+"\n   (faster, but can cause issues)");
		}
		
		if (v.getId() == R.id.difficulty_level) {
			// Steps of 10 through -30, -20, -10, 0, 10, 20, 30: from 30 the step gives 40, which
			// is above 30, so the value jumps to -30 (ULTRA EASY). A stored value that is not a
			// multiple of 10 would label as NORMAL but not be greyed.
			Settings.diffLevel += 10;
			if (Settings.diffLevel > 30) {Settings.diffLevel = -30;}
			bDiff.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.diffLevel == 0) {bDiff.setTextColor(Color.argb(255, 150, 150, 150));}
			bDiff.setText("+ Difficulty Level: "+GetDiffLevelSTR(Settings.diffLevel)+"\n   (only applies to new games)\n   (started after any changes made)\n   (level on War Status is real if mismatch)");
		}
		
		if (v.getId() == R.id.shortenoutskirts) {
			// 1 becomes 0 and any other value becomes 1.
			if (Settings.shNear == 1) {Settings.shNear = 0;}else{Settings.shNear = 1;}
			bShN.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.shNear < 1) {bShN.setTextColor(Color.argb(255, 150, 150, 150));}
			bShN.setText("+ Abbreviate Location: "+onOff(Settings.shNear)+"\n   ('on the outskirts of'='near', 'North'='N')");
		}
		
		if (v.getId() == R.id.shortenwarstatus) {
			// 1 becomes 0 and any other value becomes 1.
			if (Settings.shortUN == 1) {Settings.shortUN = 0;}else{Settings.shortUN = 1;}
			bShUN.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.shortUN < 1) {bShUN.setTextColor(Color.argb(255, 150, 150, 150));}
			bShUN.setText("+ Abbreviate Units in War Status: "+onOff(Settings.shortUN)+"\n   (Infantry=Inf, Division=Div, etc)");
		}
		
		if (v.getId() == R.id.misclick) {
			// Same 0..5 cycle as the night option; 0 means taps between hexagons are not ignored
			// and is greyed.
			Settings.misClick += 1;
			if (Settings.misClick > 5) {Settings.misClick = 0;}
			bMisC.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.misClick < 1) {bMisC.setTextColor(Color.argb(255, 150, 150, 150));}
			bMisC.setText("+ Ignore tap between hexagons: "+getHexagon(Settings.misClick)+"\n   (prevents accidental mistouches)");
		}
		
		if (v.getId() == R.id.volumebutton) {
			Settings.volBut += 1;
			// Cycles 0 (OFF), 1 (zoom), 2 (select next unit), then back to 0.
			if (Settings.volBut > 2) {Settings.volBut = 0;}
			bVol.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.volBut < 1) {bVol.setTextColor(Color.argb(255, 150, 150, 150));}
			bVol.setText("+ Volume buttons:"+getVolumeSTR(Settings.volBut)+"\n   (options: zoom, select next unit, off)");
		}
		
		if (v.getId() == R.id.historynotes) {
			Settings.hiNotes += 1;
			// Increment-and-wrap over 0 and 1.
			if (Settings.hiNotes > 1) {Settings.hiNotes = 0;}
			bHiNo.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.hiNotes < 1) {bHiNo.setTextColor(Color.argb(255, 150, 150, 150));}
			bHiNo.setText("+ Historical Notes: "+onOff(Settings.hiNotes)+"\n   (added at the end of War Status)\n   (related to the current campaign)");
		}
		
		if (v.getId() == R.id.vibratecombat) {
			Settings.vibCombat += 1;
			// Cycles 0 to 3, which are exactly the values getVib labels; from 3 the increment
			// gives 4, which wraps to 0.
			if (Settings.vibCombat > 3) {Settings.vibCombat = 0;}
			bViC.setTextColor(Color.argb(255, 255, 255, 255));
			if (Settings.vibCombat < 1) {bViC.setTextColor(Color.argb(255, 150, 150, 150));}
			bViC.setText("+ Vibrate during combat:"+getVib(Settings.vibCombat));
		}
		
			
		// Saves after every tap, so each change is stored at once, not only when the screen is
		// left.
		Core.SET.saveSettings(this, Core.HEXX);

	}
	
	/**
	 * Exact matches only, in steps of 10 either side of 0; any other value, 0 included and also
	 * something like 15, returns NORMAL.
	 */
	private String GetDiffLevelSTR(final int level) {
		if (level == -30) {return "ULTRA EASY";}
		if (level == -20) {return "VERY EASY";}
		if (level == -10) {return "EASY";}
		if (level == 30) {return "ULTRA HARD";}
		if (level == 20) {return "VERY HARD";}
		if (level == 10) {return "HARD";}	
				     return "NORMAL";
	}
	
	/**
	 * Two-way label: values below 2 (including 0 and negatives) read LCD, and anything else reads
	 * AMOLED.
	 */
	private String getAmoled(final int value) {
		if (value < 2) {return "LCD";}
		return "AMOLED";
	}
	
	/**
	 * Shared by the night, fuel, move-vibration and mis-tap options: 1..5 map to strength words,
	 * and every other value, 0 and -123 included, returns OFF.
	 */
	private String getHexagon(final int level) {
		if (level == 1) {return "Weakest";}
		if (level == 2) {return "Weak";}
		if (level == 3) {return "Medium";}
		if (level == 4) {return "Strong";}
		if (level == 5) {return "Strongest";}
		return "OFF";
	}
	
	/**
	 * Handles the 0..3 range that onClick cycles through; results start with a space because
	 * callers append them right after a colon. Any other value falls through to "ERROR", which has
	 * no leading space.
	 */
	private String getVib(final int vibValue) {
		switch(vibValue) {
		case 0: return " OFF";
		case 1: return " Strength\n   (Length: Strength of combatants)";
		case 2: return " HPs\n   (Length: HPs your unit has left)";
		case 3: return " Result\n   (Length: Battle result, long=loss)";
		}
		return "ERROR";
	}
	
	/**
	 * 1 and 2 have labels; every other value, 0 included, reads OFF.
	 */
	private String getVolumeSTR(final int value) {
		if (value == 1) {return " Zoom in/out";}
		if (value == 2) {return " Select next unit";}
		return " OFF";
	}
	
	/**
	 * Anything below 1 reads OFF, so options that use 0 as off and options that use -123 as off
	 * display the same way.
	 */
	private String onOff(final int value) {
		if (value < 1) {return " OFF";}
		return " ON";
	}

}
