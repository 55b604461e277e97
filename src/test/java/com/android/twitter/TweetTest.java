/*
 * Robolectric tests of posting a message with a fixed heading through the login-then-post screen
 * against StubServer. signIn starts the stub, opens the screen with the heading extra, fills and
 * submits the login dialog, then waits until the dialog closes or a toast appears. write types the
 * message and presses Tweet. Each test counts the server's statuses before posting, so only its
 * own posts are compared.
 */
package com.android.twitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.cyvidex.generic.R;

import java.util.List;

import jobs.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TweetTest {

	private static final String HEADING = "Lakeside Office\n100 Lake Street";

	private ShowTwitterLoginDialogBoxAndPost signIn(String user, String password) throws Exception {
		StubServer.start();
		Intent intent = new Intent().putExtra("heading", HEADING);
		ShowTwitterLoginDialogBoxAndPost tweet = Robolectric.buildActivity(ShowTwitterLoginDialogBoxAndPost.class, intent).setup().get();
		Dialog login = ShadowDialog.getLatestDialog();
		((EditText) login.findViewById(R.id.mTwitterLoginDialogBox1UsernameEditText)).setText(user);
		((EditText) login.findViewById(R.id.mTwitterLoginDialogBox1PasswordEditText)).setText(password);
		login.findViewById(R.id.mTwitterLoginDialogBox1ButtonSubmit).performClick();
		// Either condition ends the wait, so a refused login that only shows a toast still
		// returns.
		Session.waitFor(() -> !login.isShowing() || ShadowToast.getTextOfLatestToast() != null);
		return tweet;
	}

	private static void write(ShowTwitterLoginDialogBoxAndPost tweet, String message) {
		((EditText) tweet.findViewById(R.id.mTwitterPostMessage)).setText(message);
		Session.click(tweet, "Tweet");
	}

	@Test
	public void signedInMemberPostsTheMessageWithTheHeading() throws Exception {
		ShowTwitterLoginDialogBoxAndPost tweet = signIn("eyedoc.tester", "letmein");
		int before = StubServer.statuses().size();
		write(tweet, "See you there");
		assertEquals(before + 1, StubServer.statuses().size());
		// The posted status is the message, one space, then the heading.
		assertEquals("See you there " + HEADING, StubServer.statuses().get(before));
		assertEquals("Post Sucessful", ShadowToast.getTextOfLatestToast());
		assertTrue(tweet.isFinishing());
	}

	@Test
	public void longMessageGoesOutIn130CharacterParts() throws Exception {
		ShowTwitterLoginDialogBoxAndPost tweet = signIn("eyedoc.tester", "letmein");
		int before = StubServer.statuses().size();
		// The heading is 31 characters, so the message is 268 and the full text 268 + 1 + 31 =
		// 300, which splits into 130, 130 and 40.
		String message = "x".repeat(300 - HEADING.length() - 1);
		write(tweet, message);
		Session.waitFor(tweet::isFinishing);
		List<String> parts = StubServer.statuses().subList(before, StubServer.statuses().size());
		assertEquals(3, parts.size());
		assertEquals(130, parts.get(0).length());
		assertEquals(130, parts.get(1).length());
		assertEquals(message + " " + HEADING, String.join("", parts));
	}

	@Test
	public void refusedPostsAreNotReportedAsSuccessful() throws Exception {
		ShowTwitterLoginDialogBoxAndPost tweet = signIn("eyedoc.tester", "letmein");
		StubServer.failNext("/1/statuses/", 2);
		write(tweet, "Busy day");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("503"));
		// 200 + 1 + 31 = 232 characters, so this post goes out in two parts, and the 503 toast
		// must still be the last one shown.
		write(tweet, "x".repeat(200));
		Session.waitFor(tweet::isFinishing);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("503"));
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		ShowTwitterLoginDialogBoxAndPost tweet = signIn("eyedoc.tester", "guess");
		assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
		// A refused login leaves the screen open.
		assertFalse(tweet.isFinishing());
	}
}
