/*
 * Shows a tree of menu pages held in the shared AboutMenuItem sub-menu list. Each entry has a page
 * id, a parent id, an active flag and a numeric type that picks its screen: a grid of child
 * entries (0), a text page with one picture (1) or a gallery of pictures (9). onCreate always
 * draws the top level first, then may jump to one entry named in the start intent. Grid taps and
 * the back button move between pages by page id through getIdInfo. In a gallery, a background task
 * downloads pictures into a shared list and counter, while a foreground task polls that counter
 * and adds an image view for each new picture.
 */
package com.obdelin.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.soap.AboutMenuItem;
import com.android.soap.AboutSubItem;
import com.cyvidex.generic.R;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.utils.Constants;
import com.utils.DebugLog;
import com.utils.DynamicGridViewAdapter;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class Content extends Activity implements OnClickListener {

	private static final String TAG = "Content";
	private String mContent;
	private int mLevel;
	private int mApp_type_id;
	private String mTitle;
	private String mMaster_Id = null;
	private Intent startIntent;
	/**
	 * Picture URLs of the current entry. getIdInfo and getIdInfoFromString replace it with the
	 * entry's own list, and the gallery tasks index into it by the download count.
	 */
	private ArrayList<String> mPhoto = new ArrayList<String>();
	private GridView mGridView = null;
	/**
	 * Rows for the grid adapter, rebuilt for each grid page; being static, it is shared by every
	 * instance of this activity.
	 */
	private static ArrayList<Store> mTitles = null;
	private Button mBack = null;
	int mAddNo = 0;
	private Random mRandom = new Random();

	// Array list of bitmap where downloaded images are stored AND their remote url
	private List<GalPic> mBitmapArrayList = new CopyOnWriteArrayList<GalPic>();
	// Async task for loading the picture for mTextImageView.
	private InitTaskContentPic mInitTaskContentPic = null;
	private boolean mIsAboutUsMainPage = false; // tells if a grid page of the about us menu is shown
	/**
	 * Also the index in mPhoto of the next picture to fetch: pictures 0 up to this count minus one
	 * are in mBitmapArrayList, so a restarted task resumes instead of starting over. It is written
	 * on a download thread and read on the UI thread and the polling thread.
	 */
	private volatile int mTotalPituresDownloaded = 0; // Total pictures downloaded
	private ProgressBar mGalProgresBarDownloaded = null; // Progress bar
	// Button for retry when internet connectivity problem occurs
	private Button mGalButtonRetry = null;
	private TableLayout mGalTableLayoutPictureHolher = null;
	/**
	 * Id of the gallery whose pictures mBitmapArrayList holds; showGallery compares it with the
	 * requested id, and the full-size view's back button reopens it.
	 */
	private String mGalId = null;
	private ScrollView mGalScrollView = null;
	private RelativeLayout mGalRelativeLayoutDownload = null;
	private InitGalPicLoadForground mInitGalPicLoadForground = null;
	private InitGalPicLoadBackground mInitGalPicLoadBackground = null;
	/**
	 * Id of the page on screen; onBackPressed looks up this entry's parent id to decide where to
	 * go.
	 */
	private String mIdForBackButton = null;
	/**
	 * Set when a download task ended while no gallery views were set up, so the next showGallery
	 * shows the retry button once.
	 */
	private boolean mGalButtonRetryFlag = false;

	private TextView mAboutUsTitleName = null;

	private TextView mAboutUsTextViewAbout = null;

	private GoogleAnalyticsTracker mGoogleAnalyticsTracker = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The top level is drawn before the extras are read, so a page opened from the intent
		// replaces it and back from that page can climb the tree.
		super.onCreate(savedInstanceState);
		DebugLog.Info(TAG, "onCreate");

		// Grab same instance of google analytics tracker
		mGoogleAnalyticsTracker = GoogleAnalyticsTracker.getInstance();

		// the page to open is passed in the intent extras
		startIntent = getIntent();

		// To remove titlebar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// let's run about us page first when content.java is loaded
		showAboutMainPage();

		// if the search activity finds page query from About lies in search
		// results, then this button is get pressed and id is loaded and content
		// is shown.
		if (startIntent.hasExtra(Constants.START_SUBITEM_KEY)) {
			// This extra is an index into the shared sub-menu list, not a page id; it defaults to
			// 0, and an index outside the list throws IndexOutOfBoundsException.
			int i = startIntent.getIntExtra(Constants.START_SUBITEM_KEY, 0);
			getIdInfo(AboutMenuItem.getInstance().getLinkedListSubMenu().get(i).getpage_master_id());
		} else if (startIntent.hasExtra(Constants.START_SUBITEM_KEY_TITLE)) {
			getIdInfoFromString(startIntent.getStringExtra(Constants.START_SUBITEM_KEY_TITLE));
		}
	}

	// whenever a input id is received it is searched in the
	// AboutMenuItem.getInstance().getLinkedListSubMenu() arraylist and then its
	// corresponding app type id decides which page is shown.
	public void getIdInfo(String s) {
		DebugLog.Info(TAG, "getIdInfo ID: " + s);
		// Linear search by page id; the first match is copied into the fields and the loop stops.
		// When nothing matches, the fields keep the previous page's values and the switch below
		// acts on the previous type.
		for (int i = 0; i < AboutMenuItem.getInstance().getLinkedListSubMenu().size(); i++) {
			if (AboutMenuItem.getInstance().getLinkedListSubMenu().get(i).getpage_master_id().equals(s)) {
				AboutSubItem item = AboutMenuItem.getInstance().getLinkedListSubMenu().get(i);
				// parseInt throws NumberFormatException if the type string is not a number.
				mApp_type_id = Integer.parseInt(item.getApp_type_id());
				mMaster_Id = s;
				mLevel = item.getLevel();
				mContent = item.getContent();
				mPhoto = item.getPhotoUrl();
				mTitle = item.getTitle();
				for (int th = 0; th < mPhoto.size(); th++) {
					System.out.println("photooooo str:" + mPhoto.get(th));
				}

				DebugLog.Verbose(TAG, "appid: " + mApp_type_id);
				DebugLog.Verbose(TAG, "id: " + mMaster_Id);
				DebugLog.Verbose(TAG, "level: " + mLevel);
				DebugLog.Verbose(TAG, "content: " + mContent);
				DebugLog.Verbose(TAG, "photo: " + mPhoto);
				DebugLog.Verbose(TAG, "title: " + mTitle);
				break;
			}
		}
		// Cleared before dispatch; showGridPage sets it back to true, so only text and gallery
		// pages leave it false.
		mIsAboutUsMainPage = false;
		// Any type other than 0, 1 or 9 leaves the current screen unchanged.
		switch (mApp_type_id) {
		case 0:
			showGridPage(s);
			break;
		case 1:
			showTextPage(s);
			break;
		case 9:
			showGallery(s);
			break;
		}

	}

	// This method retrieves id info from the "About us" page from search
	// activity
	public void getIdInfoFromString(String title) {
		DebugLog.Info(TAG, "getIdInfoFromString ID: " + title);

		// Get the corresponding AboutSubItem object from the title string and
		// find its corresponding AppType for content activity so as to choose
		// what to display
		AboutSubItem item = null;
		// Matches by title instead of id. item holds the last entry checked, so it is null only
		// when the list is empty; with no match it is the list's last entry and mApp_type_id keeps
		// its earlier value.
		for (int i = 0; i < AboutMenuItem.getInstance().getLinkedListSubMenu().size(); i++) {
			item = AboutMenuItem.getInstance().getLinkedListSubMenu().get(i);
			if (item.getTitle().equals(title)) {
				mApp_type_id = Integer.parseInt(item.getApp_type_id());
				mMaster_Id = item.getpage_master_id();
				mLevel = item.getLevel();
				mContent = item.getContent();
				mPhoto = item.getPhotoUrl();
				mTitle = item.getTitle();
				for (int th = 0; th < mPhoto.size(); th++) {
					System.out.println("photooooo str:" + mPhoto.get(th));
				}

				DebugLog.Verbose(TAG, "appid: " + mApp_type_id);
				DebugLog.Verbose(TAG, "id: " + mMaster_Id);
				DebugLog.Verbose(TAG, "level: " + mLevel);
				DebugLog.Verbose(TAG, "content: " + mContent);
				DebugLog.Verbose(TAG, "photo: " + mPhoto);
				DebugLog.Verbose(TAG, "title: " + mTitle);

				break;
			}
		}
		mIsAboutUsMainPage = false;
		if (item != null) {
			switch (mApp_type_id) {
			case 0:
				// The entry's own page id is passed on, since the caller only knew its title.
				showGridPage(item.getpage_master_id());
				break;
			case 1:
				showTextPage(item.getpage_master_id());
				break;
			case 9:
				showGallery(item.getpage_master_id());
				break;
			}
		}

	}

	// once clicked upon a row in Aboutus Page this method is called and passed
	// with id properties to set the text layout
	public void showTextPage(String id) {
		// Setting a new content view discards the previous screen's views, so every view below is
		// looked up again.
		setContentView(R.layout.text);

		TextView mTextHeadline = (TextView) findViewById(R.id.mTextHeadLine);
		TextView mTextTitleName = (TextView) findViewById(R.id.mTextTitleName);
		mTextHeadline.setText(mTitle);
		mTextTitleName.setText(mTitle);

		// Only the first URL is fetched for a text page; with no URLs the image and its spinner
		// are hidden at once.
		if (!mPhoto.isEmpty()) {
			String[] arg = { mPhoto.get(0) };
			mInitTaskContentPic = new InitTaskContentPic();
			mInitTaskContentPic.execute(arg);
		} else {
			((ImageView) findViewById(R.id.mTextImageView)).setVisibility(View.INVISIBLE);
			((ProgressBar) findViewById(R.id.mTextProgressBar)).setVisibility(View.GONE);
		}
		((TextView) findViewById(R.id.mTextTextView)).setText(mContent);
		mBack = (Button) findViewById(R.id.mTextBackButton);
		mBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// Recorded so that back can find this page's parent.
		mIdForBackButton = id;
	}

	// once clicked upon a row in Aboutus Page this method is called and passed
	// with id properties to show the sub menu grid in the aboutus layout
	public void showGridPage(String id) {
		setContentView(R.layout.aboutus);

		((TextView) findViewById(R.id.mAboutUsTitleName)).setText(mTitle);
		mGridView = (GridView) findViewById(R.id.mAboutUsGridViewShow);
		mTitles = new ArrayList<Store>();
		// Scans from the end, so the grid lists the active children of id in reverse of their
		// order in the shared list; entries A, B, C with this parent appear as C, B, A.
		for (int i = AboutMenuItem.getInstance().getLinkedListSubMenu().size() - 1; i >= 0; i--) {
			if ((AboutMenuItem.getInstance().getLinkedListSubMenu().get(i).getChildOf()
					.equals(id))
					&& AboutMenuItem.getInstance().getLinkedListSubMenu().get(i).isIs_Active() 
					) {
				
				
				mTitles.add(new Store(AboutMenuItem
						.getInstance().getLinkedListSubMenu().get(i)
						.getpage_master_id(),  // returns id
						AboutMenuItem.getInstance().getLinkedListSubMenu()
								.get(i).getTitle()));
				System.out.println(AboutMenuItem.getInstance().getLinkedListSubMenu().get(i).getTitle());
			}
		}

		// Prefix match in either direction: an entry "Team" matches the title "Team Members", and
		// an entry "Team Members" matches the title "Team"; any match gives one column.
		for (String menu : Constants.MenusToLeaveInOneColumn) {
			if (menu.startsWith(mTitle) || mTitle.startsWith(menu)) {
				mGridView.setNumColumns(1);
				break;
			}
		}

		mGridView.setAdapter(new DynamicGridViewAdapter(this, mTitles));
		mGridView.setCacheColorHint(0);
		mGridView.setOnItemClickListener(new OnItemClickListener() {
			// when one if the items in the grids is clicked.
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The row id the adapter reports for the tapped cell is taken as the page id of
				// the next page.
				getIdInfo(String.valueOf(arg3));
			}
		});

		mBack = (Button) findViewById(R.id.mAboutUsBack);
		mBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		mIdForBackButton = id;
		// With the flag set, the next back press finishes the activity instead of going up a
		// level.
		mIsAboutUsMainPage = true;
	}

	/**
	 * Builds the gallery screen for page id and starts up to two tasks: the background download
	 * and a foreground task that draws downloaded pictures. Returning to the same gallery keeps
	 * the pictures and the count, so nothing is fetched twice.
	 */
	public void showGallery(String id) {
		// This gal set content method belongs to gallery pages in the list menu
		// The pictures here will be downloaded both in background(downloads all
		// in background..useful if want to show pictures in pic.xml page) and
		// in foreground (shows them in gal.xml page).
		setContentView(R.layout.gal);

		mBack = (Button) findViewById(R.id.mGalBackButton);
		mBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Taking hold of layout views from gal.xml page to display titles
		// and other linked properties

		mGalProgresBarDownloaded = (ProgressBar) findViewById(R.id.mGalProgressBarDownload);
		mGalButtonRetry = (Button) findViewById(R.id.mGalButtonRetry);
		mGalTableLayoutPictureHolher = (TableLayout) findViewById(R.id.mGalTableLayoutPictureHolher);
		mGalScrollView = (ScrollView) findViewById(R.id.mGalScrollView);
		mGalRelativeLayoutDownload = (RelativeLayout) findViewById(R.id.mGalRelativeLayoutDownload);
		// A different gallery invalidates the stored pictures: the old task is cancelled with
		// interrupt, and the list and counter are reset together so the count still matches the
		// list. For the same id, the task and its pictures are kept.
		if (mInitGalPicLoadBackground != null && !id.equals(mGalId)) {
			// another gallery: its own pictures are downloaded from the first one
			mInitGalPicLoadBackground.cancel(true);
			mInitGalPicLoadBackground = null;
			mBitmapArrayList.clear();
			mTotalPituresDownloaded = 0;
		}
		mGalId = id;
		System.out.println("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++" + mGalScrollView.getChildCount());
		System.out.println("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++" + mGalTableLayoutPictureHolher.getChildCount());
		// Started only when no download task exists, so a finished or failed task for the same
		// gallery is not rerun here; after a failure the retry button starts a new one.
		if (mInitGalPicLoadBackground == null) {
			mInitGalPicLoadBackground = new InitGalPicLoadBackground();
			mInitGalPicLoadBackground.execute((Void) null);			
		}
		// A new foreground task each time, because the earlier image views were discarded with the
		// old layout; it draws from the first picture again.
		mInitGalPicLoadForground = new InitGalPicLoadForground();
		// beside the downloads, so that a retried download is not queued behind its wait
		mInitGalPicLoadForground.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);

		// Shows the retry button left pending by a task that ended without gallery views, then
		// clears the flag so it shows only once.
		if (mGalButtonRetryFlag) {
			mGalButtonRetry.setVisibility(View.VISIBLE);
			mGalButtonRetryFlag = false;
		}

		((TextView) findViewById(R.id.mGalTitleName)).setText(mTitle);
		((TextView) findViewById(R.id.mGalHeadline)).setText(mTitle);
		((TextView) findViewById(R.id.mGalContent)).setText(mContent);
		mIdForBackButton = id;
	}

		
	// This function is for loading about us home page where you get the button
	// of blurb,whos who,etc directly in the homepage of the aboutus listmenu
	public void showAboutMainPage() {

		// To initiate contents of aboutus main page, switching the view to
		// aboutus.xml page
		setContentView(R.layout.aboutus);
		System.out.println("about activity" + AboutMenuItem.getInstance());

		mGridView = (GridView) findViewById(R.id.mAboutUsGridViewShow);

		mAboutUsTitleName = (TextView) findViewById(R.id.mAboutUsTitleName);
		// The heading is the second entry of the hometablistvalues string array.
		mAboutUsTitleName.setText(this.getResources().getStringArray(R.array.hometablistvalues)[1]);

		mBack = (Button) findViewById(R.id.mAboutUsBack);
		// Set before the grid is filled; back from this page finishes the activity.
		mIsAboutUsMainPage = true;
		mBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		mTitles = new ArrayList<Store>();
		// Top-level entries are the active ones whose parent id is "1"; as in showGridPage, the
		// list is walked from its end.
		for (int i = AboutMenuItem.getInstance().getLinkedListSubMenu().size() - 1; i >= 0; i--) {
			if (AboutMenuItem.getInstance().getLinkedListSubMenu().get(i).getChildOf().equals("1") 
					&& AboutMenuItem.getInstance().getLinkedListSubMenu().get(i).isIs_Active()) {
				mTitles.add(new Store(AboutMenuItem
						.getInstance().getLinkedListSubMenu().get(i)
						.getpage_master_id(),
						AboutMenuItem.getInstance().getLinkedListSubMenu()
								.get(i).getTitle()));
			}
		}

		mGridView.setAdapter(new DynamicGridViewAdapter(this, mTitles));
		mGridView.setCacheColorHint(0);
		mGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				getIdInfo(String.valueOf(arg3));
			}
		});

		// Compares against the heading text and does not stop at the first match; any match gives
		// one column, as in showGridPage.
		for (String menu : Constants.MenusToLeaveInOneColumn) {
			if (menu.startsWith(mAboutUsTitleName.getText().toString()) || mAboutUsTitleName.getText().toString().startsWith(menu)) {
				mGridView.setNumColumns(1);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Gallery thumbnails carry their picture URL as content description, which is how the tap
		// is matched to its GalPic.
		if (v instanceof ImageView) {
			for (int i = 0; i < mBitmapArrayList.size(); i++) {
				GalPic mGalPic = mBitmapArrayList.get(i);
				if ((((ImageView) v).getContentDescription()).equals(mGalPic.getBitmapDetails())) {
					// The pic layout replaces the gallery, so the foreground task is cancelled;
					// the background download keeps running and its count is used when the gallery
					// is reopened.
					setContentView(R.layout.pic);

					if (mInitGalPicLoadForground != null) {
						mInitGalPicLoadForground.cancel(true);
					}

					((ImageView) findViewById(R.id.mPicImage)).setImageBitmap(mGalPic.getBitmap());
					((Button) findViewById(R.id.mPicBackButton)).setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Reopening the same id keeps the downloaded pictures, so they are
							// redrawn without another fetch.
							showGallery(mGalId);
						}
					});
				}
			}
		} else if (v == mGalButtonRetry) {
			// Reached through the listener InitGalPicLoadBackground sets on failure. The new task
			// resumes at mTotalPituresDownloaded, and a foreground task still polling picks up its
			// pictures.
			System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXSSTTAT" + mInitGalPicLoadBackground.getStatus());

			// only restarting loading process in background
			mInitGalPicLoadBackground = new InitGalPicLoadBackground();
			mInitGalPicLoadBackground.execute((Void) null);
			mGalButtonRetry.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onBackPressed() {
		DebugLog.Info(TAG, "onBackPressed");

		Intent startIntent = getIntent();

		// The picture tasks of the page being left are cancelled with interrupt; the background
		// download is not, so it can finish for a return visit.
		if (mInitTaskContentPic != null) {
			mInitTaskContentPic.cancel(true);
		}
		if (mInitGalPicLoadForground != null) {
			mInitGalPicLoadForground.cancel(true);
		}

		 String	Id = mIdForBackButton;
		 System.out.println(
		 "BBBBBBBBAAAAAAAAACCCCCCCCKKKKKKKK ID:"+Id);
		 System.out.println(
		 "BBBBBBBBAAAAAAAAACCCCCCCCKKKKKKKK LEVEL:"+mLevel);


		// Going up happens only from text and gallery pages, and only when the activity was not
		// started with STARTED_BY_ABOUT; grid pages and the top level finish the activity. Parent
		// "1" means the top level; any other parent is drawn through getIdInfo. If no entry has
		// the id, nothing changes.
		if (!mIsAboutUsMainPage && !startIntent.hasExtra(Constants.STARTED_BY_ABOUT)) {
			for (int i = 0; i < AboutMenuItem.getInstance().getLinkedListSubMenu().size(); i++) {
				if (AboutMenuItem.getInstance().getLinkedListSubMenu().get(i).getpage_master_id().equals(Id)) {
					if (AboutMenuItem.getInstance().getLinkedListSubMenu().get(i).getChildOf().equals("1")) {
						showAboutMainPage();
					} else {
						getIdInfo(AboutMenuItem.getInstance().getLinkedListSubMenu().get(i).getChildOf());
					}

				}
			}

		} else {
			this.finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		DebugLog.Info(TAG, "onResume");
		
		// Logs one view event each time the activity comes to the front; MEMBER_ID must be a
		// numeric string or parseInt throws. dispatch then sends the queued events.
		mGoogleAnalyticsTracker.trackEvent("View Screen", "Android", "About Us", Integer.parseInt(this.getResources().getString(R.string.MEMBER_ID)));
		// Dispatch any queued events to Google Analytics
		mGoogleAnalyticsTracker.dispatch();	
	}

	// Stops the running gallery loading tasks
	@Override
	protected void onDestroy() {
		DebugLog.Info(TAG, "onDestroy");
		// cancel(false) does not interrupt a fetch in progress; the loops stop at their next
		// isCancelled check.
		if (mInitGalPicLoadBackground != null) {
			mInitGalPicLoadBackground.cancel(false);
		}
		if (mInitGalPicLoadForground != null) {
			mInitGalPicLoadForground.cancel(false);
		}
		super.onDestroy();
	}

	/**
	 * A single task that both downloads and draws, resuming at mTotalPituresDownloaded; in this
	 * file it is started from the retry listener it sets itself.
	 */
	class InitGalPhotoLoad extends AsyncTask<Void, Bitmap, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			int mTotalGalPicss = mPhoto.size();
			System.out.println("*******************************************************" + mPhoto.size());
			// With pictures missing, the bar is shown, and any already downloaded are added as
			// views first. For example, 3 of 8 downloaded sets the bar to 3 / 8 * 100 = 37.5, cast
			// to 37.
			if (mTotalPituresDownloaded < mTotalGalPicss) {
				mGalProgresBarDownloaded.setVisibility(View.VISIBLE);

				// show the pictures already downloaded before continuing
				if (mBitmapArrayList.size() != 0 && mBitmapArrayList.size() < mTotalGalPicss) {
					mGalProgresBarDownloaded.setProgress(0);
					for (GalPic mGalPic : mBitmapArrayList) {
						ImageView mImageView = new ImageView(Content.this);
						TableLayout.LayoutParams mLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, 150);
						mLayoutParams.setMargins(0, 10, 0, 10);
						mImageView.setLayoutParams(mLayoutParams);
						mImageView.setImageBitmap(mGalPic.getBitmap());
						mImageView.setContentDescription(mGalPic.getBitmapDetails());
						mImageView.setOnClickListener(Content.this);
						if (mGalProgresBarDownloaded != null) {
							mGalTableLayoutPictureHolher.addView(mImageView);
							System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&" + mTotalPituresDownloaded / mPhoto.size() * 100);
							mGalProgresBarDownloaded.setProgress((int) ((float) mTotalPituresDownloaded / (float) mPhoto.size() * 100));
						}

					}
				}
			} else {
				mGalProgresBarDownloaded.setVisibility(View.GONE);
			}

		}

		@Override
		protected Boolean doInBackground(Void... params) {
			int mTotalGalPicss = mPhoto.size();
			try {

				// only download the pictures that are not loaded yet
				if (mTotalPituresDownloaded < mTotalGalPicss) {
					// Resumes at the first missing index; on any exception the pictures fetched so
					// far stay counted and false is returned.
					for (int i = mTotalPituresDownloaded; i < mPhoto.size() && !isCancelled(); i++) {
						InputStream is = (InputStream) new URL(mPhoto.get(i)).getContent();
						Bitmap mBitmap = BitmapFactory.decodeStream(is);
						is.close();
						// The picture is added to the list before the count grows, so a reader
						// that sees count n finds n entries.
						mBitmapArrayList.add(new GalPic(mPhoto.get(i), mBitmap));
						mTotalPituresDownloaded++;
						System.out.println("^^^^^^^^^^^^^^^^^^^^^^^mTotalPituresDownloaded" + mTotalPituresDownloaded + "^^^bitmap arr size" + mBitmapArrayList.size());

						Bitmap[] mArrayBitmaps = { mBitmap };

						publishProgress(mArrayBitmaps);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}

			return true;
		}

		@Override
		protected void onProgressUpdate(Bitmap... values) {
			super.onProgressUpdate(values);
			ImageView mImageView = new ImageView(Content.this);
			TableLayout.LayoutParams mLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, 150);
			mLayoutParams.setMargins(0, 10, 0, 10);
			mImageView.setLayoutParams(mLayoutParams);
			mImageView.setImageBitmap(values[0]);
			// Bitmaps are matched by identity to recover their URL for the content description
			// that onClick relies on.
			for (GalPic mGalPic : mBitmapArrayList) {
				if (mGalPic.getBitmap() == values[0]) {
					mImageView.setContentDescription(mGalPic.getBitmapDetails());
				}
			}
			mImageView.setOnClickListener(Content.this);
			if (mGalProgresBarDownloaded != null) {
				mGalTableLayoutPictureHolher.addView(mImageView);
				mGalProgresBarDownloaded.setProgress((int) ((float) mTotalPituresDownloaded / (float) mPhoto.size() * 100));
			}

		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			// Null views mean no gallery was set up; the flag defers the retry button to the next
			// showGallery.
			if (mGalProgresBarDownloaded != null && mGalButtonRetry != null) {
				if (result) {
					mGalRelativeLayoutDownload.setVisibility(View.GONE);
					mGalButtonRetry.setVisibility(View.INVISIBLE);
				} else {
					mGalButtonRetry.setVisibility(View.VISIBLE);
					mGalButtonRetry.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							(new InitGalPhotoLoad()).execute((Void) null);
							mGalButtonRetry.setVisibility(View.INVISIBLE);
						}
					});
				}
			} else {
				mGalButtonRetryFlag = true;
			}
		}
	}

	/**
	 * Downloads missing gallery pictures into mBitmapArrayList and moves the progress bar, leaving
	 * the image views to InitGalPicLoadForground.
	 */
	class InitGalPicLoadBackground extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			int mTotalGalPicss = mPhoto.size();
			try {

				// only download the pictures that are not loaded yet
				if (mTotalPituresDownloaded < mTotalGalPicss) {
					for (int i = mTotalPituresDownloaded; i < mPhoto.size() && !isCancelled(); i++) {

						InputStream is = (InputStream) new URL(mPhoto.get(i)).getContent();
						// A null stream or an undecodable image ends the task with false, which
						// shows the retry button. The pictures before it stay counted, so a retry
						// starts at the failed one.
						if (is == null) {
							return false;
						}
						Bitmap mBitmap = BitmapFactory.decodeStream(is);
						is.close();
						// A cancel seen here drops the picture just decoded before it is counted.
						if (mBitmap == null || isCancelled()) {
							return false;
						}
						// The list grows before the count, so InitGalPicLoadForground, reading
						// below the count, never reads past the end.
						mBitmapArrayList.add(new GalPic(mPhoto.get(i), mBitmap));
						mTotalPituresDownloaded++;
						System.out.println("^^^^^^^^^^^^^^^^^^^^^^^mTotalPituresDownloaded" + mTotalPituresDownloaded + "^^^bitmap arr size" + mBitmapArrayList.size());

						// Carries no data; it only makes the UI thread redraw the bar from the
						// shared count.
						publishProgress(null);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}

			return true;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);

			if (mGalProgresBarDownloaded != null) {
				// For example, 5 of 8 pictures gives 5 / 8 * 100 = 62.5, cast to 62.
				mGalProgresBarDownloaded.setProgress((int) ((float) mTotalPituresDownloaded / (float) mPhoto.size() * 100));
			}

		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			if (mGalProgresBarDownloaded != null && mGalButtonRetry != null) {
				if (result) {
					mGalRelativeLayoutDownload.setVisibility(View.GONE);
					mGalButtonRetry.setVisibility(View.INVISIBLE);
				} else {
					mGalButtonRetry.setVisibility(View.VISIBLE);
					// Routes the retry tap to onClick, which starts a new task of this class.
					mGalButtonRetry.setOnClickListener(Content.this);
				}
			}
		}
	}

	/**
	 * Draws gallery pictures as image views: all at once when every picture is already downloaded,
	 * otherwise one per download by polling the shared counter from a worker thread.
	 */
	class InitGalPicLoadForground extends AsyncTask<Void, Bitmap, Void> {

		// pictures shown so far; onPreExecute shows all of them when all are downloaded
		private int mTrackImageLoadProgress = 0;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Also true for a gallery with no pictures, where 0 equals 0: nothing is added and the
			// download area is hidden.
			if (mTotalPituresDownloaded == mPhoto.size()) {

				// all pictures are already downloaded, show them at once

				if (mGalProgresBarDownloaded != null) {
					mGalProgresBarDownloaded.setProgress(0);
				}

				for (GalPic mGalPic : mBitmapArrayList) {
					ImageView mImageView = new ImageView(Content.this);
					TableLayout.LayoutParams mLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, 150);
					mLayoutParams.setMargins(0, 10, 0, 10);
					mImageView.setLayoutParams(mLayoutParams);
					mImageView.setImageBitmap(mGalPic.getBitmap());
					mImageView.setContentDescription(mGalPic.getBitmapDetails());
					mImageView.setOnClickListener(Content.this);
					if (mGalTableLayoutPictureHolher != null) {
						mGalTableLayoutPictureHolher.addView(mImageView);
						System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&" + mTotalPituresDownloaded / mPhoto.size() * 100);
						mGalProgresBarDownloaded.setProgress((int) ((float) mTotalPituresDownloaded / (float) mPhoto.size() * 100));
					}

				}
				mGalRelativeLayoutDownload.setVisibility(View.GONE);
				// Setting the tracker to the total makes doInBackground return at once.
				mTrackImageLoadProgress = mPhoto.size();
			}

		}

		@Override
		protected Void doInBackground(Void... params) {

			if (mTrackImageLoadProgress == mPhoto.size()) {
				return null;
			} else {
				// publishes each picture as soon as the background task has
				// downloaded it
				System.out.println("********if(mTotalPituresDownloaded!=mPhoto.size())***********mTotalPituresDownloaded" + mTotalPituresDownloaded);

				// Ends when every picture has been drawn or the task is cancelled. If downloads
				// stop short, it keeps polling until back, a thumbnail tap or onDestroy cancels
				// it.
				while (mTrackImageLoadProgress < mPhoto.size() && !isCancelled()) {
					while (mTrackImageLoadProgress < mTotalPituresDownloaded && !isCancelled()) {
						System.out.println("****while(mTrackImageLoadProgress<mTotalPituresDownloaded )***************1111111*********************mTrackImageLoadProgress" + mTrackImageLoadProgress);

						System.out.println("**********************22222222******************mTotalPituresDownloaded " + mTotalPituresDownloaded);
						System.out.println("**********************22222222******************Asynctask " + this);
						// The index is below the downloaded count, and the list is filled before
						// the count rises, so the entry exists.
						Bitmap[] mArrayBitmaps = { mBitmapArrayList.get(mTrackImageLoadProgress++).getBitmap() };
						publishProgress(mArrayBitmaps);
						System.out.println("***********************33333333*****************mTrackImageLoadProgress" + mTrackImageLoadProgress);
					}
					// cancel(true) interrupts the sleep; the exception is swallowed and the loop's
					// isCancelled check ends the task.
					try {
						Thread.sleep(100); // waits for the next download without keeping a core busy
					} catch (InterruptedException e) {
					}
				}
				return null;
			}

		}

		@Override
		protected void onProgressUpdate(Bitmap... values) {
			super.onProgressUpdate(values);
			ImageView mImageView = new ImageView(Content.this);
			TableLayout.LayoutParams mLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, 150);
			mLayoutParams.setMargins(0, 10, 0, 10);
			mImageView.setLayoutParams(mLayoutParams);
			mImageView.setImageBitmap(values[0]);
			for (GalPic mGalPic : mBitmapArrayList) {
				if (mGalPic.getBitmap() == values[0]) {
					mImageView.setContentDescription(mGalPic.getBitmapDetails());
				}
			}
			mImageView.setOnClickListener(Content.this);
			if (mGalProgresBarDownloaded != null) {
				mGalTableLayoutPictureHolher.addView(mImageView);
				System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&" + mTotalPituresDownloaded / mPhoto.size() * 100);
				// The bar tracks downloads, not pictures drawn, so it can run ahead of the views.
				mGalProgresBarDownloaded.setProgress((int) ((float) mTotalPituresDownloaded / (float) mPhoto.size() * 100));
			}
		}
	}

	/**
	 * Fetches the single picture of a text page; any failure yields a null bitmap instead of an
	 * exception.
	 */
	protected class InitTaskContentPic extends AsyncTask<String, Integer, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap bm = null;
			try {
				InputStream is;

				is = (InputStream) new URL(params[0]).getContent();
				bm = BitmapFactory.decodeStream(is);
				is.close();

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return bm;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		/**
		 * Greys the text layout while loading; onPostExecute restores white after both success and
		 * failure.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			((RelativeLayout) findViewById(R.id.mTextRelativeLayout)).setBackgroundColor(Color.rgb(224, 224, 224));
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// Null covers a bad URL, a network error and undecodable data alike, and all of them
			// show the same message.
			if (result == null) {
				((ImageView) findViewById(R.id.mTextImageView)).setVisibility(View.INVISIBLE);
				((ProgressBar) findViewById(R.id.mTextProgressBar)).setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), "Unable to connect to internet", Toast.LENGTH_SHORT).show();
			} else {
				((ImageView) findViewById(R.id.mTextImageView)).setImageBitmap(result);
				((ProgressBar) findViewById(R.id.mTextProgressBar)).setVisibility(View.GONE);
				((ImageView) findViewById(R.id.mTextImageView)).setVisibility(View.VISIBLE);

			}
			((RelativeLayout) findViewById(R.id.mTextRelativeLayout)).setBackgroundColor(Color.WHITE);
		}

	}
}
