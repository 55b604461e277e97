/*
 * Robolectric tests of the Locations screens: the office list and details, calls and mail, Map It,
 * directions, Contact us and LocationServer. setUp opens the Locations entry to get the intent
 * that each LocateNewActivity is built with. Helpers open one office by title, check and return
 * the next started intent, read the url that GetDirections loads, and feed a GPS fix to the shadow
 * LocationManager. Tests that change the shared LocateUs offices restore them in finally, so later
 * tests see the parsed data.
 */
package com.obdelin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static jobs.Session.hasPicture;
import static jobs.Session.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.android.locateus.GetDirections;
import com.android.locateus.LocateUs;
import com.android.locateus.MapItV2;
import com.android.soap.Contact;
import com.android.soap.RequestAppointment;
import com.cyvidex.generic.R;
import com.google.android.gms.maps.SupportMapFragment;
import com.services.LocationServer;

import java.util.ArrayList;

import jobs.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LocationsTest {

	private Intent mLocations;

	@Before
	public void setUp() throws Exception {
		mLocations = Session.open("Locations");
	}

	/**
	 * Builds the office list and taps the named row, leaving the activity on that office's
	 * details.
	 */
	private LocateNewActivity openOffice(String title) {
		LocateNewActivity locate = Robolectric.buildActivity(LocateNewActivity.class, mLocations).setup().get();
		Session.clickItem((ListView) locate.findViewById(R.id.LocateUsNewMainListView), title);
		return locate;
	}

	/**
	 * Reads and consumes the next started intent and fails unless it targets the given screen.
	 */
	private static Intent started(Activity activity, Class<?> screen) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Taps Get Directions on the screen and returns the url that the directions page loads. */
	private static String directionsFrom(Activity activity) {
		// Needs a screen with a Get Directions button; the started intent is fed to a new
		// GetDirections, so its own onCreate builds the request.
		Session.click(activity, "Get Directions");
		GetDirections directions = Robolectric.buildActivity(GetDirections.class, started(activity, GetDirections.class)).setup().get();
		return shadowOf((WebView) directions.findViewById(R.id.mGetDirectionsWebView)).getLastLoadedUrl();
	}

	/** Reports a GPS fix to this test's LocationManager. */
	private static void gpsFix(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).simulateLocation(location);
	}

	/** Sets the device's current location through LocationServer, as SplashScreen starts it. */
	private static void currentLocation(double latitude, double longitude) {
		gpsFix(latitude, longitude);
		// The fix is reported before initialize, so the server starts with it as its last known
		// location; a fix sent afterward reaches the server as an update instead.
		LocationServer.getInstance().initialize();
	}

	@Test
	public void officeListOpensDetailsWithCallAndMailAndBackReturnsToTheList() throws Exception {
		LocateNewActivity locate = Robolectric.buildActivity(LocateNewActivity.class, mLocations).setup().get();
		assertEquals("Lakeside Eye Care", text(locate, R.id.LocateUsNewMainTxtViewName));
		// Two offices means the list is shown rather than a single office's details.
		assertEquals(2, ((ListView) locate.findViewById(R.id.LocateUsNewMainListView)).getAdapter().getCount());

		Session.clickItem((ListView) locate.findViewById(R.id.LocateUsNewMainListView), "Lakeside Office");
		assertEquals("Lakeside Office", text(locate, R.id.LocateUsNewDataTxtViewTitle));
		assertEquals("100 Lake Street\nSuite 2\nSpringfield,IL, 62701\nUSA", text(locate, R.id.LocateUsNewDataTxtViewAddrss));

		Session.click(locate, "Call Office");
		AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("217-555-0100", shadowOf(call).getMessage());
		// Confirming the dialog dials: the started intent is ACTION_CALL with a tel: address for
		// the number shown.
		call.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Session.waitFor(() -> true);
		Intent dial = shadowOf(locate).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:217-555-0100", dial.getDataString());

		Session.click(locate, "After Hours Emergency");
		// The emergency button shows the second phone, not the office number.
		assertEquals("217-555-0199", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		Session.click(locate, "Email Office");
		Intent mail = shadowOf(locate).getNextStartedActivity();
		assertEquals("office@lakeside.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		// The mail subject is "Question for " plus the office title.
		assertEquals("Question for Lakeside Office", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		Session.click(locate, "Order Contact Lenses");
		assertEquals("contacts@lakeside.example", shadowOf(locate).getNextStartedActivity().getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		Session.click(locate, "Request Appointment");
		// The appointment button on the details screen starts RequestActivity with the office's
		// appointment.
		assertNotNull(started(locate, RequestActivity.class).getSerializableExtra("requestAppointment"));

		// back from the details returns to the list, back from the list closes
		Session.click(locate, "Back");
		// Back from the details must not finish; it brings the list back, and only a second back
		// finishes.
		assertFalse(locate.isFinishing());
		assertNotNull(locate.findViewById(R.id.LocateUsNewMainListView));
		locate.onBackPressed();
		assertTrue(locate.isFinishing());
	}

	@Test
	public void addressTextLeavesOutAnEmptyLine() throws Exception {
		LocateNewActivity locate = openOffice("Main Street Office");
		// This office has no second address line, and no blank line is left for it.
		assertEquals("25 Main Street\nLincoln,NE, 68508\nUSA", text(locate, R.id.LocateUsNewDataTxtViewAddrss));
	}

	@Test
	public void aSingleOfficeOpensOnItsDetailsAndItsPhonesPickTheirButtons() throws Exception {
		ArrayList<Contact> contacts = LocateUs.getInstance().getContacts();
		Contact lakeside = contacts.get(0);
		Contact single = new Contact();
		single.setTitle("Single Office");
		single.setShowShare("false");
		// The single office borrows the first office's appointment, mail and order entries but has
		// no coordinates.
		single.setRequestAppointment(lakeside.getRequestAppointment());
		single.setEmail(lakeside.getEmail());
		single.setOrderContacts(lakeside.getOrderContacts());
		// the emergency number comes first: the call button still takes the other one
		single.getPhones().add(lakeside.getPhones().get(1));
		single.getPhones().add(lakeside.getPhones().get(0));
		ArrayList<Contact> saved = new ArrayList<Contact>(contacts);
		contacts.clear();
		contacts.add(single);
		try {
			LocateNewActivity locate = Robolectric.buildActivity(LocateNewActivity.class, mLocations).setup().get();
			assertEquals("Single Office", text(locate, R.id.LocateUsNewDataTxtViewTitle));
			// With one office the screen opens straight on its details; Map It and Share stay
			// invisible for this office.
			assertEquals(View.INVISIBLE, locate.findViewById(R.id.LocateUsNewDataBttnMapIt).getVisibility());
			assertEquals(View.INVISIBLE, locate.findViewById(R.id.LocateUsNewDataBttnShare).getVisibility());
			Session.click(locate, "Call Office");
			assertEquals("217-555-0100", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

			// a lone phone that is not an emergency number is the office's
			single.getPhones().remove(0);
			// Resetting the shadow dialogs makes the next check read a dialog from the new
			// activity.
			ShadowAlertDialog.reset();
			locate = Robolectric.buildActivity(LocateNewActivity.class, mLocations).setup().get();
			Session.click(locate, "Call Office");
			assertEquals("217-555-0100", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

			// back with one office closes the screen
			locate.onBackPressed();
			assertTrue(locate.isFinishing());
		} finally {
			// Restores the parsed offices in place, since the list object is shared through the
			// LocateUs singleton.
			contacts.clear();
			contacts.addAll(saved);
		}
	}

	@Test
	public void mapItPinsTheOfficeAtTheGazetteerCoordinates() throws Exception {
		LocateNewActivity locate = openOffice("Lakeside Office");
		Session.click(locate, "Map It");
		Intent intent = started(locate, MapItV2.class);
		// Map It passes the office's coordinate strings unchanged as extras.
		assertEquals("39.799", intent.getStringExtra("latitude"));
		assertEquals("-89.644", intent.getStringExtra("longitude"));

		MapItV2 map = Robolectric.buildActivity(MapItV2.class, intent).setup().get();
		// The map title puts each address part on its own line, unlike the details screen.
		assertEquals("100 Lake Street\nSuite 2\nSpringfield\nIL\n62701\nUSA", text(map, R.id.title_txv));
		SupportMapFragment fragment = (SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map);
		// The camera centres on the same coordinates, parsed to doubles, within 1e-9.
		assertEquals(39.799, fragment.getMap().getCameraPosition().target.latitude, 1e-9);
		assertEquals(-89.644, fragment.getMap().getCameraPosition().target.longitude, 1e-9);
	}

	@Test
	public void getDirectionsFromTheCurrentLocationToTheOffice() throws Exception {
		currentLocation(39.78, -89.65);
		LocateNewActivity locate = openOffice("Lakeside Office");
		// A fix at 39.78,-89.65 becomes saddr, and the office's text coordinates become daddr.
		assertEquals("http://maps.google.com/maps?saddr=39.78,-89.65&daddr=39.799,-89.644", directionsFrom(locate));
	}

	@Test
	public void contactUsShowsTheMainOfficeWithItsOwnPhonesMailAndDirections() throws Exception {
		// Contact us is the first office of the Locations menu; every item shown must be that office's
		ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
		assertEquals("Contact", text(contact, R.id.mContactUsTitleName));
		assertEquals("100 Lake Street", text(contact, R.id.mContactUsTextViewAddressLine1));
		assertEquals("Suite 2", text(contact, R.id.mContactUsTextViewAddressLine2));
		assertEquals("Springfield", text(contact, R.id.mConatactUsTextViewAddressCity));
		Session.waitFor(() -> hasPicture(contact, R.id.mContactUsmImageViewOfficePhoto));

		Session.click(contact, "Call Office");
		assertEquals("217-555-0100", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		Session.click(contact, "After Hours Emergency");
		AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("217-555-0199", shadowOf(call).getMessage());
		call.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Session.waitFor(() -> true);
		assertEquals("tel:217-555-0199", shadowOf(contact).getNextStartedActivity().getDataString());

		Session.click(contact, "Request Appointment");
		RequestAppointment appointment = (RequestAppointment) started(contact, RequestActivity.class).getSerializableExtra("requestAppointment");
		assertEquals("appointments@lakeside.example", appointment.getToAddress());
		Session.click(contact, "Email Office");
		Intent chooser = shadowOf(contact).getNextStartedActivity();
		// Here mail goes through a chooser, so the mail intent sits inside EXTRA_INTENT, unlike
		// the direct mail intent of the office details.
		assertEquals("office@lakeside.example", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		// Get directions without extras leads to the office of Contact us
		currentLocation(40.0, -96.0);
		// Contact us starts directions without extras, so the destination comes from the ContactUs
		// list, here the first office's coordinates.
		assertEquals("http://maps.google.com/maps?saddr=40.0,-96.0&daddr=39.799,-89.644", directionsFrom(contact));
	}

	@Test
	public void contactUsHidesTheMailButtonsOfInactiveEntries() throws Exception {
		Contact lakeside = LocateUs.getInstance().getContacts().get(0);
		// Entries are flagged inactive by the string "False"; finally writes "True" back for later
		// tests.
		lakeside.getEmail().setIsActive("False");
		lakeside.getOrderContacts().setIsActive("False");
		try {
			ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
			// Inactive entries are GONE, taking no space, not just invisible.
			assertEquals(View.GONE, contact.findViewById(R.id.mContactUsButtonEmailOffice).getVisibility());
			assertEquals(View.GONE, contact.findViewById(R.id.mContactUsButtonOrderContact).getVisibility());
		} finally {
			lakeside.getEmail().setIsActive("True");
			lakeside.getOrderContacts().setIsActive("True");
		}
	}

	@Test
	public void locationServerKeepsTheLastKnownLocationAndItsUpdatesUntilClosed() throws Exception {
		currentLocation(39.5, -89.5);
		assertTrue(LocationServer.getInstance().isCurrentLocationValid());
		assertEquals(39.5, LocationServer.getInstance().getCurrLatitude(), 1e-9);
		gpsFix(41.0, -90.0);
		// A fix sent after initialize arrives as an update, which the test waits for.
		Session.waitFor(() -> LocationServer.getInstance().getCurrLatitude() == 41.0);
		assertEquals(-90.0, LocationServer.getInstance().getCurrLongitude(), 1e-9);

		// After close no provider may keep a location request, so no more updates reach the closed
		// server.
		LocationServer.getInstance().close();
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		for (String provider : manager.getAllProviders()) {
			assertTrue(provider, shadowOf(manager).getLocationRequests(provider).isEmpty());
		}
	}
}
