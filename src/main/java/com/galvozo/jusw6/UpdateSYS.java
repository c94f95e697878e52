/*
 * When the device is online, fetches a version number, a ten-line message and the news-log and
 * alert texts from the server, stores them in Core, and writes everything as one "|"-separated
 * line to battlexy.txt. Each fetch has its own try block, so a failure only leaves that value
 * unchanged. The exception is a version reply that is missing or of the wrong length: that returns
 * before any other fetch and before saving. Log and alert texts are fetched only when their
 * version numbers differ from Core's. saveSYS relies on the context stored at the start of
 * doInBackground.
 */
package com.galvozo.jusw6;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;

class UpdateSYS extends AsyncTask<Context, Void, Void> {

    private int
            logVersion,
            alertVersion;
    /**
     * Set from the first argument of doInBackground and used by saveSYS to open the file.
     */
    private Context context = null;
    private final Filec fileHelper = new Filec();
    /**
     * These start as "-", so a message fetch that fails before reaching a line still saves a
     * non-empty field for it.
     */
    private String
            messageLine01 = "-",
            messageLine02 = "-",
            messageLine03 = "-",
            messageLine04 = "-",
            messageLine05 = "-",
            messageLine06 = "-",
            messageLine07 = "-",
            messageLine08 = "-",
            messageLine09 = "-",
            messageLine10 = "-",
            versionText = "";

    @Override
    protected Void doInBackground(Context... con) {
        context = con[0];

        // With no connection, nothing is fetched and battlexy.txt is not rewritten.
        if (isOnline(con[0])) {

            final String URL_VERSION = Core.SERVER_URL + "/versions/jusw6_ver.txt";
            final String URL_MESSAGE = Core.SERVER_URL + "/versions/jusw6_msg.txt";
            final String URL_SERIES_LOG_VERSION = Core.SERVER_URL + "/versions/news-version.txt";
            final String URL_SERIES_LOG = Core.SERVER_URL + "/versions/news-log.txt";
            final String URL_SERIES_ALERT_VERSION = Core.SERVER_URL + "/versions/alert-version.txt";
            final String URL_SERIES_ALERT = Core.SERVER_URL + "/versions/alert-log.txt";

            try {//check for new version
                URL obj = new URL(URL_VERSION);
                BufferedReader in = new BufferedReader(new InputStreamReader(obj.openStream()),20);
                //an invalid version reply skips all further updates
                if ((versionText = in.readLine()) == null || versionText.length() <= 2 || versionText.length() >= 6) {
                    in.close();
                    return null;
                }
                in.close();
                // Reached only for replies of 3 to 5 characters, such as "1008". A non-numeric
                // reply throws here and is caught, and the later fetches still run with
                // LATEST_VERSION unchanged; a failed connection is handled the same way.
                Core.LATEST_VERSION = Integer.parseInt(versionText);
            }catch (Exception ignored){}


            try {//get message text
                URL obj = new URL(URL_MESSAGE);
                BufferedReader in = new BufferedReader(new InputStreamReader(obj.openStream()),3000);
                // Concatenating with "" turns the null from a short file into the text "null". An
                // exception part way through leaves the later lines at "-".
                messageLine01 = "" + in.readLine();
                messageLine02 = "" + in.readLine();
                messageLine03 = "" + in.readLine();
                messageLine04 = "" + in.readLine();
                messageLine05 = "" + in.readLine();
                messageLine06 = "" + in.readLine();
                messageLine07 = "" + in.readLine();
                messageLine08 = "" + in.readLine();
                messageLine09 = "" + in.readLine();
                messageLine10 = "" + in.readLine();

                in.close();

            }catch (Exception ignored){}

            // If the fetch below fails, logVersion stays at the stored version.
            logVersion = Core.SERIES_LOG_VERSION;
            try {// check for new log version
                URL obj = new URL(URL_SERIES_LOG_VERSION);
                BufferedReader in = new BufferedReader(new InputStreamReader(obj.openStream()),6);
                String logVersionText = in.readLine();
                in.close();
                logVersion = Integer.parseInt(logVersionText);
            } catch (Exception ignored) {
            }

            //log version
            if (logVersion != Core.SERIES_LOG_VERSION) {
                // Any difference triggers this; a failed version fetch leaves none.
                // The version is stored before the text is fetched, so a failed text fetch is not
                // retried until the version changes again.
                Core.SERIES_LOG_VERSION = logVersion;
                try {//get log text
                    URL obj = new URL(URL_SERIES_LOG);
                    BufferedReader in = new BufferedReader(new InputStreamReader(obj.openStream()), 9000);
                    // Only the first line of the log file is kept. An empty file stores null,
                    // which saveSYS writes as "null".
                    Core.SERIES_LOG_TEXT = in.readLine();
                    in.close();
                } catch (Exception ignored) {
                }
            }

            // check for new alert version; if it fails, alertVersion stays at the stored version
            alertVersion = Core.SERIES_ALERT_VERSION;
            try {
                URL obj = new URL(URL_SERIES_ALERT_VERSION);
                BufferedReader in = new BufferedReader(new InputStreamReader(obj.openStream()), 6);
                String alertVersionText = in.readLine();
                in.close();
                alertVersion = Integer.parseInt(alertVersionText);
            } catch (Exception ignored) {
            }

            //alert version
            if (alertVersion != Core.SERIES_ALERT_VERSION) {
                // As with the log, the version is stored before the text is fetched. A new version
                // also resets SERIES_ALERT_SHOWN to 0, so the alert counts as not yet shown.
                Core.SERIES_ALERT_VERSION = alertVersion;
                Core.SERIES_ALERT_SHOWN = 0;
                try {//get alert text
                    URL obj = new URL(URL_SERIES_ALERT);
                    BufferedReader in = new BufferedReader(new InputStreamReader(obj.openStream()), 3000);
                    Core.SERIES_ALERT_TEXT = in.readLine();
                    in.close();
                } catch (Exception ignored) {
                }
            }
            // Saved even when single fetches failed, with Core's previous values in their place.
            saveSYS();
        }
        return null;
    }

    /**
     * Deletes the old battlexy.txt and writes one line: fixed markers, the Core values, the ten
     * message lines and both texts, padded with repeated "87|" fields.
     */
    private void saveSYS(){

            fileHelper.removeFileMy(context, "battlexy.txt");

            OutputStreamWriter writer = null;

            try {
                writer = new OutputStreamWriter(context.openFileOutput("battlexy.txt", Context.MODE_PRIVATE));
                //write actual values to battlexy.txt string
                final String DATA = "1008|"
                                + Core.CORE_ID + "|87|"
                                + Core.LATEST_VERSION + "|"
                                + Core.SERIES_LOG_VERSION + "|"
                                + Core.DB_ID + "|"
                                + Core.SERIES_ALERT_VERSION + "|"
                                + Core.SERIES_ALERT_SHOWN + "|"
                                + Core.NEW_GAME_CC + "|"
                                + "87|"
                                + messageLine01 + "|"
                                + messageLine02 + "|"
                                + messageLine03 + "|"
                                + messageLine04 + "|"
                                + messageLine05 + "|"
                                + messageLine06 + "|"
                                + messageLine07 + "|"
                                + messageLine08 + "|"
                                + messageLine09 + "|"
                                + messageLine10 + "|"
                                + Core.SERIES_LOG_TEXT + "|"
                                + Core.SERIES_ALERT_TEXT + "|"
                                + "87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|87|";
                // Empty fields are written as 0, so "|5||7|" becomes "|5|0|7|".
                writer.write(DATA.replace("||","|0|"));

            }catch (IOException ignored) {}
            finally { if (writer != null) { try {writer.flush(); writer.close(); } catch (IOException ignored) {} } }

        }

    /**
     * The same check as in UpdateHOF: true only when the active network is available and
     * connected, and exceptions give false.
     */
    private boolean isOnline(Context con0) {
        ConnectivityManager con_manager = (ConnectivityManager)con0.getSystemService(Context.CONNECTIVITY_SERVICE);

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
