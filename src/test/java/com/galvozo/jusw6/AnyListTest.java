/*
 * Checks AnyList through Robolectric. Each test starts it with a pipe-separated iiString extra,
 * then reads its list adapter or clicks its rows to see how an entry ends up in Core.gUID.
 */
package com.galvozo.jusw6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ListActivity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnyListTest {
	private ListActivity open(String entries) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnyList.class).putExtra("iiString", entries);
		return Robolectric.buildActivity(AnyList.class, intent).setup().get();
	}

	private void tap(ListActivity list, int row) {
		ListView rows = list.getListView();
		rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
	}

	@Test
	public void listsTheTerminatedEntries() {
		// The expected rows are only the pieces that end in a pipe, so the trailing "tail" gets no
		// row and three pieces give two rows.
		ListView rows = open("Anna MP:3|Bert MP:5|tail").getListView();
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("Anna MP:3", rows.getAdapter().getItem(0));
		assertEquals("Bert MP:5", rows.getAdapter().getItem(1));
	}

	@Test
	public void aTapTakesTheNameBeforeMPAndCloses() {
		Core.gUID = "";
		ListActivity list = open("Some Name MP:3|Other|");
		tap(list, 0);
		assertEquals("Some Name", Core.gUID);
		assertTrue(list.isFinishing());

		// Row 1 has no MP marker, and gUID is not reset before this tap. The test therefore
		// expects it to keep "Some Name" from the first tap, and the list still closes.
		list = open("Some Name MP:3|Other|");
		tap(list, 1);
		assertEquals("Some Name", Core.gUID);
		assertTrue(list.isFinishing());
	}
}
