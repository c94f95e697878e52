/*
 * Holds process-wide static state shared between the activities, such as the identifier that
 * AnyList writes to gUID and the developer log text that Guidemenu shows from SERIES_LOG_TEXT; all
 * fields are plain mutable statics with no locking.
 */
package com.galvozo.jusw6;

class Core 
{
	public static int
		FU_AREA = -1, FU_TUC = -1, FU_TYPE = -1, 
		FU_VAL1 = -1, FU_VAL2 = -1, FU_VAL3 = -1, FU_VP = -1;
	
	public static Settings SET = new Settings();
	public static int LATEST_VERSION = 0;
	public static int SERIES_ALERT_VERSION = 0;
	public static String SERIES_ALERT_TEXT = "";
	public static int SERIES_LOG_VERSION = 0;
	public static String SERIES_LOG_TEXT = "";
	
	/**
	 * Base address of the game's server. The Java system property jusw6.server points a run
	 * elsewhere.
	 */
	public static String SERVER_URL = System.getProperty("jusw6.server", "https://games-server.example");
	
	public static int HEXX = 143;
	public static final int GAME_ID = 62;
	
	public static int UNSAVED_DATA_IN_SETTINGS = 0;
	
	public static int SERIES_ALERT_SHOWN = 0;
    public static int DB_ID = 0;
    public static String gUID = ""; 
    
    public static int NEW_GAME_CC = 0;
    
    public static long CORE_ID = 0;
}
