/*
 * Keeps the game's user options as public static ints and stores them as one pipe-separated line
 * in an app-private text file. loadSettings reads that line back only when its first field equals
 * LOAD_SAVE_VERSION, assigns the options in the order they were written, repairs a few
 * out-of-range values and returns a second number, sco, that is stored with the options.
 * saveSettings writes in that same order, but only while Core.UNSAVED_DATA_IN_SETTINGS is
 * positive, and deletes the file instead when every option equals its initializer. A new option
 * must go into the write, into the parse at the matching position, and into the default check.
 */
package com.galvozo.jusw6;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * All option state is static and shared by the whole process; an instance is needed only to reach
 * the save and load methods and the constants below.
 */
public class Settings {
	/**
	 * Each initializer here is the option's default, and the long all-defaults condition in
	 * saveSettings repeats these exact values, so changing a default means changing both places.
	 */
	public static int tacLine = 3;
	
	public static int combat = 1;
	public static int negMP = 1;
	public static int terrain = 1;
	public static int foSize = 28;
	/**
	 * loadSettings keeps this only when it is 1 or -123; any other stored value becomes -123 and
	 * marks the settings unsaved.
	 */
	public static int FoSwaHo = -123;
	public static int scatOn = 2; 
	public static int BGP = 21; 
	public static int arrows = 3;
	public static int iconSet = 1;
	public static int unitNotes = 1;
	public static int selCen = 0;
	public static int unSelMP = 1;
	public static int animation = 900;
	public static int hwAcc = 1;  
	public static int MPC = 4;
	public static int autoNext = 0;
	public static int vibCombat = 3;
	public static int fatLimit = 80;

	/**
	 * loadSettings sets this back to 0 after every load, so a value written to the file never
	 * survives the next start.
	 */
	public static int quo = 0;

	public static int airstrike = 1;
	public static int arrowSize = 0;
	public static int riverY = 1;

	public static int vibMove = 1;
	public static int amoled = 2;

	public static int immMode = 0;

	public static int riverC = 1;
	public static int cloud = 0;
	public static int volBut = 0;
	public static int scaTrans = 3;
	public static int shortUN = 0;
	public static int diffLevel = 0;
	public static int scatSize = 3;
	public static int shNear = 0;
	public static int c4s = 1;
	public static int minimaphospitals = -123;
	
	/**
	 * Only 0 or 1 survive loadSettings; anything else becomes 0.
	 */
	public static int CaenFocus = 0;	
	/**
	 * Accepted on load only as 1 or -123; other values become -123.
	 */
	public static int AlliedInfantryIsMotorized = -123;
	public static int hiNotes = 1;
	
	public static int cityIcon = 5;	
	public static int darkDa = 1;
	public static int eRed = 5;
	public static int genRange = 1;
	public static int MMS = 0;

	
	public static int reconFlight = 1;
	public static int bombard = 1;
	public static int SCC = 77;
	
	public static int misClick = 1; 
	
	public static int variation = 0;

	
	public static int textVa = 1;
	public static int storms = 0;
	
	public static int mostMarkers = 1;
	public static int borEmp = 4;
	
	
	public static int moveOver = 0;
	public static int unseen = 0;


	public static int MpHpAlpha = 255; 
	public static int markerSize = 2;
	public static int artillery = 1;
	public static int unitSelection = 0; 

	public static int WS_NegMP = -1;
	public static int WS_MoCoPro = 1; 
	public static int TMP = 1;
	public static int autoRestDone = 0;

	public static int roadMarker = 1;
	public static int cityMarker = 1;
	
	public static int SelUnitSize = 3; 

	public static int moveBack = 1; 
	public static int resATG = 1; 
	public static int miniRails = 0;
	public static int anyViewMinViewTime = 800; 
	public static int allowMovingUnselectedUnit = 1;
	public static int allvps = -123;
	
	/**
	 * Only 0 or 1 survive loadSettings; anything else becomes 0.
	 */
	public static int fatiguePer = 0;
	
	public static int hpColorWhite = 0;
	public static int mechFuel = -123;
	public static int resAAG = -123;
	public static int generals = 1;
	public static int genOrHQ = 0;
	
	public static int unitHistory = 1;

	public static int PR_MMAP = 1;
	public static int minimapTerrain = 1;
	/**
	 * Values outside 0 to 5 are replaced by 1 on load.
	 */
	public static int nightdarken = 1;
	/**
	 * Values outside 0 to 5 are replaced by 1 on load, not by the initializer 2.
	 */
	public static int unitshadow = 2;


	/**
	 * Accepted on load only as 1 or -123; other values become 1.
	 */
	public static int commando = 1;

	// save file version no
	private final int LOAD_SAVE_VERSION = 1015;
	/**
	 * Opened through openFileOutput and openFileInput, so the file lives in the app's private
	 * internal storage.
	 */
	private final String FILE_SETTINGS = "settings.txt";

	/**
	 * Used to delete the settings file before each write and when all options are back at their
	 * defaults.
	 */
	private final Filec FIL = new Filec();

	/**
	 * sco is stored as the second field and is what loadSettings returns; the unsaved counter
	 * decides whether any work is done at all.
	 */
	public void saveSettings(Context context, int sco) {
		// A counter below 1 means nothing changed since the last write, so callers may call this
		// freely; loadSettings raises the counter whenever it repairs a value.
		if (Core.UNSAVED_DATA_IN_SETTINGS < 1) {
			return;
		}
		// default values
		if (riverC == 1 && scatSize == 3 && scaTrans == 3 && shortUN == 0 && shNear == 0 && darkDa == 1 && combat == 1 && foSize == 28 && cloud == 0
				 && negMP == 1 && volBut == 0 && arrows == 3 && animation == 900 && immMode == 0 && quo == 0 && unseen == 0 && genRange == 1 && MPC == 4 && autoNext == 0 && vibCombat == 3 && vibMove ==1
				&& misClick == 1 && cityIcon == 5 && moveBack == 1 && fatLimit == 80 && SCC ==77 && riverY ==1 && textVa == 1 && storms == 0 && eRed == 5 && variation == 0 &&
				 unSelMP == 1 && roadMarker == 1 && cityMarker == 1  && MMS == 0 && terrain == 1 && selCen == 0 && diffLevel == 0 && 
				 scatOn == 2 && BGP == 21 &&  unitNotes == 1 && borEmp == 4 && iconSet == 1 && moveOver == 0 && hwAcc == 1 && tacLine == 3
				 && amoled == 2 && artillery == 1 && genOrHQ == 0 && PR_MMAP == 1 && minimapTerrain == 1 && bombard == 1 && markerSize == 2
				 && unitSelection == 0 && mostMarkers == 1 && MpHpAlpha == 255 && WS_NegMP == -1
	             && WS_MoCoPro == 1 && autoRestDone == 0 && TMP == 1 && SelUnitSize == 3
	             && resATG == 1 && miniRails == 0
	             && anyViewMinViewTime == 800 && allowMovingUnselectedUnit == 1
	             && allvps == -123 && hpColorWhite == 0 && mechFuel == -123 && resAAG == -123
	             && generals == 1 && reconFlight == 1 
	             && airstrike == 1 && unitHistory == 1
	             && arrowSize == 0 && c4s == 1 && minimaphospitals == -123
	             && commando == 1
	             && CaenFocus ==0 && AlliedInfantryIsMotorized == -123 && hiNotes == 1
				 && nightdarken == 1 && unitshadow == 2 && fatiguePer == 0
				 && FoSwaHo == -123) {
			// With every option at its default, an earlier settings file is removed so that the
			// next start loads the defaults. The unsaved counter is left as it was.
			FIL.removeFileMy(context, FILE_SETTINGS);
			// sco is not part of the default check, so its value is dropped here: with no file,
			// the next loadSettings returns 143.
			return;
		}
		// The old file is deleted before the new one is opened, so if the write below fails, no
		// settings file exists until a later save succeeds.
		OutputStreamWriter out = null;
		// remove old
		FIL.removeFileMy(context, FILE_SETTINGS);

		try {
			out = new OutputStreamWriter(context.openFileOutput(FILE_SETTINGS, Context.MODE_PRIVATE));
			

			// Every value, the last one included, is followed by a separator, which the parser
			// relies on to find each field's end. For example, all defaults except combat 2 with
			// sco 100 start as 1015|100|2|1|1|28|... The single 87 after minimaphospitals is a
			// placeholder that loadSettings skips, and the trailing run of 87 entries is written
			// but never read.
			out.write(LOAD_SAVE_VERSION + "|" + sco + "|" + combat + "|" +  negMP + "|" +  terrain + "|" +  (foSize) + "|" +  scatOn + "|" +  BGP + "|" +  arrows + "|" +  iconSet + "|" +  unitNotes + "|" +  selCen + "|" +  unSelMP + "|" +  animation + "|" +  hwAcc + "|" +  MPC + "|" +  autoNext + "|" +  vibCombat + "|" +  fatLimit + 
					"|" +  moveBack + "|" +  riverY + "|" +  MMS + "|" +  reconFlight + "|" +  bombard + "|" +  SCC + "|" +  cityIcon + "|" +  darkDa + "|" +  volBut + "|" +  tacLine + "|" +  misClick + "|" +  airstrike + "|" +  arrowSize + "|" +  diffLevel + 
					"|" +   vibMove + "|" +  textVa + "|" +  amoled + "|" +  variation + "|" +  riverC + "|" +  cloud + "|" +  scaTrans + "|" +  scatSize + 
					"|" +   mostMarkers + "|" +  borEmp + "|" +  eRed + "|" +  quo + "|" +  shortUN + "|" +  shNear + "|" +  immMode + 
					"|" +   storms + "|" +  moveOver + "|" +  unseen + "|" +  unitSelection + "|" +  MpHpAlpha + "|" +  markerSize + "|" +  artillery + "|" +
					FoSwaHo + "|" +  WS_NegMP + "|" +  WS_MoCoPro + "|" +  autoRestDone + "|" +  TMP + "|" + roadMarker + "|" +  cityMarker + "|" +  
SelUnitSize + "|" + anyViewMinViewTime + "|" +
allowMovingUnselectedUnit + "|" + allvps + "|" + hpColorWhite + "|" + mechFuel
+ "|" + resAAG + "|" + resATG + "|" + genRange + "|" + genOrHQ + "|" +
generals + "|" + unitHistory + "|" + miniRails + "|" + PR_MMAP + "|" + minimapTerrain + "|" + c4s + "|" + minimaphospitals + "|" +
"87|" + commando  + "|" +  CaenFocus  + "|" +  AlliedInfantryIsMotorized  + "|" +  hiNotes + "|" + nightdarken + "|" + unitshadow + "|" + fatiguePer
+ "|" + "87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|"
			);
			out.flush();
			
		} catch (IOException ex) {
			// The unsaved counter is kept, so the next saveSettings call writes the file again.
			return;
		} finally {
			// Runs on the failure path too, before its return, so the writer is always closed once
			// it was opened.
			try {
				if (out != null) {
					out.flush();
					out.close();
				}
			} catch (IOException e) {
			}
		}
		// The counter is cleared only when the write succeeded.
		Core.UNSAVED_DATA_IN_SETTINGS = 0;
	}
	/**
	 * Only the FileInputStream is closed; the reader and stream reader wrap it and hold nothing
	 * else, so the warning about them is suppressed.
	 */
	@SuppressWarnings("resource")
	public int loadSettings(Context context) {
		FileInputStream fis = null;
		String lin;

		// Returned unchanged when there is no file, the version differs, or reading fails before
		// the sco field.
		int sco=143;
		
		try {
			// When the file is absent this throws FileNotFoundException, an IOException caught
			// below, and every option keeps its current value.
			fis = context.openFileInput(FILE_SETTINGS);
			if (fis != null) {
				InputStreamReader isr = new InputStreamReader(fis);
				// Only the first line is read; the whole settings record is written without a line
				// break.
				BufferedReader reader = new BufferedReader(isr, 4000);
				lin = reader.readLine();
				if (lin != null) {
					int inx, l;
					// get the version
					int defaultVersion = -123;

					// With no separator, or one at position 0, the version stays -123, fails the
					// check below, and nothing is parsed.
					inx = lin.indexOf("|", 0);
					if (inx > 0) defaultVersion = Integer.parseInt(lin.substring(0, inx));
					
					// A file of any other version is ignored completely, leaving every option as
					// it was and sco at 143.
					if (defaultVersion == LOAD_SAVE_VERSION) {
						// Each following step finds the next separator from l, parses the text
						// between them and moves l past it. If no separator is left, indexOf gives
						// -1 and substring throws; text that is not a number throws
						// NumberFormatException; both end the parse in the catch below.
						l = inx + 1;

						inx = lin.indexOf("|", l); sco = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); combat = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); negMP = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); terrain = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); foSize = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); scatOn = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); BGP = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); arrows = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); iconSet = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); unitNotes = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;

						inx = lin.indexOf("|", l); selCen = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;

						inx = lin.indexOf("|", l); unSelMP = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); animation = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); hwAcc = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); MPC = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); autoNext = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); vibCombat = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); fatLimit = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); moveBack = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); riverY = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); MMS = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); reconFlight = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); bombard = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); SCC = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); cityIcon = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); darkDa = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); volBut = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); tacLine = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); misClick = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); airstrike = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); arrowSize = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); diffLevel = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); vibMove = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); textVa = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); amoled = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); variation = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); riverC = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); cloud = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); scaTrans = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); scatSize = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); mostMarkers = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); borEmp = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); eRed = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); quo = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); shortUN = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); shNear = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); immMode = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); storms = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); moveOver = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); unseen = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); unitSelection = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); MpHpAlpha = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); markerSize = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); artillery = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						// Guarded by inx > 0, so this step parses only when a separator was found
						// and does not throw on its own.
						inx = lin.indexOf("|", l); if (inx > 0) FoSwaHo = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						
						inx = lin.indexOf("|", l); WS_NegMP = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); WS_MoCoPro = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); autoRestDone = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); TMP = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); roadMarker = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); cityMarker = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); SelUnitSize = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); anyViewMinViewTime = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); allowMovingUnselectedUnit = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); allvps = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); hpColorWhite = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); mechFuel = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); resAAG = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); resATG = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); genRange = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); genOrHQ = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); generals = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); unitHistory = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); miniRails = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); PR_MMAP = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						inx = lin.indexOf("|", l); minimapTerrain = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						// Same guard as above: c4s is parsed only when a separator follows it.
						inx = lin.indexOf("|", l); if (inx > 0) c4s = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
						// l is not advanced here; the placeholder skip that follows starts from
						// inx instead.
						inx = lin.indexOf("|", l); if (inx > 0) minimaphospitals = Integer.parseInt(lin.substring(l, inx));
						
						// skip the unused placeholder field
						l = lin.indexOf("|", inx + 1) + 1;

						{
							// After the skip, l points at commando: in ...|-123|87|1|0|..., inx
							// sits on the separator after -123, the next one follows 87, and l
							// lands on the 1. Each step in this block parses only when a separator
							// was found.
							inx = lin.indexOf("|", l); if (inx > 0) commando = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
							inx = lin.indexOf("|", l); if (inx > 0) CaenFocus = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
							inx = lin.indexOf("|", l); if (inx > 0) AlliedInfantryIsMotorized = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
							inx = lin.indexOf("|", l); if (inx > 0) hiNotes = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
							inx = lin.indexOf("|", l); if (inx > 0) nightdarken = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
							inx = lin.indexOf("|", l); if (inx > 0) unitshadow = Integer.parseInt(lin.substring(l, inx)); l = inx + 1;
							// The last parsed field; l is not advanced, and the run of 87 entries
							// after it is ignored.
							inx = lin.indexOf("|", l); if (inx > 0) fatiguePer = Integer.parseInt(lin.substring(l, inx));
							
						}
					

					}
				}

			}
		} catch (IOException | RuntimeException e) {
			// A cut-off or damaged line keeps the options read before the fault.
		} finally {
			// Closing the underlying stream releases the file whether parsing finished, stopped
			// early, or the open itself failed.
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
			}
		}




		// Each check below replaces an unexpected value and increments the unsaved counter, so the
		// next saveSettings writes the repaired file. For example, a stored FoSwaHo of 5 becomes
		// -123 and the counter goes from 0 to 1.
		if(FoSwaHo != 1 && FoSwaHo != -123) {
			FoSwaHo = -123;
			Core.UNSAVED_DATA_IN_SETTINGS++;
		}
		// Only 0 or 1 are kept.
		if(fatiguePer != 1 && fatiguePer != 0) {
			fatiguePer = 0;
			Core.UNSAVED_DATA_IN_SETTINGS++;
		}

		// For example, a stored 7 is outside 0 to 5 and becomes 1.
		if(unitshadow < 0 || unitshadow > 5) {
			unitshadow = 1;
			Core.UNSAVED_DATA_IN_SETTINGS++;
		}

		// Same 0 to 5 range, with 1 as the replacement.
		if(nightdarken < 0 || nightdarken > 5) {
			nightdarken = 1;
			Core.UNSAVED_DATA_IN_SETTINGS++;
		}


		// Only 1 or -123 are kept; other values become -123.
		if(AlliedInfantryIsMotorized != 1 && AlliedInfantryIsMotorized != -123) {
			AlliedInfantryIsMotorized = -123;
			Core.UNSAVED_DATA_IN_SETTINGS++;
		}
		// Only 0 or 1 are kept; other values become 0.
		if(CaenFocus != 1 && CaenFocus != 0) {
			CaenFocus  = 0;
			Core.UNSAVED_DATA_IN_SETTINGS++;
		}
		
		// 1 is ON and 0 is OFF, the two values SettingsView2 cycles through.
		if(hiNotes != 1 && hiNotes != 0) {
			hiNotes = 1;
			Core.UNSAVED_DATA_IN_SETTINGS++;
		}
		
		// Only 1 or -123 are kept; other values become 1.
		if(commando != 1 && commando != -123) {
			commando = 1;
			Core.UNSAVED_DATA_IN_SETTINGS++;
		}

		

		// Sets a floor for the returned number: a stored 20 comes back as 56, while the default
		// 143 passes unchanged.
		if(sco < 56)  sco = 56;
		// Runs on every load, whether or not a file was read, so this option always starts at 0.
		quo = 0;
		
		return sco;
	}
}
