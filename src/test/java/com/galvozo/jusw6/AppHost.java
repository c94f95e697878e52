/*
 * Keeps its own back stack of activity controllers. launch pushes a new screen and stops the one
 * below it. settle repeatedly drains the background thread and the main looper, launches the
 * in-app intents Robolectric recorded and pops finished screens. show prints the top screen's
 * visible texts, list rows and latest dialog. For each name in the taps property, tap, settle and
 * show run in that order.
 */
package com.galvozo.jusw6;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app with Robolectric as its host, as Android would; the test command does not run it.
 * <pre>
 * mvn -q test -Dtest=AppHost -Djusw6.server=http://127.0.0.1:8080 -Dtaps=hof,hof_content,guide
 * mvn -q test -Dtest=AppHost -Dactivity=AnyList -DiiString="Anna MP:3|Bert MP:5|" -Dtaps=1
 * </pre>
 * Each tap names a view by its id, or a row of the list by its number. After each step it prints
 * what is on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
	/**
	 * The head of the deque is the screen in front, and push, peek and pop all work on the head,
	 * so the order matches a back stack.
	 */
	private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
	/**
	 * A single thread means that submitting an empty task and waiting for it proves every task
	 * queued before it has finished.
	 */
	private final ExecutorService background = Executors.newSingleThreadExecutor();

	@Test
	public void run() throws Exception {
		// From here on, AsyncTask work goes to that one thread, which is the thread settle waits
		// on.
		ShadowPausedAsyncTask.overrideExecutor(background);
		String app = RuntimeEnvironment.getApplication().getPackageName();
		// The activity property is a class name relative to the app's package, with Mainmenu as
		// the default. It must name an Activity subclass for launch to load it.
		Intent intent = new Intent().setClassName(app, app + "." + System.getProperty("activity", "Mainmenu"));
		if (System.getProperty("iiString") != null) {
			intent.putExtra("iiString", System.getProperty("iiString"));
		}
		launch(intent);
		settle();
		show("start");
		// A missing or empty taps property splits into one empty string, which the emptiness check
		// skips. Taps that come after the app has closed are skipped too.
		for (String tap : System.getProperty("taps", "").split(",")) {
			if (!tap.trim().isEmpty() && !screens.isEmpty()) {
				// a second to read the screen before the tap
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
				tap(tap.trim());
				settle();
				show("tap " + tap.trim());
			}
		}
	}

	private void launch(Intent intent) throws ClassNotFoundException {
		if (!screens.isEmpty()) {
			// The old screen is paused and stopped before the new one is set up, as when it goes
			// to the background.
			screens.peek().pause().stop();
		}
		// Only intents with an explicit component reach this line: run sets a class name, and
		// settle sends only its own package's intents here.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		screens.push(Robolectric.buildActivity(screen, intent).setup());
	}

	/** Lets background tasks finish, opens what was started and closes what finished. */
	private void settle() throws Exception {
		// The loop repeats until a pass changes nothing, because a screen that was just opened or
		// restored can queue more work or start another screen. For example, Mainmenu's onCreate
		// starts an update task.
		boolean changed = true;
		while (changed) {
			background.submit(() -> { }).get();
			// Runs whatever the finished background tasks posted back to the main thread, along
			// with other pending UI work.
			shadowOf(Looper.getMainLooper()).idle();
			changed = false;
			Intent next;
			while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				changed = true;
				// Intents for other packages, and ones with no component such as ACTION_VIEW
				// links, are printed instead of launched.
				if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
					launch(next);
				} else {
					System.out.println("sent out of the app: " + next.getAction() + " " + next.getDataString());
				}
			}
			// A finishing screen is torn down, and the one below it is restarted and resumed. The
			// inner loop handles several screens that finish at once.
			while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
				changed = true;
				screens.pop().pause().stop().destroy();
				if (!screens.isEmpty()) {
					screens.peek().restart().resume();
				}
			}
		}
	}

	private void tap(String name) {
		Activity top = screens.peek().get();
		// A name made only of digits is a row number, and the top screen must then hold a list
		// with id android.R.id.list.
		if (name.matches("\\d+")) {
			ListView list = top.findViewById(android.R.id.list);
			int row = Integer.parseInt(name);
			// getView builds a fresh row view for the click, so the row does not need to be laid
			// out on screen.
			list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getItemIdAtPosition(row));
			return;
		}
		// Any other name is looked up as an id resource entry in the app's own package, for
		// example hof_content.
		View view = top.findViewById(top.getResources().getIdentifier(name, "id", top.getPackageName()));
		if (view == null) {
			System.out.println("no view named " + name);
		} else {
			view.performClick();
		}
	}

	private void show(String step) {
		// getLocalClassName gives the class name relative to the package, for example Hof.
		System.out.println("\n== " + step + ": " + (screens.isEmpty() ? "app closed" : screens.peek().get().getLocalClassName()));
		if (!screens.isEmpty()) {
			print(screens.peek().get().getWindow().getDecorView());
		}
		// Only the most recent dialog is checked, and only while it is still showing, so a
		// dismissed one is not printed again.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("[dialog] " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
		}
	}

	private void print(View view) {
		// A hidden view is skipped along with its whole subtree, so children of a gone group are
		// never printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// A list prints its adapter items instead of its child views. Rows off screen are
		// included, and the printed numbers are the ones a row tap uses.
		if (view instanceof ListView) {
			ListAdapter rows = ((ListView) view).getAdapter();
			for (int i = 0; rows != null && i < rows.getCount(); i++) {
				System.out.println("[" + i + "] " + rows.getItem(i));
			}
		} else if (view instanceof TextView) {
			String id = view.getId() == View.NO_ID ? "" : "[" + view.getResources().getResourceEntryName(view.getId()) + "] ";
			System.out.println(id + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
