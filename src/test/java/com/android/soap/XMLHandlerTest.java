/*
 * Checks the singletons that parsing the logged-in member's SOAP answer fills: the About submenu,
 * the offices of LocateUs, the mixed ContactUs list and the More list. setUp only ensures the
 * session. Each test then walks a singleton's list, flattens every entry to a short string and
 * compares the whole list at once, so order, count and content are checked together.
 */
package com.android.soap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.locateus.LocateUs;
import com.android.more.MenuItem;
import com.android.more.More;
import com.android.more.SubMenuItem;
import com.android.more.Videos;

import java.util.ArrayList;
import java.util.List;

import jobs.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menu as SoapRequest's XMLHandler builds it from member 1234's SOAP answer. */
@RunWith(RobolectricTestRunner.class)
public class XMLHandlerTest {

	@Before
	public void setUp() throws Exception {
		Session.ensureLoggedIn();
	}

	@Test
	public void aboutItemsKeepTheirLevelParentContentAndPhotos() {
		List<String> rows = new ArrayList<String>();
		for (AboutSubItem item : AboutMenuItem.getInstance().getLinkedListSubMenu()) {
			// Each row is title|level|parent|getApp_type_id, so "Services|1|1|0" is a level-1
			// entry with parent 1.
			rows.add(item.getTitle() + "|" + item.getLevel() + "|" + item.getChildOf() + "|" + item.getApp_type_id());
		}
		// Rows keep the order of the answer: the level-2 rows with parent 10 appear in the middle,
		// not grouped at the end.
		assertEquals(List.of("Office Tour|1|1|9", "Our Doctors|1|1|1", "Services|1|1|0", "Contact Lenses|2|10|1",
				"Eye Exams|2|10|1", "Frame Styles|1|1|9"), rows);
		List<AboutSubItem> items = AboutMenuItem.getInstance().getLinkedListSubMenu();
		assertEquals(3, items.get(0).getPhotoUrl().size());
		assertEquals("Complete eye exams for adults and children.", items.get(4).getContent());
		assertEquals(List.of("http://services.menuapp.example/images/exam.png"), items.get(4).getPhotoUrl());
		// An item without photos yields an empty list, not null, since size() is called on it.
		assertEquals(0, items.get(3).getPhotoUrl().size());
		assertEquals("Lakeside Eye Care", HomeMenuItem.getInstance().getContent());
	}

	@Test
	public void officesCarryAddressCoordinatesPhonesHoursAndMail() {
		List<Contact> offices = LocateUs.getInstance().getContacts();
		assertEquals(2, offices.size());
		Contact lakeside = offices.get(0);
		assertEquals("Lakeside Office", lakeside.getTitle());
		assertEquals("Springfield", lakeside.getCity());
		assertEquals("39.799", lakeside.getLatitude());
		assertEquals("-89.644", lakeside.getLongitude());
		assertEquals("Call Office", lakeside.getPhones().get(0).getTitle());
		assertEquals("217-555-0199", lakeside.getPhones().get(1).getPhonenumber());
		assertEquals("office@lakeside.example", lakeside.getEmail().getToAddress());
		assertEquals("Contact lens order", lakeside.getOrderContacts().getSubject());
		List<String> hours = new ArrayList<String>();
		// Hours come as seven days in order from Sunday; a day whose start equals its end, as
		// Sunday here, still gets a row.
		for (Cal day : lakeside.getRequestAppointment().getReqArrayList()) {
			hours.add(day.getName() + " " + day.getStartTime() + "-" + day.getEndTime());
		}
		assertEquals("Sunday 09:00 AM-09:00 AM", hours.get(0));
		assertEquals("Monday 09:00 AM-05:00 PM", hours.get(1));
		assertEquals(7, hours.size());
		assertEquals("40.8136", offices.get(1).getLatitude());
		assertEquals("-96.7026", offices.get(1).getLongitude());
	}

	@Test
	public void contactUsHoldsTheFirstOfficesContactItemsOnly() {
		List<String> items = new ArrayList<String>();
		// ContactUs holds entries of different types in one list, so each is told apart with
		// instanceof. Only the first office's items may appear, in the order address, appointment,
		// order, email, phones.
		for (Object item : ContactUs.getInstance().getArrayList()) {
			if (item instanceof ContactInformation) {
				ContactInformation info = (ContactInformation) item;
				items.add(info.getLine1() + " " + info.getPhoto() + " " + info.getLatitude() + "," + info.getLongitude());
			} else if (item instanceof RequestAppointment) {
				items.add("appointment " + ((RequestAppointment) item).getToAddress());
			} else if (item instanceof Address) {
				// This Address is the soap package's class, distinct from com.android.more.Address
				// used in the More list below.
				items.add("order " + ((Address) item).getToAddress());
			} else if (item instanceof Email) {
				items.add("email " + ((Email) item).getToAddress());
			} else if (item instanceof Phone) {
				items.add("phone " + ((Phone) item).getPhonenumber());
			}
		}
		assertEquals(List.of("100 Lake Street http://services.menuapp.example/images/office40.png 39.799,-89.644",
				"appointment appointments@lakeside.example", "order contacts@lakeside.example", "email office@lakeside.example",
				"phone 217-555-0100", "phone 217-555-0199"), items);
	}

	@Test
	public void moreListsEachEntryOnceWithItsChildren() {
		List<String> rows = new ArrayList<String>();
		// The expected rows show the share entry first, then the two Videos groups, then each menu
		// followed by its pages, whose parent equals the menu's master id.
		for (Object item : More.getInstance().getArrayList()) {
			if (item instanceof com.android.more.Address) {
				rows.add("share " + ((com.android.more.Address) item).getTitle());
			} else if (item instanceof Videos) {
				rows.add("videos " + ((Videos) item).getVideos().size());
			} else if (item instanceof MenuItem) {
				rows.add("menu " + ((MenuItem) item).getMasterId());
			} else if (item instanceof SubMenuItem) {
				rows.add("page " + ((SubMenuItem) item).getChildOf() + " " + ((SubMenuItem) item).getUrl());
			}
		}
		assertEquals(List.of("share Share the App", "videos 2", "videos 1", "menu 82", "page 82 http://www.lakeside.example/news?id=83",
				"menu 84", "page 84 http://www.lakeside.example/wiki?id=85", "page 84 http://www.lakeside.example/wiki?id=86"), rows);
		// Index 1 is the first Videos group, the one with two videos.
		Videos videos = (Videos) More.getInstance().getArrayList().get(1);
		assertEquals("What happens in an eye exam", videos.getVideos().get(0).getTitle());
		// Only the ending with the video id is asserted, not the link's prefix.
		assertTrue(videos.getVideos().get(0).getLink().endsWith("?v=eyeexam0001"));
	}
}
