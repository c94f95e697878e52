/*
 * Checks that SettingsView2 and Core.SET save the Settings fields to settings.txt and load them
 * back. The fields are static and outlive each test, so newStart resets them after every test and
 * is also called inside tests to imitate a restart before loading.
 */
package com.galvozo.jusw6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.Button;

import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** The static fields as a new start has them. */
	@After
	public void newStart() {
		Settings.storms = 0;
		Settings.hiNotes = 1;
		Settings.negMP = 1;
		Core.UNSAVED_DATA_IN_SETTINGS = 0;
	}

	@Test
	public void aTapCyclesTheOptionAndSavesIt() {
		Activity screen = Robolectric.buildActivity(SettingsView2.class).setup().get();
		Button storms = screen.findViewById(R.id.storms);
		// One tap moves storms from 0 to 1. Loading after the reset must bring 1 back, so the tap
		// is expected to have saved it already.
		storms.performClick();
		assertEquals(1, Settings.storms);
		assertTrue(storms.getText().toString().startsWith("+ Storms:  ON"));
		newStart();
		Core.SET.loadSettings(app);
		assertEquals(1, Settings.storms);
	}

	@Test
	public void historicalNotesSwitchedOffStayOff() {
		Settings.hiNotes = 0;
		// The unsaved flag is raised before each save here, and loading is expected to clear it to
		// 0.
		Core.UNSAVED_DATA_IN_SETTINGS = 1;
		Core.SET.saveSettings(app, Core.HEXX);
		newStart();
		Core.SET.loadSettings(app);
		assertEquals(0, Settings.hiNotes);
		assertEquals(0, Core.UNSAVED_DATA_IN_SETTINGS);
	}

	@Test
	public void anOptionSwitchedBackToItsDefaultStaysThere() {
		Settings.storms = 1;
		Core.UNSAVED_DATA_IN_SETTINGS = 1;
		Core.SET.saveSettings(app, Core.HEXX);
		Settings.storms = 0;
		Core.UNSAVED_DATA_IN_SETTINGS = 1;
		Core.SET.saveSettings(app, Core.HEXX);
		newStart();
		Core.SET.loadSettings(app);
		assertEquals(0, Settings.storms);
		// Once every option is back at its default, the test expects no settings.txt at all. A
		// missing file must therefore load as the defaults.
		assertFalse(app.getFileStreamPath("settings.txt").exists());
	}

	@Test
	public void aCutOffFileStillOpensTheSettings() throws Exception {
		// The file holds only five fields. From it, negMP is expected to load as 0 (newStart
		// leaves it at 1), and the screen must still open.
		Files.writeString(app.getFileStreamPath("settings.txt").toPath(), "1015|143|1|0|2");
		Activity screen = Robolectric.buildActivity(SettingsView2.class).setup().get();
		assertEquals(0, Settings.negMP);
		assertTrue(screen.findViewById(R.id.storms).isShown());
	}
}
