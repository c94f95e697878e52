/*
 * Taps each Guidemenu button and reads the intent Robolectric recorded. Text buttons must open
 * Anyview with their text in iiString, and link buttons must send ACTION_VIEW with their address.
 * Without a network, a link must send nothing and show an alert dialog instead.
 */
package com.galvozo.jusw6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GuidemenuTest {
	/**
	 * JUnit creates a new instance of the class for each test method, so every test gets its own
	 * Guidemenu.
	 */
	private final Activity guide = Robolectric.buildActivity(Guidemenu.class).setup().get();

	private Intent tap(int button) {
		guide.findViewById(button).performClick();
		// This returns null when the tap started nothing, which is what the offline check relies
		// on.
		return shadowOf(guide).getNextStartedActivity();
	}

	@Test
	public void textButtonsOpenTheirTextInAnyview() {
		// The log is expected to be split at ## and joined by blank lines under a heading, so
		// first##second becomes DEVELOPER LOG, then first, then second, each separated by a blank
		// line.
		Core.SERIES_LOG_TEXT = "first##second";
		int[] buttons = {R.id.guide_text_button, R.id.guide_ut_button, R.id.guide_battletext_button};
		int[] texts = {R.string.guide_text, R.string.guide_terms, R.string.guide_battlesupport};
		for (int i = 0; i < buttons.length; i++) {
			Intent shown = tap(buttons[i]);
			assertEquals(Anyview.class.getName(), shown.getComponent().getClassName());
			assertEquals(guide.getString(texts[i]), shown.getStringExtra("iiString"));
		}
		assertEquals("DEVELOPER LOG\n\nfirst\n\nsecond", tap(R.id.guide_log).getStringExtra("iiString"));
		assertTrue(tap(R.id.privacypolicy).getStringExtra("iiString").startsWith("PRIVACY POLICY\n\n"));
	}

	@Test
	public void linkButtonsSendTheirLinkOnlyWhenOnline() {
		int[] links = {R.id.guide_faq, R.id.fb_but, R.id.guide_battlesupport_button};
		String[] addresses = {"https://www.game-series.example/faq.html", "https://social.example/game-series",
				"https://game-series.example/battlesupport.png"};
		for (int i = 0; i < links.length; i++) {
			Intent sent = tap(links[i]);
			assertEquals(Intent.ACTION_VIEW, sent.getAction());
			assertEquals(addresses[i], sent.getDataString());
		}
		// A null active network means no connection. After this, the first link tap must start
		// nothing and show the dialog titled Internet connection.
		shadowOf((ConnectivityManager) guide.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertNull(tap(R.id.guide_faq));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("Internet connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}
}
