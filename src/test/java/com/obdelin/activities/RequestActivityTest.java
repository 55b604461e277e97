/*
 * Exercises the appointment request screen and the date and time lists behind its spinners. setUp
 * logs in through Session.open, keeps the RequestAppointment carried by the started intent, and
 * builds RequestActivity from that same intent, so expected mail fields come from that object.
 * Tests pick a weekday with pickDay, which selects a date and reads back the time slots then
 * offered, fill the name, phone and email fields, press Request, and check the mail chooser or the
 * toast. TimeList and DateList are also checked directly against the same appointment data and
 * today's date.
 */
package com.obdelin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.android.locateus.LocateUs;
import com.android.soap.RequestAppointment;
import com.cyvidex.generic.R;
import com.utils.DateList;
import com.utils.TimeList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import jobs.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RequestActivityTest {

	/**
	 * Rebuilt by setUp before each test; one test replaces it with a screen for another office.
	 */
	private RequestActivity mRequest;
	private RequestAppointment mAppointment;

	@Before
	public void setUp() throws Exception {
		Intent intent = Session.open("Request Appointment");
		mAppointment = (RequestAppointment) intent.getSerializableExtra("requestAppointment");
		mRequest = Robolectric.buildActivity(RequestActivity.class, intent).setup().get();
	}

	private EditText field(int id) {
		return (EditText) mRequest.findViewById(id);
	}

	/** Picks the first date on that weekday and gives the time slots offered for it. */
	private List<String> pickDay(String day) throws Exception {
		// pickDay selects the first date whose day name equals the argument, for example "Mon",
		// and throws if the list has none.
		Spinner dates = (Spinner) mRequest.findViewById(R.id.mRequestSpinnerDate);
		for (int i = 0; i < dates.getCount(); i++) {
			if (((ReqDate) dates.getItemAtPosition(i)).getDay().equals(day)) {
				dates.setSelection(i);
				// A condition that is already true idles the main looper once, so the time spinner
				// is refilled for the new date before it is read.
				Session.waitFor(() -> true);
				Spinner times = (Spinner) mRequest.findViewById(R.id.mRequestSpinnerTime);
				List<String> slots = new ArrayList<String>();
				for (int t = 0; t < times.getCount(); t++) {
					slots.add((String) times.getItemAtPosition(t));
				}
				return slots;
			}
		}
		throw new AssertionError(day);
	}

	@Test
	public void requestMailsTheComposedTextForTheChosenSlot() throws Exception {
		// The date spinner offers 166 days, matching the DateList check below.
		assertEquals(166, ((Spinner) mRequest.findViewById(R.id.mRequestSpinnerDate)).getCount());
		assertEquals("09:00 AM", pickDay("Mon").get(0));
		Spinner dates = (Spinner) mRequest.findViewById(R.id.mRequestSpinnerDate);
		String date = ((ReqDate) dates.getSelectedItem()).getDate();

		field(R.id.mRequestFirstName).setText("Ann");
		field(R.id.mRequestLastName).setText("Lee");
		field(R.id.mRequestCellPhone).setText("5550100");
		field(R.id.mRequestEmail).setText("ann@example.com");
		Session.click(mRequest, "Request");

		Intent chooser = shadowOf(mRequest).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(mAppointment.getToAddress(), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals(mAppointment.getSubject(), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body is the office's content followed by name, cell, email, empty notes, and the
		// selected date with the first slot.
		assertEquals(mAppointment.getContent() + "\n Name:Ann Lee\nCell No:5550100\nEmail:ann@example.com\nNotes:"
				+ "\nAppointment Time:" + date + " 09:00 AM", mail.getStringExtra(Intent.EXTRA_TEXT));
		// A successful request hands the mail to the chooser and closes the screen.
		assertTrue(mRequest.isFinishing());
	}

	@Test
	public void namesCellAndAnOpenDayAreRequired() throws Exception {
		pickDay("Tue");
		Session.click(mRequest, "Request");
		// Each missing required field gets its own line; email is empty here too but is not among
		// them.
		assertEquals("First Name is mandatory\nLast Name is mandatory\nCell No is mandatory\n", ShadowToast.getTextOfLatestToast());

		// Sunday offers only "N/A", and requesting that slot shows the day-unavailable toast and
		// keeps the screen open.
		assertEquals(List.of("N/A"), pickDay("Sun"));
		field(R.id.mRequestFirstName).setText("Ann");
		field(R.id.mRequestLastName).setText("Lee");
		field(R.id.mRequestCellPhone).setText("5550100");
		Session.click(mRequest, "Request");
		assertEquals("No appointment available on this day,\nplease select other day\n", ShadowToast.getTextOfLatestToast());
		assertFalse(mRequest.isFinishing());
	}

	@Test
	public void namesTakeLettersOnly() throws Exception {
		// A value containing a digit is cleared and answered with a toast.
		field(R.id.mRequestFirstName).setText("Ann3");
		assertEquals("", field(R.id.mRequestFirstName).getText().toString());
		assertEquals("Only alphabets are allowed", ShadowToast.getTextOfLatestToast());

		EditText last = field(R.id.mRequestLastName);
		last.requestFocus();
		// Appending a digit after valid letters drops it and keeps "Lee".
		last.append("Lee");
		last.append("7");
		assertEquals("Lee", last.getText().toString());
		last.setText("");
		// This has no assertion; the test passes as long as the two-digit append throws nothing.
		last.append("12");	// two wrong characters at once must not crash the screen
	}

	@Test
	public void anotherOfficeOffersItsOwnHoursAndNoSlotAfterClosing() throws Exception {
		// The second office in LocateUs carries its own RequestAppointment, so its slots fall on
		// the half hour, from 09:30 AM to 04:30 PM.
		Intent intent = new Intent().putExtra("requestAppointment", LocateUs.getInstance().getContacts().get(1).getRequestAppointment());
		mRequest = Robolectric.buildActivity(RequestActivity.class, intent).setup().get();
		assertEquals(List.of("09:30 AM", "10:30 AM", "11:30 AM", "12:30 PM", "01:30 PM", "02:30 PM", "03:30 PM", "04:30 PM"),
				pickDay("Mon"));
	}

	@Test
	public void timeSlotsRunHourlyFromOpeningInTwelveHourTime() {
		TimeList times = TimeList.getInstance(mAppointment);
		// Monday runs hourly with nine slots from 09:00 AM to 05:00 PM, Saturday has four from
		// 10:00 AM, and Sunday gives only "N/A".
		assertEquals(List.of("09:00 AM", "10:00 AM", "11:00 AM", "12:00 PM", "01:00 PM", "02:00 PM", "03:00 PM",
				"04:00 PM", "05:00 PM"), times.getMon());
		assertEquals(List.of("10:00 AM", "11:00 AM", "12:00 PM", "01:00 PM"), times.getSat());
		assertEquals(List.of("N/A"), times.getSun());
	}

	@Test
	public void datesAre166DaysFromToday() {
		ArrayList<ReqDate> dates = DateList.getReqDateInstanceList();
		Calendar day = Calendar.getInstance();
		// Each date reads as a short day name, day number, short month and year in the default
		// locale, and its day name is the prefix that pickDay matches.
		SimpleDateFormat format = new SimpleDateFormat("EEE d MMM yyyy", Locale.getDefault());
		assertEquals(166, dates.size());
		for (ReqDate date : dates) {
			assertEquals(format.format(day.getTime()), date.getDate());
			assertTrue(date.getDate().startsWith(date.getDay()));
			// Advancing one day per entry checks that the 166 dates are consecutive, starting with
			// today.
			day.add(Calendar.DATE, 1);
		}
	}
}
