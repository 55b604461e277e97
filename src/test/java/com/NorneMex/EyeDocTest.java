/*
 * Robolectric tests of the home screen, checking that a press of each labelled button starts the
 * matching screen with the expected extras. setUp logs the session in before building the
 * activity, so the menu singletons hold data. press clicks, takes the next started intent and
 * checks its target class. The tests then read extras from that intent.
 */
package com.NorneMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.locateus.LocateUs;
import com.android.soap.Contact;
import com.android.soap.AboutMenuItem;
import com.obdelin.activities.AboutActivity;
import com.obdelin.activities.Content;
import com.obdelin.activities.LocateNewActivity;
import com.obdelin.activities.MoreActivity;
import com.obdelin.activities.RequestActivity;

import java.util.ArrayList;
import java.util.List;

import jobs.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EyeDocTest {

	private EyeDoc mHome;

	@Before
	public void setUp() throws Exception {
		Session.ensureLoggedIn();
		mHome = Robolectric.buildActivity(EyeDoc.class).setup().get();
	}

	private Intent press(String button, Class<?> screen) {
		Session.click(mHome, button);
		Intent started = shadowOf(mHome).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return started;
	}

	/**
	 * Services and Doctors pass an int index into the About submenu, not a title; the index is
	 * looked up to check which entry was meant.
	 */
	private String aboutTitle(Intent started) {
		return AboutMenuItem.getInstance().getLinkedListSubMenu().get(started.getIntExtra("startSubItem", -1)).getTitle();
	}

	@Test
	public void eachHomeButtonOpensItsScreen() {
		assertEquals(LocateUs.getInstance().getContacts().get(0).getRequestAppointment().getSubject(),
				((com.android.soap.RequestAppointment) press("Request Appointment", RequestActivity.class)
						.getSerializableExtra("requestAppointment")).getSubject());
		assertEquals("Services", aboutTitle(press("Services", Content.class)));
		assertEquals("Our Doctors", aboutTitle(press("Doctors", Content.class)));
		// Learning and News pass their entry as a string extra, while More passes none at all.
		assertEquals("EyeWiki", press("Learning", MoreActivity.class).getStringExtra("startSubItem"));
		press("Locations", LocateNewActivity.class);
		press("About", AboutActivity.class);
		assertEquals("News", press("News", MoreActivity.class).getStringExtra("startSubItem"));
		assertFalse(press("More", MoreActivity.class).hasExtra("startSubItem"));
	}

	@Test
	public void requestAppointmentWithoutOfficesStaysHome() {
		// The offices list is a shared singleton, so it is copied before clearing and restored in
		// finally for the tests that follow.
		List<Contact> offices = new ArrayList<Contact>(LocateUs.getInstance().getContacts());
		LocateUs.getInstance().getContacts().clear();
		try {
			Session.click(mHome, "Request Appointment");
			// With an empty offices list the press must start nothing.
			assertNull(shadowOf(mHome).getNextStartedActivity());
		} finally {
			LocateUs.getInstance().getContacts().addAll(offices);
		}
	}
}
