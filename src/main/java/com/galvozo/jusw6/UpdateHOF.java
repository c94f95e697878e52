/*
 * Keeps a local list of records in hof.txt in step with a server: when the device is online it
 * loads the file into parallel arrays, uploads each record not yet marked as sent, merges the
 * server's list and rewrites the file. Slot i of all the arrays forms one record, and arrayTC[i]
 * == 0 marks a free slot. doInBackground fixes the order: loadHOF fills the arrays before the
 * upload loop reads them, addEntryHOF puts downloaded records into free slots, and saveHOF drops
 * duplicates and filters before writing. Each download also raises Core.DB_ID to the highest id
 * seen, which the next download sends back.
 */
package com.galvozo.jusw6;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLEncoder;

class UpdateHOF extends AsyncTask<Context, Void, Void> {

	/**
	 * Capacity of every parallel array below. The duplicate pass in saveHOF compares all 1100 ×
	 * 1099 / 2 = 604,450 slot pairs.
	 */
	private final int MAX_H = 1100; //### DO NOT CHANGE THIS ###
	private final int hofFilter = 899; //entries from older app versions are not saved
	private int TrueRandom = 0;

	private String lastLine;

	//positions of the current and next "|" delimiter while parsing a downloaded line
	private int iG1, iG2;

	/**
	 * Values of the downloaded line being parsed. These are fields, not locals, so a value whose
	 * delimiter is missing keeps the previous line's value.
	 */
	private int iTC, iVP, iES, iSR, iSV, iV_APP, iV_FIPE, iPLAYTIME, iDBID;

	/**
	 * One record per index across all these arrays. A zero in arrayTC marks an empty slot, which
	 * addEntryHOF may fill and saveHOF skips.
	 */
	private int[] arrayTC = new int [MAX_H];
	private int[] arrayVP = new int [MAX_H];
	private int[] arrayES = new int [MAX_H];
	private int[] arraySR = new int [MAX_H];
	private int[] arraySV = new int [MAX_H];
	/**
	 * Set to 1 once the server confirms the record, or when the record came from the download, so
	 * the upload loop skips it. It is saved in hof.txt, so this carries over between runs.
	 */
	private int[] arraySENT = new int [MAX_H];
	private int[] arrayAPP = new int [MAX_H];
	private int[] arrayFIPE = new int [MAX_H];
	private int[] arrayPT = new int [MAX_H];
	private int[] arrayFL = new int [MAX_H];
	private String [] arrayPVM = new String [MAX_H];
	/**
	 * Holds the whole raw file line after loading. loadHOF cuts it down to the name field only for
	 * lines tagged 1003.
	 */
	private String [ ] arrayHOF = new String [MAX_H];
	/**
	 * Set for each loaded or added slot. loadHOF parses only slots with it set.
	 */
	private boolean[ ] arrayHOFR = new boolean [MAX_H];
	private Filec filec;
	
	/**
	 * Strings start as "---" so no slot holds null when saveHOF concatenates it or the upload
	 * encodes it as the name.
	 */
	UpdateHOF(){
		filec = new Filec();
		for (int i = 0; i < MAX_H; i++){
		arrayTC[i] = 0;
		arrayVP[i] = 0;
		arrayES[i] = 0;
		arraySR[i] = 0;
		arraySV[i] = 0;
		arraySENT[i] = 0;
	    arrayAPP[i] = 0;
	    arrayFIPE[i] = 0;
	    arrayPT[i] = 0;
	    arrayFL[i] = 0;
	    arrayPVM[i] = "---";
		arrayHOF[i] = "---";}
	}
	
	@Override
	protected Void doInBackground(Context... con) {

		// With no active connection, nothing is loaded, sent or saved, and hof.txt stays as it is.
		if (isOnline(con[0])) {
			
			loadHOF(con[0]);
			
			for (int i = 0; i < MAX_H; i++) {
				// Uploads occupied slots that are not yet confirmed. A failure leaves arraySENT at
				// 0, so the record is tried again on the next run.
				if (arrayTC[i] >0 && arraySENT[i] == 0) {
					try {
		
						// Sent as TR. For example, TC 500, VP 12 and ES 30 give 500 + 13254 + 12 +
						// 30 = 13796.
						TrueRandom = arrayTC[i] + 13254 + arrayVP[i]+ arrayES[i];


						// Only the name is URL-encoded, as UTF-8, so spaces or "&" in it don't
						// split the query.
						String encodedName = URLEncoder.encode (arrayHOF[i], "utf-8");

                        final String URL_HOF_UPDATE =
                                Core.SERVER_URL + "/HOF/hof_update.php?TC="+arrayTC[i]+"&VP="+arrayVP[i]+"&ES="+arrayES[i]+"&" +
										"SR="+arraySR[i]+"&TR="+TrueRandom+"&VPL="+arraySV[i]+"&PVM="+arrayPVM[i]+"&UN="+encodedName+"&VH=1003" +
										"&VA="+arrayAPP[i]+"&CI="+Core.CORE_ID+"&FP="+arrayFIPE[i]+"&PT="+arrayPT[i]+"&FUEL=0" +
								"&GI="+Core.GAME_ID;//Uploading to server
						
						URL urlUPDATE = new URL(URL_HOF_UPDATE);										
						BufferedReader uploadFile = new BufferedReader(new InputStreamReader(urlUPDATE.openStream()),1000);

						String reply = uploadFile.readLine();
						uploadFile.close();
						// A null reply throws inside contains and is caught like any other
						// failure, which leaves the record unsent.
						if (reply.contains("ok")){ arraySENT[i] = 1; }
					} 
					catch (Exception ignored) { }
				}
			}


			BufferedReader downloadFile = null;
			try {

                // lupvm carries the highest DB id known so far, and DLMX=200 is passed with it.
                final String URL_HOF_DOWNLOAD = Core.SERVER_URL + "/HOF/hof_download.php?lupvm="+Core.DB_ID+"&GI="+Core.GAME_ID+"&DLMX=200";

				URL urlDOWNLOAD= new URL(URL_HOF_DOWNLOAD); //download HOF from server
				downloadFile  =
						new BufferedReader(new InputStreamReader(urlDOWNLOAD.openStream()),60000);

				String inline2;
				String pvm = "-";
				String userName = "-";

				while ((inline2 = downloadFile.readLine()) != null) {
				
					// Lines of 40 characters or fewer are skipped. Longer ones are "|"-separated,
					// and the text before the first "|" is ignored; the fields are TC, VP, ES, SR,
					// SV, PVM, name, app version, FIPE, play time and DB id.
					if (inline2.length() > 40){
										
						iG1 = inline2.indexOf("|", 0);
						iG2 = inline2.indexOf("|", iG1+1);
						// TC and the DB id are parsed without a delimiter check, so a malformed
						// line throws and ends the whole loop. Records already merged are still
						// saved.
						iTC = Integer.parseInt(inline2.substring(iG1 + 1, iG2));
						iG1 = iG2;
						iG2 = inline2.indexOf("|", iG1+1);
						if (iG2 > 0) { iVP = Integer.parseInt(inline2.substring(iG1 + 1, iG2)); }
						iG1 = iG2;
						iG2 = inline2.indexOf("|", iG1+1);
						if (iG2 > 0) { iES = Integer.parseInt(inline2.substring(iG1 + 1, iG2)); }
						iG1 = iG2;
						iG2 = inline2.indexOf("|", iG1+1);
						if (iG2 > 0) { iSR = Integer.parseInt(inline2.substring(iG1 + 1, iG2)); }
						iG1 = iG2;
						iG2 = inline2.indexOf("|", iG1+1);
						if (iG2 > 0) { iSV = Integer.parseInt(inline2.substring(iG1 + 1, iG2)); }
						iG1 = iG2;
						iG2 = inline2.indexOf("|", iG1+1);
						if (iG2 > 0) { pvm = inline2.substring(iG1 + 1, iG2); }
						iG1 = iG2;
						iG2 = inline2.indexOf("|", iG1+1);
						if (iG2 > 0) { userName = inline2.substring(iG1 + 1, iG2); }
						iG1 = iG2;
						iG2 = inline2.indexOf("|", iG1+1);
						if (iG2 > 0) { iV_APP = Integer.parseInt(inline2.substring(iG1 + 1, iG2)); }
						iG1 = iG2;
						iG2 = inline2.indexOf("|", iG1+1);
						if (iG2 > 0) { iV_FIPE = Integer.parseInt(inline2.substring(iG1 + 1, iG2)); }
						iG1 = iG2;
						iG2 = inline2.indexOf("|", iG1+1);
						if (iG2 > 0) { iPLAYTIME = Integer.parseInt(inline2.substring(iG1 + 1, iG2)); }
						iG1 = iG2;
						iG2 = inline2.indexOf("|", iG1+1);
						iDBID = Integer.parseInt(inline2.substring(iG1+1, iG2));
						if (iDBID > Core.DB_ID) {Core.DB_ID = iDBID;} //HIGHEST DB_ID in HOF
						
						addEntryHOF(iTC, iVP, iES, iSR, iSV, pvm, iV_APP, iV_FIPE, iPLAYTIME, userName);
					}
				}
				
	        } 
	        catch (Exception ignored) {	}
			finally {
				if (downloadFile != null) {
					try {
						downloadFile.close();
					} catch (IOException ignored) {}
				}
			}
		
			// The file is removed and then rewritten from the arrays, which now hold the loaded,
			// confirmed and downloaded records.
			filec.removeFileMy(con[0], "hof.txt");
			saveHOF(con[0]);
		}
		return null;
	}
	
    /**
     * Reads hof.txt into slots in line order, so line n goes to slot n, then splits lines tagged
     * 1003 into the per-field arrays. A missing file raises an IOException that is caught, and
     * every slot stays empty.
     */
    private void loadHOF(Context con){
	   
		if (isOnline(con)){

			FileInputStream fis = null;
			int lineCount = 0;
			try {
				
				fis = con.openFileInput("hof.txt");
				if (fis != null) {
					InputStreamReader isr = new InputStreamReader(fis);
					@SuppressWarnings("resource")
					BufferedReader bufferedreader = new BufferedReader (isr,120000);
				
					while ((lastLine = bufferedreader.readLine()) != null){		
						arrayHOF[lineCount] = lastLine;
						arrayHOFR[lineCount] = true;
						lineCount++;
					}//while
				}//file
				
			}
			catch (IOException e) {
			} 
			finally {
		           if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {}
		           }
			} 

			int hofVersion = - 1;
			int iG22 = 0;

			for (int i = 0; i <lineCount;i++) {
				if(arrayHOFR[i]){
			
					// Example: for "|1003|500|12|...", start is 1, iG22 is 5 and hofVersion parses
					// "1003". Then iG22++ points at "500".
					int start = arrayHOF[i].indexOf("|", 0)+1;
				
				    if (start < arrayHOF[i].length()) {
				    	iG22 = arrayHOF[i].indexOf("|", start);
				    	hofVersion = Integer.parseInt(arrayHOF[i].substring(start, iG22));
				    }
				
					// Lines with any other tag keep arrayTC at 0, so their slot counts as free for
					// downloads and is not written back.
					if (hofVersion == 1003){
						iG22++;
						int to = arrayHOF[i].indexOf("|", iG22);
						if (to > 0) {
							arrayTC[i] = Integer.parseInt(arrayHOF[i].substring(iG22, to));
						}

						// The field order here matches the record saveHOF writes: TC, VP, ES, SR,
						// SV, SENT, APP, FIPE, PT, FL, PVM, name.
						int from = to + 1;
						to = arrayHOF[i].indexOf("|", from);
						if (to > 0) {
							arrayVP[i] = Integer.parseInt(arrayHOF[i].substring(from, to));
						}

						from = to + 1;
						to = arrayHOF[i].indexOf("|", from);
						if (to > 0) {
							arrayES[i] = Integer.parseInt(arrayHOF[i].substring(from, to));
						}

						from = to + 1;
						to = arrayHOF[i].indexOf("|", from);
						if (to > 0) {
							arraySR[i] = Integer.parseInt(arrayHOF[i].substring(from, to));
						}

						from = to + 1;
						to = arrayHOF[i].indexOf("|", from);
						if (to > 0) {
							arraySV[i] = Integer.parseInt(arrayHOF[i].substring(from, to));
						}

						from = to + 1;
						to = arrayHOF[i].indexOf("|", from);
						if (to > 0) {
							arraySENT[i] = Integer.parseInt(arrayHOF[i].substring(from, to));
						}

						from = to + 1;
						to = arrayHOF[i].indexOf("|", from);
						if (to > 0) {
							arrayAPP[i] = Integer.parseInt(arrayHOF[i].substring(from, to));
						}

						from = to + 1;
						to = arrayHOF[i].indexOf("|", from);
						if (to > 0) {
							arrayFIPE[i] = Integer.parseInt(arrayHOF[i].substring(from, to));
						}

						from = to + 1;
						to = arrayHOF[i].indexOf("|", from);
						if (to > 0) {
							arrayPT[i] = Integer.parseInt(arrayHOF[i].substring(from, to));
						}

						from = to + 1;
						to = arrayHOF[i].indexOf("|", from);
						if (to > 0) {
							arrayFL[i] = Integer.parseInt(arrayHOF[i].substring(from, to));
						}

						from = to + 1;
						to = arrayHOF[i].indexOf("|", from);
						if (to > 0) {
							arrayPVM[i] = arrayHOF[i].substring(from, to);
						}

						from = to + 1;
						iG22 = arrayHOF[i].indexOf("|", from);
						if (iG22 > 0) {
							// Replaces the raw line with the name field, the last one before the
							// trailing "|".
							arrayHOF[i] = arrayHOF[i].substring(from, iG22);
						}
					}
				}
			}
		}
	}

	/**
	 * Writes each kept slot as one "|1003|...|" line, in the field order loadHOF reads. An
	 * IOException is ignored, and the file is closed in finally.
	 */
	private void saveHOF(Context con){
		OutputStreamWriter out = null;
		try {
		
			out = new OutputStreamWriter(con.openFileOutput("hof.txt", Context.MODE_PRIVATE));
			final StringBuilder histHof = new StringBuilder();

				//clear duplicate entries
				for (int i = 0; i < MAX_H -1; i++) {
					for (int j = i+1; j < MAX_H; j++) {
					   // Matches on TC, VP, APP, ES, SV and SR, a different set from the check in
					   // addEntryHOF. Zeroing the later slot's TC makes the filter below skip it.
					   if (arrayTC[i] == arrayTC[j] && arrayVP[i] == arrayVP[j]	&& arrayAPP[i] == arrayAPP[j] && arrayES[i] == arrayES[j] &&	arraySV[i] == arraySV[j] && arraySR[i] == arraySR[j] ) {
						   arrayTC[j] = 0;
						   arrayVP[j] = 0;
						   arrayAPP[j] = 0;
					   }}}
						
				for (int i = 0; i < MAX_H; i++) {
				
				   // Only records with TC above 20 and an app version of at least hofFilter are
				   // written. ES below 10 is stored as 10, so 4 becomes 10.
				   if (arrayTC[i] > 20 && arrayAPP[i] >= hofFilter) {
					   if (arrayES[i] < 10) { arrayES[i] = 10;}
					  histHof.append(
							   "|1003|" + arrayTC[i]  + "|" + arrayVP[i] + "|" + arrayES[i] + "|" + arraySR[i] + "|" + arraySV[i] + "|" +
							    arraySENT[i] + "|" + arrayAPP[i] + "|" + arrayFIPE[i] + "|" + arrayPT[i] + "|" + arrayFL[i] + "|" +
							    arrayPVM[i] + "|" + arrayHOF[i] + "|"+ "\n");
				  }
			   }
				//SAVE
				out.write(histHof.toString());

		} catch (IOException ignored) { 
		} finally {
			if (out != null) {
				try {
					out.flush();
					out.close();
				} catch (IOException ignored) {}
			}
		}
	}

    /**
     * Merges one downloaded record. It is ignored when TC is not positive, or when an occupied
     * slot already has the same TC, VP, ES, play time and FIPE. Otherwise it fills the first slot
     * whose TC is 0, and if no slot is free it is dropped.
     */
    private void addEntryHOF (int jTC, int jVP, int jES, int jSR, int jVPL, String jPVM, int jVAPP,
    		int jFIPE, int jPLAYTIME, String jUNAME){

		if (jTC > 0){

		//check for double entries, PLAYTIME and FIPE checked too	
		for (int j = 0; j < MAX_H; j++) {
		if (arrayTC[j] > 0 && arrayTC[j] == jTC	&& arrayVP[j] == jVP && arrayES[j] == jES && arrayPT[j] == jPLAYTIME &&
				arrayFIPE[j] == jFIPE) {
		   return;
			}}
			
		//store in the first free slot
		for (int j = 0; j < MAX_H; j++) {

			if (arrayTC[j] == 0) {
				arrayTC[j] = jTC ;
				arrayVP[j] = jVP;
				arrayES[j] = jES;
				arraySR[j] = jSR;
				arraySV[j] = jVPL;
				// Marked as sent because it came from the server, so the upload loop never sends
				// it back.
				arraySENT[j] = 1;
				arrayAPP[j] = jVAPP;
				arrayFIPE[j] = jFIPE;
				arrayPT[j] = jPLAYTIME;
				arrayFL[j] = 0;
				arrayPVM[j] = jPVM;
				arrayHOF[j] = jUNAME;
				arrayHOFR[j] = true;
				return;
		    }
		}
		}
	}
	
	/**
	 * True only when an active network exists and reports itself both available and connected. Any
	 * exception gives false.
	 */
	private boolean isOnline(Context con0) {
        final ConnectivityManager con_manager = (ConnectivityManager)con0.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (con_manager != null){
	        try {  if (con_manager.getActiveNetworkInfo() != null
	        		&& con_manager.getActiveNetworkInfo().isAvailable()
					&& con_manager.getActiveNetworkInfo().isConnected()) {
	        	return true; }
	        } catch (Exception ignored) { }
		}
	return false;
	}

}
