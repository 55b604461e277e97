package jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.locateus.LocateUs;
import com.android.more.More;
import com.android.soap.AboutMenuItem;
import com.android.soap.HomeMenuItem;
import com.cyvidex.generic.R;
import com.obdelin.activities.Store;
import com.welnonex.SplashScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

/** Test helper: logs a member in through SplashScreen against the stub server, and waits for work. */
public final class Session {

	private static boolean loggedIn = false;

	private Session() {
	}

	/** Loads member 1234's menu once per test JVM, the way the app does at login. */
	public static void ensureLoggedIn() throws Exception {
		if (!loggedIn) {
			Activity splash = login("1234").get();
			assertTrue("login of 1234 failed", splash.isFinishing());
		}
	}

	/** Starts SplashScreen, types the id into the four boxes and presses Enter. */
	public static ActivityController<SplashScreen> login(String id) throws Exception {
		StubServer.start();
		// a new login starts from empty menus, as after a cancelled one
		HomeMenuItem.getInstance().destroy();
		AboutMenuItem.getInstance().destroy();
		LocateUs.getInstance().destroy();
		More.getInstance().destroy();
		ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
		SplashScreen splash = controller.get();
		int[] boxes = { R.id.idno1, R.id.idno2, R.id.idno3, R.id.idno4 };
		for (int i = 0; i < boxes.length; i++) {
			((EditText) splash.findViewById(boxes[i])).setText(id.substring(i, i + 1));
		}
		click(splash, "Enter");
		waitFor(() -> splash.isFinishing() || alertShown());
		loggedIn = splash.isFinishing() && id.equals("1234");
		return controller;
	}

	/** Presses a button of the home screen, as the member does, and gives the intent it starts. */
	public static Intent open(String button) throws Exception {
		ensureLoggedIn();
		com.NorneMex.EyeDoc home = Robolectric.buildActivity(com.NorneMex.EyeDoc.class).setup().get();
		click(home, button);
		return shadowOf(home).getNextStartedActivity();
	}

	static boolean alertShown() {
		android.app.AlertDialog alert = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		return alert != null && alert.isShowing()
				&& String.valueOf(shadowOf(alert).getMessage()).startsWith("Invalid member ID");
	}

	/** Runs the main looper until the condition holds; background tasks run on real threads. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** The titles in the grid of an About, Content or More screen. */
	public static List<String> grid(Activity activity) {
		GridView grid = (GridView) activity.findViewById(R.id.mAboutUsGridViewShow);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			titles.add(((Store) grid.getAdapter().getItem(i)).getTitle());
		}
		return titles;
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** True once the image view shows a downloaded picture. */
	public static boolean hasPicture(Activity activity, int id) {
		return ((ImageView) activity.findViewById(id)).getDrawable() instanceof BitmapDrawable;
	}

	/** Clicks the first view that shows this text. */
	public static void click(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		assertTrue("no view shows " + text, view != null && view.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the entry of a list or grid whose row shows this text, as a finger on that row would. */
	public static void clickItem(AdapterView<?> list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (find(row, text) != null) {
				list.performItemClick(row, i, list.getAdapter().getItemId(i));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	public static View find(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.getVisibility() == View.VISIBLE) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
