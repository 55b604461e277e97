/*
 * Tests the login splash screen against the stub server. Each test sets the GPS provider state on
 * the shadow LocationManager before building SplashScreen, because the screen checks it on start
 * and shows a settings prompt when it is off. Session.login types a four-digit id into the four
 * boxes, presses Enter and waits for either the screen to finish or the invalid-id alert. The
 * tests then check the home intent, the saved member id, the loaded menus, and the alert messages
 * and buttons.
 */
package com.welnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.preference.PreferenceManager;


import com.NorneMex.EyeDoc;
import com.android.locateus.LocateUs;
import com.android.more.More;
import com.android.more.Video;
import com.android.more.Videos;
import com.cyvidex.generic.R;

import jobs.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	private static void gps(boolean enabled) {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
	}

	@Test
	public void memberLoginOpensHomeWithTheMenuAndIsRemembered() throws Exception {
		gps(true);
		SplashScreen splash = Session.login("1234").get();

		Intent home = shadowOf(splash).getNextStartedActivity();
		assertEquals(EyeDoc.class.getName(), home.getComponent().getClassName());
		// The accepted id is saved under "member id", which lets a later start skip the form.
		assertEquals("1234", PreferenceManager.getDefaultSharedPreferences(splash).getString("member id", null));
		// Login loads exactly two offices, and every video thumbnail URL ends with "/default.png".
		assertEquals(2, LocateUs.getInstance().getContacts().size());
		for (Object item : More.getInstance().getArrayList()) {
			if (item instanceof Videos) {
				for (Video video : ((Videos) item).getVideos()) {
					assertTrue(video.getPhotoUrl(), video.getPhotoUrl().endsWith("/default.png"));
				}
			}
		}

		// the next start skips the form
		SplashScreen again = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Nothing is typed this time, so finishing alone shows that the saved id was used.
		Session.waitFor(again::isFinishing);
		assertEquals(EyeDoc.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyBoxAsksForTheMemberId() {
		gps(true);
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		Session.click(splash, "Enter");
		assertEquals("Please Enter Member ID", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertFalse(splash.isFinishing());
	}

	@Test
	public void unknownMemberIsRefused() throws Exception {
		gps(true);
		// For 9999, Session.login returns once the invalid-id alert shows, and the screen stays
		// open.
		SplashScreen splash = Session.login("9999").get();
		assertFalse(splash.isFinishing());
		assertEquals("Invalid member ID. Please login with valid member ID",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void gpsOffOffersSettingsOrToGoOnWithoutLocation() throws Exception {
		gps(false);
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Go to settings?", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertEquals("Proceed without location", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the click's work run before the started activity is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS,
				shadowOf(splash).getNextStartedActivityForResult().intent.getAction());
	}
}
