/*
 * Writes a hof.txt of pipe-separated entries into the app's files and checks the text Hof puts in
 * hof_content. The connectivity shadow reports no network before each test.
 */
package com.galvozo.jusw6;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HofTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void offline() {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	private String shown() {
		TextView text = Robolectric.buildActivity(Hof.class).setup().get().findViewById(R.id.hof_content);
		return text.getText().toString();
	}

	@Test
	public void showsScoresSortedByTurnsAndGroupedByDifficulty() throws Exception {
		try (OutputStream out = app.openFileOutput("hof.txt", Context.MODE_PRIVATE)) {
			// The expected lines show an entry's second field as turns and its fourteenth as the
			// name, with the date cut to year and month: 30, 15 and 90 from Fast appear as 030,
			// 009 and 015. Hardy differs in its sixth field, 110 instead of 100, and is expected
			// under HARD. TooFewTurns, with 20 turns, and OldVersion, with 800 in the ninth field,
			// are expected to be left out.
			out.write(("|1003|50|12|55|0|100|1|1030|0|0|0|2026-12-01|Slow|\n"
					+ "|1003|45|11|20|0|110|1|1030|0|0|0|2026-12-03|Hardy|\n"
					+ "|1003|30|15|90|0|100|1|1030|0|0|0|2026-12-02|Fast|\n"
					+ "|1003|20|15|90|0|100|1|1030|0|0|0|2026-12-02|TooFewTurns|\n"
					+ "|1003|60|15|90|0|100|1|800|0|0|0|2026-12-02|OldVersion|\n").getBytes());
		}
		String text = shown();
		int normal = text.indexOf("::::Rank:Turns:Enc:AVG-turns:36::::");
		int fast = text.indexOf("001:030:009:015  2026-12  Fast");
		int slow = text.indexOf("002:050:005:012  2026-12  Slow");
		int hard = text.indexOf("HARD::::");
		int hardy = text.indexOf("001:045:002:011  2026-12  Hardy");
		// Fast must come before Slow, 30 turns against 50, so fewer turns rank higher within a
		// group.
		assertTrue(text, normal > 0 && normal < fast && fast < slow && slow < hard && hard < hardy);
		assertFalse(text.contains("TooFewTurns") || text.contains("OldVersion") || text.contains("No scores available"));
	}

	@Test
	public void withoutScoresSaysSo() {
		assertTrue(shown().contains("No scores available"));
	}
}
