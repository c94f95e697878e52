/*
 * Hall of Fame screen that reads up to 1100 score lines from the private file hof.txt, parses each
 * "|"-separated line into parallel arrays indexed by entry, sorts them and renders one text block
 * grouped by difficulty. onCreate resets every slot, runs loadHOF synchronously, then starts an
 * UpdateHOF task with this activity as context; onDestroy cancels that task if it is still
 * running. loadHOF drives the whole path: it reads lines, calls fromStringToTableHOF to parse
 * them, sorts with swapEntries, then formats rows with padToThree and GetSmaller. A tap on the
 * text closes the screen.
 */
package com.galvozo.jusw6;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class Hof extends Activity implements View.OnClickListener 
{
	private int swapTemp;
	private String swapTempText;
	private int currentDifficulty;
	private TextView textView;
	/**
	 * Fixed capacity of every parallel array; lines beyond this count are ignored.
	 */
	private final int maxEntries = 1100;
	/**
	 * Entries whose game version field is below this are neither displayed nor counted in the
	 * average.
	 */
	private final int versionFilter = 899;
	/**
	 * Scratch value reused by padToThree.
	 */
	private String formatBuffer = ""; 
	private String[] 
			playerNames = new String[maxEntries],
			rawEntries = new String[maxEntries];
	private int[] turnCounts = new int[maxEntries];
	private int rank = 0;
	private int entryCount = 0;
	/**
	 * Holds the sum of turns of the counted entries until loadHOF divides it by validEntryCount.
	 */
	private int averageTurns = 0;
	private int validEntryCount = 0;
	private int[]
			victoryPoints = new int[maxEntries],
    		difficultyLevels = new int[maxEntries],
    		encircleScores = new int[maxEntries],
    		gameVersion = new int[maxEntries];
    private UpdateHOF updateTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.hof);
		textView = findViewById(R.id.hof_content);
		textView.setOnClickListener(this);
    	int i = 0;
    	// The defaults matter: slots that are never parsed keep version 0, which keeps them out of
    	// the display, and "---" gives the sort and the formatting a non-null string.
    	for (i = 0; i<maxEntries; i++)
    	{
    		turnCounts[i] = 0;
    		victoryPoints[i] = 0;
    		difficultyLevels[i] = 0;
    		encircleScores[i] = 0;
    		gameVersion[i] = 0;
    		playerNames[i] = "---";
    		rawEntries[i] = "---";
    	}
    	loadHOF();
    	updateTask = new UpdateHOF();
		updateTask.execute(new Context[]{this});
	}
	/**
	 * Reads fields by walking "|" positions. Field 0 is skipped, field 1 must equal the format
	 * version 1003, then field 2 is turns, field 3 victory points, field 4 encircle score, field 6
	 * difficulty and field 8 game version, with fields 5 and 7 skipped. For entries that pass
	 * versionFilter, fields 9 to 11 are skipped, field 12 gives the name with its last three
	 * characters cut off, and field 13 replaces the raw line as the trailing text shown after the
	 * name.
	 */
	private void fromStringToTableHOF()
    {
    	int hofVersion = 1003;
    	int positio = 0;
    	int lpos = -1;
    	int v = 0; 
        	for (v = 0; v<entryCount; v++)
        	{
        		// Lines of five characters or fewer are skipped and keep their zero defaults.
        		if (rawEntries[v].length()>5)
        		{
        			positio = rawEntries[v].indexOf("|",0);
        			lpos = positio;
        			positio = rawEntries[v].indexOf("|",lpos+1);
        			if (Integer.parseInt (
        					rawEntries[v].substring(lpos+1, positio)
        					) == hofVersion
        			   )
        			{
        			
        				lpos = positio;
        				positio = rawEntries[v].indexOf("|",lpos+1);
        			
        				if (lpos > -1 && positio > -1)
        				{
        					turnCounts[v] = Integer.parseInt(rawEntries[v].substring(lpos+1, positio));
        				}
        				lpos = positio;
        				positio = rawEntries[v].indexOf("|",lpos+1);
        			
        				if (lpos > -1 && positio > -1)
        				{
        					victoryPoints[v] = Integer.parseInt(rawEntries[v].substring(lpos+1, positio));
        				}
        				lpos = positio;
        				positio = rawEntries[v].indexOf("|",lpos+1);
        			
        				if (lpos > -1 && positio > -1)
        				{
        					encircleScores[v] = Integer.parseInt(rawEntries[v].substring(lpos+1, positio));
        					// Integer division drops the last digit, so a stored 257 becomes 25.
        					encircleScores[v] = encircleScores[v] / 10;
        				}
        				lpos = positio;
        				positio = rawEntries[v].indexOf("|",lpos+1);
        			
        				lpos = positio;
        				positio = rawEntries[v].indexOf("|",lpos+1);
        			
        				if (lpos > -1 && positio > -1)
        				{
        					difficultyLevels[v] = Integer.parseInt(rawEntries[v].substring(lpos+1, positio));
        				}
        				lpos = positio;
        				positio = rawEntries[v].indexOf("|",lpos+1);
        				
        				lpos = positio;
        				positio = rawEntries[v].indexOf("|",lpos+1);
    			
        				if (lpos > -1 && positio > -1)
        				{
        					gameVersion[v] = Integer.parseInt(rawEntries[v].substring(lpos+1, positio));
        				}
        				if (gameVersion[v] >= versionFilter)
        				{
                				lpos = rawEntries[v].indexOf("|",positio+1);
                				lpos = rawEntries[v].indexOf("|",lpos+1);
                				lpos = rawEntries[v].indexOf("|",lpos+1);
                				positio = rawEntries[v].indexOf("|",lpos+1);
            				
                				if (lpos > -1 && positio > -1)
                				{
                					// Drops the last three characters of the name field, so
                					// "Scout123" becomes "Scout".
                					playerNames[v] = rawEntries[v].substring(lpos+1,positio-3);
                				}
                				lpos = positio;
                				positio = rawEntries[v].indexOf("|",lpos+1);
            				
                				if (lpos > -1 && positio > -1)
                				{
                					rawEntries[v] = rawEntries[v].substring(lpos+1,positio);
                				}
                				// Only entries that pass the version filter feed the average.
                				averageTurns = averageTurns + turnCounts[v];
                				validEntryCount++;
        				
        				}
        			}
        		}
            }
    }
	private void loadHOF()
    {
		FileInputStream fis = null;
		try
		{
			fis = openFileInput("hof.txt");
			if (fis != null)
			{
				BufferedReader reader; 
				InputStreamReader in = null;
				in = new InputStreamReader(fis);
				reader = new BufferedReader(in,120000);
				String line = "";
				while (true)
				{
					line = reader.readLine();
					if (line == null)
					{
						break;
					}
					// Lines past maxEntries are still read but discarded, so the whole file is
					// consumed.
					if (entryCount<maxEntries)
					{
						 rawEntries[entryCount] = line;
						 entryCount++;
					}
				}
			}
		}
		catch (java.io.IOException e)
		{
		}
		finally 
		{
		    if (fis != null) 
		    {
		        try 
		        {
		        	fis.close();
		        }
		        catch (IOException e) { }
		    }
	    }
		// Parsing runs even when the file is missing, over zero entries.
		fromStringToTableHOF();
		
		int lx, lss;
		// Bubble sort over all 1100 slots, not just entryCount, always for 1100 full passes. Fewer
		// turns rank first, and equal turns rank by higher encircle score, because && binds
		// tighter than ||. Empty slots with 0 turns collect at the front but are filtered out by
		// version at display time.
		for (lx = 0; lx<maxEntries; lx++)
		{
			for (lss = 1; lss<maxEntries; lss++)
			{
				if (turnCounts[lss]<turnCounts[lss-1] 
						|| turnCounts[lss] == turnCounts[lss-1] 
						&& encircleScores[lss]>encircleScores[lss-1])
				{
					swapEntries(lss);
				}
			}
		}
		if (validEntryCount > 0)
		{
			// Integer division, so 250 total turns over 3 entries gives 83.
			averageTurns = averageTurns/validEntryCount;
		}
		int p = 0; 
		int e = 0;
		String ret = "";
		// Sections are emitted in the order 3, 6, 5, 4, 222, 2, 1, 0: index 7 maps to difficulty
		// 3, so it comes first, and index 3 maps to 222. Level 222 has no header of its own, so
		// its rows follow directly under the previous section.
		for (e = 7; e>-1; e--)
		{
			currentDifficulty = e;
			if (e == 3)
			{
				currentDifficulty = 222;
			}
			if (e == 7)
			{
				currentDifficulty = 3;
			}
			rank = 0;
			for (p = 0; p<maxEntries; p++)
			{
				if (gameVersion[p]>=versionFilter)
				{
    			// A level also matches its code times ten plus 70, so level 3 matches 3 or 100 and
    			// level 0 matches 0 or 70. Rows also need more than 20 turns and more than 9
    			// victory points.
    			if ((difficultyLevels[p] == currentDifficulty || difficultyLevels[p] == currentDifficulty*10+70) &&
    					turnCounts[p]>20 && victoryPoints[p]>9 )
    			{
    				if (currentDifficulty == 0)
    				{
    					if (rank == 0)
    					{
    						ret = ret + "\n\n::::::::::::::::::ULTRA EASY:::::::::::::::::\n:::::::::Rank:Turns:Enc-score:VP:::::::::\n";
    					}
    				}
    				if (currentDifficulty == 1)
    				{
    					if (rank == 0)
    					{
    						ret = ret + "\n\n:::::::::::::::::::VERY EASY::::::::::::::::::\n:::::::::Rank:Turns:Enc-score:VP:::::::::\n";
    					}
    				}
    				if (currentDifficulty == 2)
    				{
    					if (rank == 0)
    					{
    						ret = ret + "\n\n::::::::::::::::::::::::EASY:::::::::::::::::::::::\n:::::::::Rank:Turns:Enc-score:VP:::::::::\n";
    					}
    				}
    				if (currentDifficulty == 3)
    				{
    					if (rank == 0)
    					{
    						// The level-3 section carries only a column header with the average
    						// turns and no title.
    						ret = ret + "\n\n::::Rank:Turns:Enc:AVG-turns:" + averageTurns + "::::";
    					}
    				}
    				if (currentDifficulty == 4)
    				{
    					if (rank == 0)
    					{
    						ret = ret + "\n\n::::::::::::::::::::::::HARD:::::::::::::::::::::::\n:::::::::Rank:Turns:Enc-score:VP:::::::::\n";
    					}
    				}
    				if (currentDifficulty == 5)
    				{
    					if (rank == 0)
    					{
    						ret = ret + "\n\n::::::::::::::::::VERY HARD::::::::::::::::::\n:::::::::Rank:Turns:Enc-score:VP:::::::::\n";
    					}
    				}
    				if (currentDifficulty == 6)
    				{
    					if (rank == 0)
    					{
    						ret = ret + "\n\n:::::::::::::::::ULTRA HARD:::::::::::::::::\n:::::::::Rank:Turns:Enc-score:VP:::::::::\n";
    					}
    				}
    				rank++;
    				// Each row is rank:turns:encircle:VP, each padded to three digits, then the
    				// name and at most 18 characters of the trailing field; rank 1 with 45 turns,
    				// 12 encircle and 30 VP starts "001:045:012:030".
    				ret = ret + "\n" + padToThree(rank)+":"+padToThree( turnCounts[p] )+":"+padToThree( encircleScores[p] ) +":"+ padToThree(victoryPoints[p]) +"  "+playerNames[p]+"  "+
    						rawEntries[p].substring(0,GetSmaller(rawEntries[p].length()));
    				// A blank line follows every tenth rank.
    				if (rank % 10 == 0)
    				{
    					ret = ret + "\n";
    				}
    			}
    			}
			}
    		}
		// entryCount counts raw lines read, so a file holding only unusable lines shows no rows
		// and no notice.
		if (entryCount <1)
		{
			ret = ret + "\n\nNo scores available. " +
					"Usually this means that the download process is running on the background, " +
					"wait couple of seconds and then re-open the Hall of Fame to see the top scores.";
		}
		
		
		textView.setText("HALL OF FAME: JUNO, SWORD, 6th AIRBORNE"
				+ret+"\n"
			+"\n"+"The Hall of Fame (HOF) will be periodically cleared from the oldest " +
					"scores to even out the playing field as the campaign gets tweaked and new features are added. " +
					"Only limited number of top entries per difficulty level will be downloaded, " +
					"in addition some reduction of repeating usernames, to limit the server load, reduce data usage, and make the experience smoothly."
			+"\n"+"\n"
			+"Encircle-score [enc]: Each turn an enemy unit spends out of supply encircle-score increases by a number " +
					"which is related to HP and strength of the encircled unit type."
			+"\n"
			+"\n"
			+"Difficulty Level can be changed via Settings View (MAIN) which can be accessed by tapping the gear icon on the lower right corner of the first screen (play-hof-guide)."
			+"");
    }
	/**
	 * Swaps slot s with slot s-1 across all seven parallel arrays, which keeps each entry's fields
	 * together.
	 */
	private void swapEntries(int s)
    {
		swapTemp = turnCounts[s];
		turnCounts[s] = turnCounts[s-1];
		turnCounts[s-1] = swapTemp;
	
		swapTemp = victoryPoints[s];
		victoryPoints[s] = victoryPoints[s-1];
		victoryPoints[s-1] = swapTemp;
	
		swapTemp = difficultyLevels[s];
		difficultyLevels[s] = difficultyLevels[s-1];
		difficultyLevels[s-1] = swapTemp;
	
		swapTemp = encircleScores[s];
		encircleScores[s] = encircleScores[s-1];
		encircleScores[s-1] = swapTemp;
	
		swapTemp = gameVersion[s];
		gameVersion[s] = gameVersion[s-1];
		gameVersion[s-1] = swapTemp;
	
		swapTempText = playerNames[s];
		playerNames[s] = playerNames[s-1];
		playerNames[s-1] = swapTempText;
	
		swapTempText = rawEntries[s];
		rawEntries[s] = rawEntries[s-1];
		rawEntries[s-1] = swapTempText;
    }
	/**
	 * Left-pads with zeros to three characters: 7 gives "007", 42 gives "042", and 1234 stays
	 * "1234".
	 */
	private String padToThree(int a1)
    {
    	formatBuffer = a1 + "";
        if (formatBuffer.length()<3)
        {
            formatBuffer = "0" + formatBuffer;
        }
        if (formatBuffer.length()<3)
        {
            formatBuffer = "0" + formatBuffer;
        }
        return formatBuffer;
    }
    @Override
	protected void onDestroy ()
	{
		if (updateTask != null)
		{
			if ( updateTask.getStatus() != AsyncTask.Status.FINISHED )
			{
				// Passing true also interrupts the task's thread if it is running.
				updateTask.cancel(true);
			}
		}
		super.onDestroy();
	}
    @Override
	public void onClick(View v)
	{
    	finish();
	}
	
    /**
     * Caps a length at 18, so 25 gives 18 and 10 gives 10.
     */
    private int GetSmaller(int nm)
    {
        if (18<=nm)
        {
            return 18; 
        }
        else
        {
            return nm;
        }
    }
    
}
