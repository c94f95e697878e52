/*
 * Serves version, message, news and alert files from a GameServer and runs UpdateSYS's background
 * step directly. It then checks the Core fields that step sets and the battlexy.txt it writes. The
 * static Core version fields are zeroed before each test so that earlier tests cannot decide the
 * result.
 */
package com.galvozo.jusw6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateSYSTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final Application app = RuntimeEnvironment.getApplication();
	private final File battlexy = app.getFileStreamPath("battlexy.txt");
	private HttpServer server;

	@Before
	public void startServer() throws Exception {
		// Each file gets a trailing newline below, and the tests expect the values without it, for
		// example LATEST_VERSION 1030.
		String[][] files = {{"jusw6_ver.txt", "1030"}, {"jusw6_msg.txt", "Hello\nplayers"}, {"news-version.txt", "7"},
				{"news-log.txt", "news##more"}, {"alert-version.txt", "3"}, {"alert-log.txt", "Alert text"}};
		for (String[] file : files) {
			Files.writeString(folder.getRoot().toPath().resolve(file[0]), file[1] + "\n");
		}
		server = GameServer.start(0, folder.getRoot().toPath());
		Core.SERVER_URL = "http://127.0.0.1:" + server.getAddress().getPort();
		Core.LATEST_VERSION = Core.SERIES_LOG_VERSION = Core.SERIES_ALERT_VERSION = Core.SERIES_ALERT_SHOWN = 0;
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void takesTheServersVersionNewsAndAlert() throws Exception {
		new UpdateSYS().doInBackground(app);
		assertEquals(1030, Core.LATEST_VERSION);
		assertEquals("news##more", Core.SERIES_LOG_TEXT);
		assertEquals("Alert text", Core.SERIES_ALERT_TEXT);
		String saved = Files.readString(battlexy.toPath());
		// After 1008 and the core id come 87, the latest version 1030, news version 7, DB_ID,
		// alert version 3 and then SERIES_ALERT_SHOWN, which is 0 here.
		assertTrue(saved, saved.startsWith("1008|" + Core.CORE_ID + "|87|1030|7|" + Core.DB_ID + "|3|0|"));
		// The two-line message is saved as two fields, Hello and players, followed by a field
		// reading null.
		assertTrue(saved, saved.contains("|Hello|players|null|") && saved.contains("|news##more|Alert text|87|"));
	}

	@Test
	public void aVersionReplyOfTheWrongLengthKeepsTheOldFile() throws Exception {
		// The test expects a two-character version such as 12, unlike the four-digit 1030, to
		// leave LATEST_VERSION at 0 and the old file untouched.
		Files.writeString(folder.getRoot().toPath().resolve("jusw6_ver.txt"), "12\n");
		Files.createDirectories(battlexy.toPath().getParent());
		Files.writeString(battlexy.toPath(), "old");
		new UpdateSYS().doInBackground(app);
		assertEquals("old", Files.readString(battlexy.toPath()));
		assertEquals(0, Core.LATEST_VERSION);
	}

	@Test
	public void aVersionReplyThatIsNoNumberKeepsTheStoredNewsAndAlert() throws Exception {
		// A non-numeric version must leave the stored news and alert versions and the shown flag
		// as they were. The file is still written, now carrying 1 for the alert already shown.
		Files.writeString(folder.getRoot().toPath().resolve("news-version.txt"), "busy\n");
		Files.writeString(folder.getRoot().toPath().resolve("alert-version.txt"), "busy\n");
		Core.SERIES_LOG_VERSION = 7;
		Core.SERIES_ALERT_VERSION = 3;
		Core.SERIES_ALERT_SHOWN = 1;
		new UpdateSYS().doInBackground(app);
		assertEquals(7, Core.SERIES_LOG_VERSION);
		assertEquals(3, Core.SERIES_ALERT_VERSION);
		assertEquals(1, Core.SERIES_ALERT_SHOWN);
		String saved = Files.readString(battlexy.toPath());
		assertTrue(saved, saved.startsWith("1008|" + Core.CORE_ID + "|87|1030|7|" + Core.DB_ID + "|3|1|"));
	}

	@Test
	public void offlineWritesNothing() {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		new UpdateSYS().doInBackground(app);
		assertFalse(battlexy.exists());
	}
}
