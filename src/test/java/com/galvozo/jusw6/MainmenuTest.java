/*
 * Runs Mainmenu against a local GameServer that serves a version file, so the update started in
 * onCreate can be checked through Core.LATEST_VERSION. It then taps each button and checks which
 * activity it starts.
 */
package com.galvozo.jusw6;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;

import gameserver.GameServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainmenuTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void startsTheUpdateAndOpensEachOfItsScreens() throws Exception {
		Files.writeString(folder.getRoot().toPath().resolve("jusw6_ver.txt"), "1031\n");
		// Port 0 picks a free port, and the URL is built from the port that was actually bound.
		HttpServer server = GameServer.start(0, folder.getRoot().toPath());
		Core.SERVER_URL = "http://127.0.0.1:" + server.getAddress().getPort();
		// AsyncTasks now run right away on the calling thread, so the update has finished by the
		// time setup returns and the server can be stopped straight after.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Activity menu = Robolectric.buildActivity(Mainmenu.class).setup().get();
		server.stop(0);
		assertEquals(1031, Core.LATEST_VERSION);

		int[] buttons = {R.id.hof, R.id.guide, R.id.gear};
		Class<?>[] screens = {Hof.class, Guidemenu.class, SettingsView2.class};
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
