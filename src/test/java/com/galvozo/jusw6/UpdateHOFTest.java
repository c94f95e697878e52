/*
 * Puts another player's entry into a GameServer through its update URL and writes one unsent local
 * entry. It then runs UpdateHOF's background step directly, twice. The local entry must come out
 * marked as sent, the server's entry must be appended, and the second run must add nothing.
 */
package com.galvozo.jusw6;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateHOFTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final Application app = RuntimeEnvironment.getApplication();
	private final Path hof = app.getFileStreamPath("hof.txt").toPath();
	private HttpServer server;

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void uploadsUnsentScoresAndMergesTheServersOnce() throws Exception {
		server = GameServer.start(0, folder.getRoot().toPath());
		Core.SERVER_URL = "http://127.0.0.1:" + server.getAddress().getPort();
		// The server keeps the entry only if TR equals TC + 13254 + VP + ES, here 35 + 13254 + 14
		// + 80 = 13383.
		try (InputStream otherPlayer = new URL(Core.SERVER_URL + "/HOF/hof_update.php?TC=35&VP=14&ES=80&SR=0&TR=13383"
				+ "&VPL=110&PVM=2026-12-05&UN=Bert+B&VH=1003&VA=1030&CI=0&FP=0&PT=4200&FUEL=0&GI=62").openStream()) {
			otherPlayer.readAllBytes();
		}
		Files.createDirectories(hof.getParent());
		// The seventh field is 0 here and 1 in the merged file, so the upload is expected to set
		// it.
		Files.writeString(hof, "|1003|40|12|55|0|100|0|1030|0|3600|0|2026-12-01|Anna|\n");
		Core.DB_ID = 0;
		new UpdateHOF().doInBackground(app);

		String merged = "|1003|40|12|55|0|100|1|1030|0|3600|0|2026-12-01|Anna|\n"
				+ "|1003|35|14|80|0|110|1|1030|0|4200|0|2026-12-05|Bert B|\n";
		assertEquals(merged, Files.readString(hof));
		// The server numbered Bert's entry 1 and Anna's upload 2, and DB_ID is expected to end at
		// the highest, 2.
		assertEquals(2, Core.DB_ID);

		// Resetting DB_ID makes the second run download both entries again. An unchanged file
		// shows that entries already present are not added twice.
		Core.DB_ID = 0;
		new UpdateHOF().doInBackground(app);
		assertEquals(merged, Files.readString(hof));
	}
}
