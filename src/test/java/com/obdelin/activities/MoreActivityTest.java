/*
 * Drives the More screen and one office share through Robolectric, starting each screen with the
 * intent that a home-screen button launches through Session.open, which logs member 1234 in once.
 * The tests walk the grids by tapping titles, then read back titles, page text, started intents,
 * toasts and the "Facebook" log lines that the stub Facebook class writes for each post. The
 * helpers rely on shared static state: share works on the latest alert dialog, and facebookLog
 * reads the last entry logged under that tag, so each must follow the step that produced it.
 */
package com.obdelin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static jobs.Session.grid;
import static jobs.Session.hasPicture;
import static jobs.Session.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TableLayout;

import com.android.twitter.ShowTwitterLoginDialogBoxAndPost;
import com.cyvidex.generic.R;

import java.util.List;

import jobs.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

	/**
	 * Session.open logs in if needed, clicks the home button showing this text and gives the
	 * started intent; setup() then runs the activity up to resumed and visible.
	 */
	private static MoreActivity open(String button) throws Exception {
		return Robolectric.buildActivity(MoreActivity.class, Session.open(button)).setup().get();
	}

	/**
	 * Every More, News and EyeWiki grid uses this one grid id, so a title is tapped the same way
	 * at any menu depth.
	 */
	private static void tap(Activity activity, String title) {
		Session.clickItem((GridView) activity.findViewById(R.id.mAboutUsGridViewShow), title);
	}

	/** Chooses an entry of the share dialog now showing. */
	private static void share(String choice) {
		// This is null if no dialog has been shown, so a call before any Share tap fails with an
		// exception.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView items = dialog.getListView();
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			// Entries are matched by the adapter item's text, and the first exact match is
			// clicked.
			if (choice.equals(items.getAdapter().getItem(i).toString())) {
				shadowOf(dialog).clickOnItem(i);
				return;
			}
		}
		// Failing with the choice as the message names the entry that the dialog lacked.
		throw new AssertionError(choice);
	}

	private static String facebookLog() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Facebook");
		// The last entry is the most recent post; with no entries the index is -1 and get throws.
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void moreMenuOpensASubmenuAndATextPageAndBackWalksUp() throws Exception {
		MoreActivity more = open("More");
		assertEquals("More", text(more, R.id.mAboutUsTitleName));
		// The main grid holds exactly these five titles in this order, and later back presses are
		// checked against the same list.
		assertEquals(List.of("Share the App", "Videos", "Lens Videos", "News", "EyeWiki"), grid(more));

		tap(more, "News");
		assertEquals("News", text(more, R.id.mAboutUsTitleName));
		assertEquals(List.of("New Frames Arrived"), grid(more));
		tap(more, "New Frames Arrived");
		assertEquals("The spring frame collection is in the shop.", text(more, R.id.mTextTextView));
		// The picture arrives on a background thread, so the main looper is polled until the image
		// view holds a bitmap, for up to 30 seconds.
		Session.waitFor(() -> hasPicture(more, R.id.mTextImageView));

		// the page's Share offers the tweet screen with the title and the item's link
		Session.click(more, "Share");
		share("Twitter");
		// getNextStartedActivity removes the intent it returns, so every later check sees only
		// intents started after this one.
		Intent tweet = shadowOf(more).getNextStartedActivity();
		assertEquals(ShowTwitterLoginDialogBoxAndPost.class.getName(), tweet.getComponent().getClassName());
		// The heading is the page title and the item's link, separated by a newline.
		assertEquals("New Frames Arrived\nhttp://www.lakeside.example/news?id=83&l=40", tweet.getStringExtra("heading"));

		// The on-screen Back leaves the text page for the News grid, and each system back then
		// goes up one level until the activity finishes at the top.
		Session.click(more, "Back");
		assertEquals(List.of("New Frames Arrived"), grid(more));
		more.onBackPressed();
		assertEquals(List.of("Share the App", "Videos", "Lens Videos", "News", "EyeWiki"), grid(more));
		more.onBackPressed();
		assertTrue(more.isFinishing());
	}

	@Test
	public void videoListRowsOpenTheirVideo() throws Exception {
		MoreActivity more = open("More");
		tap(more, "Videos");
		TableLayout rows = (TableLayout) more.findViewById(R.id.mGalTableLayoutPictureHolher);
		// The video rows load in the background, so the test waits until both rows exist before
		// clicking one.
		Session.waitFor(() -> rows.getChildCount() == 2);
		Session.click(more, "Putting in contact lenses");
		Intent video = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("http://videos.menuapp.example/watch?v=lensfit0002", video.getDataString());
	}

	/** How many video rows show a downloaded thumbnail. */
	private static int thumbnails(MoreActivity more) {
		// A row counts as showing a thumbnail when its background is non-null; with no rows the
		// count is 0.
		TableLayout rows = (TableLayout) more.findViewById(R.id.mGalTableLayoutPictureHolher);
		int shown = 0;
		for (int i = 0; i < rows.getChildCount(); i++) {
			shown += rows.getChildAt(i).getBackground() != null ? 1 : 0;
		}
		return shown;
	}

	@Test
	public void aRetriedThumbnailAndAnotherVideoListGetTheirOwnThumbnails() throws Exception {
		MoreActivity more = open("More");
		// Making the first request to this thumbnail path fail is what brings up the Retry button
		// in the next step.
		StubServer.failNext("/vi/lensfit0002", 1);
		tap(more, "Videos");
		Session.waitFor(() -> more.findViewById(R.id.mGalButtonRetry).getVisibility() == View.VISIBLE);
		Session.click(more, "Retry");
		// The download panel hides once the retried thumbnail has arrived.
		Session.waitFor(() -> more.findViewById(R.id.mGalRelativeLayoutDownload).getVisibility() == View.GONE);

		// back in the list, every row shows its thumbnail at once
		Session.click(more, "Back");
		tap(more, "Videos");
		// No waitFor here: both thumbnails must already be in hand when the list is shown again,
		// and the download panel must stay hidden.
		assertEquals(2, thumbnails(more));
		assertEquals(View.GONE, more.findViewById(R.id.mGalRelativeLayoutDownload).getVisibility());

		Session.click(more, "Back");
		tap(more, "Lens Videos");
		// The Lens Videos list has one row, so one thumbnail means its download finished.
		Session.waitFor(() -> thumbnails(more) == 1);
		Session.click(more, "Cleaning your lenses");
		assertEquals("http://videos.menuapp.example/watch?v=lenscare003", shadowOf(more).getNextStartedActivity().getDataString());
	}

	@Test
	public void eyeWikiStartOpensItsSubmenuAndBackCloses() throws Exception {
		// The "Learning" button opens directly into the EyeWiki submenu, so two back presses
		// finish the activity without passing the main grid.
		MoreActivity more = open("Learning");
		assertEquals("EyeWiki", text(more, R.id.mAboutUsTitleName));
		assertEquals(List.of("Glaucoma", "Cataracts"), grid(more));
		tap(more, "Cataracts");
		assertEquals("A cataract clouds the lens of the eye.", text(more, R.id.mTextTextView));
		more.onBackPressed();
		assertEquals(List.of("Glaucoma", "Cataracts"), grid(more));
		more.onBackPressed();
		assertTrue(more.isFinishing());

		// a start word that names no menu shows the main grid, and back closes it too
		MoreActivity unknown = Robolectric.buildActivity(MoreActivity.class, new Intent().putExtra("startSubItem", "Coupons")).setup().get();
		assertEquals(List.of("Share the App", "Videos", "Lens Videos", "News", "EyeWiki"), grid(unknown));
		unknown.onBackPressed();
		assertTrue(unknown.isFinishing());
	}

	@Test
	public void shareTheAppPostsToFacebookOrMails() throws Exception {
		MoreActivity more = open("More");
		tap(more, "Share the App");
		assertEquals("Share the App", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		share("Facebook");
		assertEquals("post complete", ShadowToast.getTextOfLatestToast());
		// The whole log line is the failure message, so a missing parameter shows what was posted.
		assertTrue(facebookLog(), facebookLog().contains("caption=I use the Lakeside Eye Care app to book eye exams."));
		assertTrue(facebookLog(), facebookLog().contains("link=http://www.example.com/app"));

		tap(more, "Share the App");
		share("Email");
		// The started activity is a chooser, and the mail intent sits inside it as EXTRA_INTENT.
		Intent mail = shadowOf(more).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Try the Lakeside Eye Care app", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("I use the Lakeside Eye Care app to book eye exams.", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void officeSharePostsCaptionAndDescriptionOrMailsThem() throws Exception {
		// Offices come from the Locations screen, whose list row for the office is tapped before
		// Share.
		LocateNewActivity locate = Robolectric.buildActivity(LocateNewActivity.class, Session.open("Locations")).setup().get();
		Session.clickItem((ListView) locate.findViewById(R.id.LocateUsNewMainListView), "Lakeside Office");
		// The description holds three lines (street, city with two spaces before the state, and
		// phone), and the mail text puts the office name on the line before it.
		String description = "100 Lake Street Suite 2\nSpringfield,  IL 62701\nPhone - 217-555-0100";

		Session.click(locate, "Share");
		assertEquals("Share Location", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		share("Facebook");
		assertEquals("post complete", ShadowToast.getTextOfLatestToast());
		assertTrue(facebookLog(), facebookLog().contains("caption=Lakeside Office"));
		assertTrue(facebookLog(), facebookLog().contains("description=" + description));

		Session.click(locate, "Share");
		share("Email");
		Intent mail = shadowOf(locate).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Lakeside Office\n" + description, mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
