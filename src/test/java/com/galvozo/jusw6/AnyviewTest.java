/*
 * Verifies that Anyview shows its iiString extra and ignores taps until
 * Settings.anyViewMinViewTime milliseconds of main-looper time have passed.
 */
package com.galvozo.jusw6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnyviewTest {
	@Test
	public void closesOnlyOnATapAfterTheMinimumViewTime() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Anyview.class).putExtra("iiString", "Some text");
		Activity view = Robolectric.buildActivity(Anyview.class, intent).setup().get();
		TextView text = view.findViewById(R.id.anyview_text);
		assertEquals("Some text", text.getText().toString());
		// The clock is stopped 100 ms short of the minimum, and 200 ms more then puts it 100 ms
		// past. The two taps land on either side of the limit.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Settings.anyViewMinViewTime - 100));
		text.performClick();
		assertFalse(view.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		text.performClick();
		assertTrue(view.isFinishing());
	}
}
