/*
 * Robolectric tests of the About grid and of the Content screen, which shows grid pages, text
 * pages and picture galleries. Each test logs the session in first and builds screens from intents
 * with the extras the app passes. Items are tapped by title, and pictures are awaited because they
 * appear only after their download ends. Back moves one level up before it finishes the screen.
 */
package com.obdelin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static jobs.Session.grid;
import static jobs.Session.hasPicture;
import static jobs.Session.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TableLayout;

import com.cyvidex.generic.R;

import java.util.ArrayList;
import java.util.List;

import jobs.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AboutContentTest {

	@Before
	public void setUp() throws Exception {
		Session.ensureLoggedIn();
	}

	@Test
	public void aboutListsTheSectionsAndOpensOneByTitle() throws Exception {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, Session.open("About")).setup().get();
		// Grid titles are compared in shown order, which is the reverse of the level-1 order in
		// the parsed submenu.
		assertEquals(List.of("Frame Styles", "Services", "Our Doctors", "Office Tour"), grid(about));
		Session.clickItem((GridView) about.findViewById(R.id.mAboutUsGridViewShow), "Our Doctors");
		Intent started = shadowOf(about).getNextStartedActivity();
		assertEquals(Content.class.getName(), started.getComponent().getClassName());
		assertEquals("Our Doctors", started.getStringExtra("startSubItemKeyTitle"));
		// Content learns both the title to open and that About started it from these two extras.
		assertTrue(started.getBooleanExtra("startedByAbout", false));
	}

	@Test
	public void gridPageOpensATextPageWithItsPictureAndBackClimbsToTheGrid() throws Exception {
		Intent intent = Session.open("Services");
		Content content = Robolectric.buildActivity(Content.class, intent).setup().get();
		assertEquals("Services", text(content, R.id.mAboutUsTitleName));
		assertEquals(List.of("Eye Exams", "Contact Lenses"), grid(content));

		Session.clickItem((GridView) content.findViewById(R.id.mAboutUsGridViewShow), "Eye Exams");
		assertEquals("Eye Exams", text(content, R.id.mTextHeadLine));
		assertEquals("Complete eye exams for adults and children.", text(content, R.id.mTextTextView));
		// The text shows at once, but the picture only after a download, so the test waits for it.
		Session.waitFor(() -> hasPicture(content, R.id.mTextImageView));

		// back from a page climbs to its grid; back from a grid closes
		Session.click(content, "Back");
		// One Back returns from the page to the grid; onBackPressed on the grid then finishes the
		// screen.
		assertEquals(List.of("Eye Exams", "Contact Lenses"), grid(content));
		content.onBackPressed();
		assertTrue(content.isFinishing());
	}

	@Test
	public void galleryShowsEveryPictureAndATappedOneFullSize() throws Exception {
		// Only the side effect of opening About is needed; the returned intent is ignored and one
		// is built by hand.
		Session.open("About");
		Intent intent = new Intent().putExtra("startedByAbout", true).putExtra("startSubItemKeyTitle", "Office Tour");
		Content content = Robolectric.buildActivity(Content.class, intent).setup().get();
		assertEquals("A look around our offices.", text(content, R.id.mGalContent));
		TableLayout pictures = (TableLayout) content.findViewById(R.id.mGalTableLayoutPictureHolher);
		Session.waitFor(() -> pictures.getChildCount() == 3);

		// Tapping the second picture shows it full size, and Back returns to the gallery table.
		pictures.getChildAt(1).performClick();
		assertTrue(hasPicture(content, R.id.mPicImage));
		Session.click(content, "Back");
		assertNotNull(content.findViewById(R.id.mGalTableLayoutPictureHolher));
	}

	/** The image addresses that a gallery page shows, in order. */
	private static List<String> pictures(Content content) {
		TableLayout pictures = (TableLayout) content.findViewById(R.id.mGalTableLayoutPictureHolher);
		List<String> urls = new ArrayList<String>();
		for (int i = 0; i < pictures.getChildCount(); i++) {
			// Each picture view carries its image address as its content description.
			urls.add(String.valueOf(pictures.getChildAt(i).getContentDescription()));
		}
		return urls;
	}

	@Test
	public void aFailedGalleryDownloadCanBeRetriedAndAnotherGalleryShowsItsOwnPictures() throws Exception {
		Content content = Robolectric.buildActivity(Content.class, new Intent()).setup().get();
		// One failed request to the tour images makes the gallery show Retry; the retry then loads
		// all three pictures.
		StubServer.failNext("/images/tour", 1);
		Session.clickItem((GridView) content.findViewById(R.id.mAboutUsGridViewShow), "Office Tour");
		Session.waitFor(() -> content.findViewById(R.id.mGalButtonRetry).getVisibility() == View.VISIBLE);
		Session.click(content, "Retry");
		Session.waitFor(() -> pictures(content).size() == 3);

		Session.click(content, "Back");
		Session.clickItem((GridView) content.findViewById(R.id.mAboutUsGridViewShow), "Frame Styles");
		// The second gallery must show only its own two pictures, none left from the tour.
		Session.waitFor(() -> pictures(content).size() == 2);
		assertEquals(List.of("http://services.menuapp.example/images/frames1.png", "http://services.menuapp.example/images/frames2.png"),
				pictures(content));
	}

	@Test
	public void showPicShowsThePictureAtTheUrl() throws Exception {
		// ShowPic reads the image address from the name extra.
		Intent intent = new Intent().putExtra("name", "http://services.menuapp.example/images/exam.png");
		ShowPic pic = Robolectric.buildActivity(ShowPic.class, intent).setup().get();
		Session.waitFor(() -> hasPicture(pic, R.id.mPicImage));
	}
}
