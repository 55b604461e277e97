/*
 * Shows a "More" section built from the shared item list in More.getInstance().getArrayList(). The
 * screens are a top grid of active Address, MenuItem and Videos entries, a grid of a menu's
 * SubMenuItem children, a text page with a background-loaded image and a share button, and a video
 * gallery whose thumbnails download in the background. Each screen replaces the whole content
 * view, and mLevelOfMore records which one is showing so the back buttons and onBackPressed know
 * where to return. Sharing offers Facebook, with its token cached in this activity's preferences,
 * a Twitter activity, or an email chooser.
 */
package com.obdelin.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.locateus.LocateUs;
import com.android.locateus.LocateUsShare;
import com.android.more.Address;
import com.android.more.MenuItem;
import com.android.more.More;
import com.android.more.SubMenuItem;
import com.android.more.Video;
import com.android.more.Videos;
import com.android.twitter.ShowTwitterLoginDialogBoxAndPost;
import com.cyvidex.generic.R;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.utils.Constants;
import com.utils.DebugLog;
import com.utils.DynamicGridViewAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

/**
 * One activity serves as the item-click listener for both grids and as the click listener for
 * back, retry and video-row views, so onClick must tell the sources apart by identity.
 */
public class MoreActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener
{
	private static final String TAG = "MoreActivity";
	/**
	 * Static, so it outlives this activity instance; makeMainPage fills it only while it is empty,
	 * and later visits reuse the entries already built.
	 */
	private static ArrayList<MoreStore> mMoreMainList = new ArrayList<MoreStore>();
	/**
	 * Entries of the submenu grid; onItemClick case 0 appends to it without clearing, so it relies
	 * on makeMainPage (or manageNotification with clearPreviousItems) having emptied it first.
	 */
	private static ArrayList<MoreStore> mMoreSubList = new ArrayList<MoreStore>();
	private SharedPreferences	 mPrefs;
	private GridView mAboutUsGridView = null;
	private Button mAboutUsBackButton = null;
	private TextView mAboutUsTitle = null;
	
	private Button mTextBackButton = null;
	private Button mTextShareButton = null;
	
	private TextView mTextTitle = null;
	private TextView mTextHeadline = null;
	private TextView mTextContent = null;
	private ImageView mTextImage = null;
	private ArrayList<String> mPhoto = new ArrayList<String>();
	private ProgressBar mTextProgressBar = null;
	/**
	 * Screen level: -1 is the main grid, 0 is a text page (back goes to the submenu grid), and 1
	 * is a submenu grid or video gallery (back goes to the main grid).
	 */
	private int mLevelOfMore = -1;
	private Facebook facebookClient = null;
	private String mAboutUsChangeTitle = null;
	
	private Button mGalBackButton = null;
	
	private GridView mYouTubeGrid = null;
	private static ArrayList<Video> mVideoArrayList;
	/**
	 * Position in mVideoArrayList that InitTaskPhoto fills next as its thumbnails arrive; reset to
	 * 0 when that task ends.
	 */
	private int mVideoIndex = 0;
	private ProgressDialog mYoutubeDialog = null;
	private Address mForShareAddress = null;
	int mAddNo = 0;
	private Random mRandom = new Random();
	private ImageView mGalImageView = null;
	
	private ImageView mAddTextimage = null;
	private ProgressBar mAddTextprogressbar = null;
	private InitTask mInitTask = null;
	
	private RelativeLayout mGalRelativeLayoutDownload = null;
	private InitGalPicLoadForground	mInitGalPicLoadForground =  null;
	private InitGalPicLoadBackground	mInitGalPicLoadBackground =  null;
	/**
	 * Shared counter between the two gallery tasks: the background task increments it after
	 * storing each bitmap, and the foreground task reads it to know how many rows it may publish.
	 */
	private volatile int mTotalPituresDownloaded = 0;
	private ProgressBar mGalProgresBarDownloaded = null;
	private Button mGalButtonRetry = null;
	private TableLayout mGalTableLayoutPictureHolher = null;
	/**
	 * Set when the background download finishes while the gallery views are absent; makeVideo then
	 * shows the retry button and clears the flag.
	 */
	private boolean mGalButtonRetryFlag = false;
	
	private GoogleAnalyticsTracker mGoogleAnalyticsTracker = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The tracker is kept so onResume can record a screen view each time the activity comes to
		// the front.
		mGoogleAnalyticsTracker = GoogleAnalyticsTracker.getInstance();			
		
		Intent i = getIntent();
		// Launched with "startSubItem" (for example from a notification), the activity opens
		// straight into a submenu and onBackPressed follows different rules.
		if(i.hasExtra(Constants.START_SUBITEM_KEY))
		{
			manageNotification(i.getStringExtra(Constants.START_SUBITEM_KEY),true);
		}
		else
		{
			makeMainPage();	
		}
	}
	
	/**
	 * Picks a menu by the first word of the message and opens its submenu. For "Offers this week"
	 * the word is "Offers", which matches the first MenuItem whose title contains "offers" in any
	 * case. Its children are SubMenuItems whose getChildOf equals the menu's master id and whose
	 * isActive is "True", ignoring case. When no menu matches, the main grid is shown instead.
	 */
	public void manageNotification(String iMessage,boolean clearPreviousItems)
	{
		String []iWordArray = iMessage.trim().split(" ");
		String iPostWord = iWordArray[0];
		MenuItem iSubMenu = checkIfSubMenuExists(iPostWord);
		if(iSubMenu!=null)
		{
			// makeSubMenuItem sets the level to 1 straight after, so the value written here does
			// not survive.
			mLevelOfMore = 0;
			mAboutUsChangeTitle = iSubMenu.getTitle();
			// The sub list is static, so without clearing, children from an earlier visit would be
			// shown alongside the new ones.
			if(clearPreviousItems)
			mMoreSubList.clear();
			for(int i=0;i<More.getInstance().getArrayList().size();i++)
			{
				Object iMenuItem = More.getInstance().getArrayList().get(i);
				if(iMenuItem instanceof SubMenuItem)
				{
					if((((SubMenuItem) iMenuItem).getChildOf().equalsIgnoreCase(iSubMenu.getMasterId())) && ((SubMenuItem) iMenuItem).getIsActive().equalsIgnoreCase("True"))
					{
						SubMenuItem mSubMenuItem = (SubMenuItem)More.getInstance().getArrayList().get(i);
						mMoreSubList.add(new MoreStore(mSubMenuItem.getMasterId(), mSubMenuItem.getTitle(),mSubMenuItem.getAppId()));
					}// if for chld id 
				}//if ends here for checking its a sub menu
			}//for loop ends here for searching all sub items
			makeSubMenuItem();
		}
		else
		{
			makeMainPage();	
		}
	}//manage notification

	/**
	 * Returns the first MenuItem in list order whose title contains the word, case-insensitively,
	 * or null. Because this is a substring test, "news" matches a title such as "Latest News", and
	 * an earlier title containing the word wins over a later exact match.
	 */
	private MenuItem checkIfSubMenuExists(String iPostWord)
	{
		for(int iCounter=0;iCounter<More.getInstance().getArrayList().size();iCounter++)
		{
			Object iObject = More.getInstance().getArrayList().get(iCounter);
			if(iObject instanceof MenuItem)
			{
				MenuItem iMenuItem = (MenuItem)iObject;
				boolean isPostWordInISubMenuTitle = iMenuItem.getTitle().toLowerCase().contains(iPostWord.toLowerCase());
				if(isPostWordInISubMenuTitle)
				{
					return iMenuItem;
				}
			}
		}
		return null;
	}
	
	/**
	 * Builds the main list only on first use, then shows it in the aboutus layout.
	 * Boolean.parseBoolean accepts only "true" in any case; any other isActive value, including
	 * null, leaves the item out. An exception while building is printed, and the page still shows
	 * whatever entries were added before it.
	 */
	private void makeMainPage()
	{
		try
		{
			if (mMoreMainList.size() == 0)
			{
				for (int i=0;i<More.getInstance().getArrayList().size();i++)
				{
					System.out.println("zzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzz");
					if (More.getInstance().getArrayList().get(i) instanceof Address)
					{
						Address mAddress = (Address)More.getInstance().getArrayList().get(i);
						if (Boolean.parseBoolean(mAddress.getIsActive()))
						{
							mMoreMainList.add(new MoreStore(mAddress.getMasterId(), mAddress.getTitle(), mAddress.getAppId()));
						}
					}
					else if (More.getInstance().getArrayList().get(i) instanceof MenuItem)
					{
						MenuItem mMenuItem = (MenuItem) More.getInstance().getArrayList().get(i);
						if (Boolean.parseBoolean(mMenuItem.getIsActive()))
						{
							mMoreMainList.add(new MoreStore(mMenuItem.getMasterId(),mMenuItem.getTitle(),mMenuItem.getAppId()));	
						}
					}
					else if (More.getInstance().getArrayList().get(i) instanceof Videos)
					{
						Videos mMenuItem = (Videos) More.getInstance().getArrayList().get(i);
						if (Boolean.parseBoolean(mMenuItem.getIsActive()))
						{
							mMoreMainList.add(new MoreStore(mMenuItem.getMasterId(),mMenuItem.getTitle(),mMenuItem.getAppId()));
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Every screen calls setContentView, so all view fields must be looked up again after it;
		// fields from the previous layout no longer point at visible views.
		setContentView(R.layout.aboutus);

		mAboutUsGridView = (GridView) findViewById(R.id.mAboutUsGridViewShow);
		mAboutUsBackButton = (Button) findViewById(R.id.mAboutUsBack);
		mAboutUsTitle = (TextView) findViewById(R.id.mAboutUsTitleName);
		System.out.println("sssssssssssssssssssiiiiiiiiiiiiiiiiiiiiiiiiiiiiizzzzzzzzzzzzzzzzzz"+mMoreMainList.size()+" "+mAboutUsGridView);
		// Level -1 makes back finish the activity on the normal path.
		mLevelOfMore = -1;
		mAboutUsGridView.setAdapter(new DynamicGridViewAdapter(this, mMoreMainList));
		mAboutUsGridView.setOnItemClickListener(this);
		mAboutUsGridView.setCacheColorHint(0);
		mAboutUsBackButton.setOnClickListener(this);
		
		String title = getResources().getStringArray(R.array.hometablistvalues)[3];
		mAboutUsTitle.setText(title);
		// One column is used when either the title or a configured entry is a prefix of the other,
		// for example "About" and "About Us".
		for(String v:Constants.MenusToLeaveInOneColumn)
		{
			if(v.startsWith(title)|| title.startsWith(v))
			{
				mAboutUsGridView.setNumColumns(1);
			}
		}
		
		// Empties the static sub list so the next submenu opened from this grid starts with only
		// its own children.
		mMoreSubList.clear();
	}
	
	/**
	 * Handles taps in both grids, which hold MoreStore entries. The appId, parsed as an int,
	 * chooses the action: 0 opens a submenu, 1 opens a text page, 2 opens the share dialog for the
	 * matching Address, and 11 opens a video gallery. Any other number does nothing, and a
	 * non-numeric appId throws NumberFormatException.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
	{
		MoreStore mMoreStore = (MoreStore)arg0.getItemAtPosition(arg2);

		switch (Integer.parseInt(mMoreStore.getAppId()))
		{
			case 0:
				mLevelOfMore = 0;
				mAboutUsChangeTitle = mMoreStore.getTitle();
				DynamicGridViewAdapter.rememberLastColor(mAboutUsChangeTitle);
				// Children are SubMenuItems whose getChildOf equals the tapped entry's id, matched
				// case-insensitively and active only when isActive is "True".
				for(int i=0;i<More.getInstance().getArrayList().size();i++)
				{
					if(More.getInstance().getArrayList().get(i) instanceof SubMenuItem)
					{
						if((((SubMenuItem) More.getInstance().getArrayList().get(i)).getChildOf().equalsIgnoreCase(mMoreStore.getId())) && ((SubMenuItem) More.getInstance().getArrayList().get(i)).getIsActive().equalsIgnoreCase("True"))
						{
							SubMenuItem mSubMenuItem = (SubMenuItem)More.getInstance().getArrayList().get(i);
							mMoreSubList.add(new MoreStore(mSubMenuItem.getMasterId(), mSubMenuItem.getTitle(),mSubMenuItem.getAppId()));
						}
					}
				}
				makeSubMenuItem();
				break;

			case 1:
				mLevelOfMore = 1;
				// Here the tapped id is compared with the SubMenuItem's own master id. Each match
				// calls makeText, so if several match, the last one's page is what stays on
				// screen.
				for(int i=0;i<More.getInstance().getArrayList().size();i++)
				{
					if(More.getInstance().getArrayList().get(i) instanceof SubMenuItem)
					{
						if(((SubMenuItem) More.getInstance().getArrayList().get(i)).getMasterId().equalsIgnoreCase(mMoreStore.getId())&&((SubMenuItem) More.getInstance().getArrayList().get(i)).getIsActive().equalsIgnoreCase("True"))
						{
							makeText(((SubMenuItem)More.getInstance().getArrayList().get(i)));
						}
					}
				}
				break;

			case 2:
				mLevelOfMore = -1;
				for (int i = 0; i < More.getInstance().getArrayList().size(); i++)
				{
					if (More.getInstance().getArrayList().get(i) instanceof Address)
					{
						if (((Address) More.getInstance().getArrayList().get(i)).getMasterId().equalsIgnoreCase(mMoreStore.getId()))
						{
							// With a null heading, the dialog uses the address content as the
							// shared text.
							makeDialog((Address) More.getInstance().getArrayList().get(i), "Share the App", null,getResources().getString(R.string.DEFAULT_TWITTER_URL));
						}
					}
				}
				break;
			case 11:
				// Level 1 makes back from the gallery return to the main grid.
				mLevelOfMore = 1;
				for(int i=0;i<More.getInstance().getArrayList().size();i++)
				{
					if(More.getInstance().getArrayList().get(i) instanceof Videos)
					{
						if(((Videos) More.getInstance().getArrayList().get(i)).getMasterId().equalsIgnoreCase(mMoreStore.getId()))
						{
							System.out.println("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^&&&&&&&&&&&&&&&&&&&&&&&&&&&&&VIIDEO FFFFFFFOOOOUUUUUUUUND");
							makeVideo(((Videos) More.getInstance().getArrayList().get(i)));
						}
					}
				}
				break;
		}
	}

	/**
	 * Offers three share targets by index: 0 is Facebook, 1 is Twitter and 2 is email. For
	 * Facebook and Twitter, the heading replaces the address content when it is non-null. Email
	 * always sends the address subject and content. The url is passed only to Facebook.
	 */
	private void makeDialog(final Address address, String Title,final String heading,final String url)
	{
		final CharSequence[] items = { "Facebook", "Twitter", "Email" };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(Title);
		builder.setItems(items, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int item)
			{
				switch (item)
				{
					case 0:
							if(heading==null)
								makeFacebook(address.getContent(),url);
							else
								makeFacebook(heading,url);
						break;

					case 1:

						Intent mTwitterIntent = new Intent(MoreActivity.this, ShowTwitterLoginDialogBoxAndPost.class);
						if(heading==null)
							mTwitterIntent.putExtra("heading", address.getContent());
						else
							mTwitterIntent.putExtra("heading", heading);
						startActivity(mTwitterIntent);

						break;

					case 2:

						Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
						emailIntent.setType("text/plain");
						emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, address.getSubject());
						emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, address.getContent());
						MoreActivity.this.startActivity(Intent.createChooser(emailIntent, "Send mail..."));

						break;
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Creates a new client on each share and restores the token and expiry saved by
	 * AuthorizeListener. A stored expiry of 0 means none was saved, so it is not applied. A valid
	 * session posts at once; otherwise authorization runs with no extra permissions, and its
	 * result comes back through onActivityResult to authorizeCallback.
	 */
	protected void makeFacebook(String heading,String Url)
	{
		facebookClient = new Facebook(getResources().getString(R.string.DEFAULT_FACEBOOK_APK_Key));
		mPrefs = getPreferences(MODE_PRIVATE);
		String access_token = mPrefs.getString("access_token", null);
		long expires = mPrefs.getLong("access_expires", 0);
		if (access_token != null)
		{
			facebookClient.setAccessToken(access_token);
		}
		if (expires != 0)
		{
			facebookClient.setAccessExpires(expires);
		}
		if (facebookClient.isSessionValid())
		{
			makepost(heading,Url);
		}
		else
		{
			facebookClient.authorize(this, new String[] {}, new AuthorizeListener(heading,Url));
		}
	}

	/**
	 * Opens the stream.publish dialog. A null heading becomes the caption "Android App", and a
	 * null url becomes the default link resource; the picture is always the default image
	 * resource. Each outcome is reported with a toast.
	 */
	private void makepost(String heading,String url)
	{
		Bundle parameters = new Bundle();
		if(heading==null)
			parameters.putString("caption", "Android App");
		else
			parameters.putString("caption", heading);
		if(url==null)
			parameters.putString("link", getResources().getString(R.string.DEFAULT_FACEBOOK_URL));
		else
			parameters.putString("link", url);
		parameters.putString("picture", getResources().getString(R.string.DEFAULT_FACEBOOK_IMAGE_URL));
		facebookClient.dialog(this, "stream.publish", parameters, new Facebook.DialogListener()
		{
			@Override
			public void onFacebookError(FacebookError e)
			{
				e.printStackTrace();
				DisplayMessageForFacebook("Dialog facebook error");
			}

			@Override
			public void onError(DialogError e)
			{
				e.printStackTrace();
				DisplayMessageForFacebook("dialog facebook error");
			}

			@Override
			public void onComplete(Bundle values)
			{
				DisplayMessageForFacebook("post complete");
			}

			@Override
			public void onCancel()
			{
				DisplayMessageForFacebook("post cancel");
			}
		});
	}

	/**
	 * Carries the heading and url across the asynchronous authorization. On success it saves the
	 * token and expiry, then posts. mPrefs is always assigned in makeFacebook before authorize is
	 * called, so it is set here.
	 */
	class AuthorizeListener implements Facebook.DialogListener
	{
		String heading=null;
		String url=null;
		public AuthorizeListener(String heading,String url)
		{
			this.heading = heading;
			this.url = url;
		}
		@Override
		public void onComplete(Bundle values)
		{
			SharedPreferences.Editor editor = mPrefs.edit();
			editor.putString("access_token", facebookClient.getAccessToken());
			editor.putLong("access_expires", facebookClient.getAccessExpires());
			editor.commit();
			makepost(heading,url);
		}

		@Override
		public void onFacebookError(FacebookError e)
		{
			e.printStackTrace();
			DisplayMessageForFacebook("unable to connect to facebook");
		}

		@Override
		public void onError(DialogError e)
		{
			DisplayMessageForFacebook("Error in facebook");
			e.printStackTrace();
		}

		@Override
		public void onCancel()
		{
			DisplayMessageForFacebook("facebook cancelled");
		}
	}

	/**
	 * Posting through runOnUiThread lets the toast be shown from whichever thread the callback
	 * runs on.
	 */
	protected void DisplayMessageForFacebook(final String string)
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Toast.makeText(MoreActivity.this, string, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Shows mMoreSubList exactly as the caller left it, under mAboutUsChangeTitle. That title must
	 * be non-null, because startsWith is called on it. The level is set to 1 so back returns to
	 * the main grid.
	 */
	private void makeSubMenuItem()
	{
		mLevelOfMore = 1;
		setContentView(R.layout.aboutus);
		mAboutUsGridView = (GridView) findViewById(R.id.mAboutUsGridViewShow);
		mAboutUsBackButton = (Button) findViewById(R.id.mAboutUsBack);
		mAboutUsTitle = (TextView) findViewById(R.id.mAboutUsTitleName);

		DebugLog.Info(TAG, "More Subitem title: "+ mAboutUsChangeTitle);
		
		for(String v:Constants.MenusToLeaveInOneColumn)
		{
			if(v.startsWith(mAboutUsChangeTitle) || mAboutUsChangeTitle.startsWith(v))
			{
				mAboutUsGridView.setNumColumns(1);
			}
		}

		mAboutUsGridView.setAdapter(new DynamicGridViewAdapter(this, mMoreSubList));
		mAboutUsGridView.setOnItemClickListener(this);
		mAboutUsGridView.setCacheColorHint(0);
		mAboutUsBackButton.setOnClickListener(this);
		mAboutUsTitle.setText(mAboutUsChangeTitle);
	}

	/**
	 * Shows one SubMenuItem as a page. Level 0 makes back rebuild the submenu grid from
	 * mMoreSubList, which still holds that grid's entries. Only the first photo URL is loaded, by
	 * InitTask; with no photos, the image and spinner are hidden.
	 */
	private void makeText(final SubMenuItem mSubMenuItem)
	{
		mLevelOfMore = 0;
		setContentView(R.layout.text);
		mTextBackButton = (Button) findViewById(R.id.mTextBackButton);
		mTextContent = (TextView) findViewById(R.id.mTextTextView);
		mTextHeadline = (TextView) findViewById(R.id.mTextHeadLine);
		mTextShareButton = (Button) findViewById(R.id.mTextShare);
		mTextImage = (ImageView) findViewById(R.id.mTextImageView);
		mTextTitle = (TextView) findViewById(R.id.mTextTitleName);
		mTextProgressBar = (ProgressBar) findViewById(R.id.mTextProgressBar);

		mTextContent.setText(mSubMenuItem.getContent());
		mTextHeadline.setText(mSubMenuItem.getTitle());
		mTextTitle.setText(mSubMenuItem.getTitle());
		mTextBackButton.setOnClickListener(this);
		mPhoto = mSubMenuItem.getPhotoUrl();

		// getPhotoUrl must return a non-null list, because isEmpty is called on it directly.
		if (!mPhoto.isEmpty())
		{
			String[] params = new String[] {mPhoto.get(0)};
			mInitTask = new InitTask();
			mInitTask.execute(params);
		}
		else
		{
			((ImageView)findViewById(R.id.mTextImageView)).setVisibility(View.INVISIBLE);
			mTextProgressBar.setVisibility(View.GONE);
		}
		if (Boolean.parseBoolean(mSubMenuItem.getShowShare()))
		{
			mTextShareButton.setVisibility(View.VISIBLE);
			// The loop keeps overwriting the field, so it ends holding the last Address in the
			// list.
			for(int i=0;i<More.getInstance().getArrayList().size();i++)
			{
				if(More.getInstance().getArrayList().get(i) instanceof Address)
				{
					mForShareAddress = (Address)More.getInstance().getArrayList().get(i);
				}
			}
			mTextShareButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Log.v("X","mSubMenuItem.getTitle()"+mSubMenuItem.getTitle());
					// The share link is the item url with "&l=" and the master id of the first
					// LocateUs contact appended, for example "…?id=5&l=12". This needs at least
					// one contact, or get(0) throws.
					String iUrl=mSubMenuItem.getUrl()+"&l="+LocateUs.getInstance().getContacts().get(0).getMasterId();
					LocateUsShare iLocateUsShare = new LocateUsShare(MoreActivity.this);					
					iLocateUsShare.makeDialog("Share",mSubMenuItem.getTitle(), iUrl,null);
				}
			});
		}
		mAddTextimage = (ImageView)findViewById(R.id.mTextAdd);
		mAddTextprogressbar = (ProgressBar)findViewById(R.id.mTextAddProgressBar);
	}

	public void makeToast(String message)
	{
		Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
		toast.show();
	}
	
	/**
	 * Any running text-image or gallery-row task is cancelled first, because the action that
	 * follows replaces the layout whose views those tasks would update.
	 */
	@Override
	public void onClick(View v)
	{
		if(mInitGalPicLoadForground!=null)
		{
			mInitGalPicLoadForground.cancel(true);
		}
		if(mInitTask!=null)
		{
			mInitTask.cancel(true);
		}
		
		if (v == mAboutUsBackButton)
		{
			onBackPressed();
		}
		else if(v == mTextBackButton || v == mGalBackButton)
		{
			System.out.println("================================================================="+mLevelOfMore);
			switch (mLevelOfMore)
			{
				case 0:
					makeSubMenuItem();
					break;
				
				case 1:
					makeMainPage();
					break;
					
				case 11:
					makeMainPage();
					break;
	
				default:
					break;
			}
		}
		else if(v==mGalButtonRetry)
		{
			mGalButtonRetry.setVisibility(View.INVISIBLE);
			mInitGalPicLoadBackground = new InitGalPicLoadBackground();
			mInitGalPicLoadBackground.execute((Void)null);
		}
		else if( v instanceof TextView )
		{
			for (int i = 0; i < mVideoArrayList.size(); i++)
			{
				Video mVideo = mVideoArrayList.get(i);
				if (v.getContentDescription().equals(mVideo.getLink()))
				{
					try
					{
						Intent mIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(mVideo.getLink()));
						startActivity(mIntent);
					}
					catch(Exception e)
					{
						makeToast("Sorry the Video is not available.....");
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * With "startSubItem", the activity opened on a submenu. Level 1 therefore finishes, 0 returns
	 * to that submenu, and -1, the main grid shown when no menu matched, finishes. On the normal path, running image tasks are cancelled
	 * first; then -1 finishes, 0 returns to the submenu grid, and 1 returns to the main grid.
	 */
	@Override
	public void onBackPressed()
	{
		if(getIntent().hasExtra(Constants.START_SUBITEM_KEY))
		{
			switch (mLevelOfMore)
			{
				case -1:
					finish();
					break;
				
				case 0:
					makeSubMenuItem();
					break;
				
				case 1:
					finish();
					break;
				case 11:
					makeMainPage();
					break;
	
				default:
					finish();
					break;
			}	
		}
		else
		{
			if(mInitGalPicLoadForground!=null)
			{
				mInitGalPicLoadForground.cancel(true);
			}
			if(mInitTask!=null)
			{
				mInitTask.cancel(true);
			}
			
			switch (mLevelOfMore)
			{
				case -1:
					finish();
					break;
				
				case 0:
					makeSubMenuItem();
					break;
				
				case 1:
					makeMainPage();
					break;
					
				case 11:
					makeMainPage();
					break;
	
				default:
					break;
			}	
		}
	}
	
	/**
	 * Downloads one image URL into a Bitmap. doInBackground returns null on a malformed URL or an
	 * IO error, and decodeStream also gives null for data it cannot decode. The grey background
	 * set before the download is turned back to white when it ends. A task cancelled from onClick
	 * or onBackPressed does not reach onPostExecute.
	 */
	protected class InitTask extends AsyncTask<String, Integer, Bitmap>{

		@Override
		protected Bitmap doInBackground(String... params) {

		Bitmap bm = null;
		
			try {
				InputStream is = (InputStream) new URL(params[0]).getContent();
				bm = BitmapFactory.decodeStream(is);
				is.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return bm;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			RelativeLayout mTextRelativeLayout = (RelativeLayout)findViewById(R.id.mTextRelativeLayout);
			mTextRelativeLayout.setBackgroundColor(Color.rgb(224,224,224));
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
		
		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			try {
				// A null result hides the spinner and reports a connection problem; the image view
				// keeps whatever state makeText gave it.
				if(result ==null){
					mTextProgressBar.setVisibility(View.INVISIBLE);
					mTextProgressBar.setVisibility(View.GONE);
					makeToast("Unable to connect to internet");
				}else{
				mTextImage.setImageBitmap(result);
				mTextImage.setVisibility(View.VISIBLE);
				mTextProgressBar.setVisibility(View.GONE);
				}
				
				RelativeLayout mTextRelativeLayout = (RelativeLayout)findViewById(R.id.mTextRelativeLayout);
				mTextRelativeLayout.setBackgroundColor(Color.WHITE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/*
	 * It is used to calculate and show the loading of the pictures...
	 */
	protected class InitTaskPhoto extends AsyncTask<ArrayList, Bitmap, Boolean>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// The dialog is indeterminate and stays up until onPostExecute dismisses it on both
			// success and failure.
			mYoutubeDialog = ProgressDialog.show(MoreActivity.this,"", "Loading. Please wait...", true);
		}

		@Override
		protected Boolean doInBackground(ArrayList... params)
		{
			try
			{
				ArrayList<Video> mVideo = params[0];
				for (int i = 0; i < mVideo.size(); i++)
				{
					System.out.println("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++"+mVideo.get(i).getPhotoUrl());
					Bitmap bm;
					if (mVideo.get(i).getPhotoUrl().equals("N/A"))
					{
						bm = ((BitmapDrawable)getResources().getDrawable	(R.drawable.image_not_available)).getBitmap();
					}
					else
					{
						InputStream is = (InputStream) new URL(mVideo.get(i).getPhotoUrl()).getContent();
						bm = BitmapFactory.decodeStream(is);
					}
					Bitmap[] m = {bm};
					publishProgress(m);
				}
			}
			catch (MalformedURLException e)
			{
				e.printStackTrace();
				return false;
			}
			catch (IOException e)
			{
				e.printStackTrace();
				return false;
			}
			return true;
		}

		@Override
		protected void onProgressUpdate(Bitmap... values)
		{
			try
			{
				Video mVideo = mVideoArrayList.get(mVideoIndex);
				mVideo.setPhotoBitmap(values[0]);
				mVideoArrayList.set(mVideoIndex, mVideo);
				mVideoIndex++;
				mYouTubeGrid.invalidate();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}

		@Override
		protected void onPostExecute(Boolean result)
		{
			super.onPostExecute(result);
			if (result)
			{
				// The adapter is attached only after all thumbnails are stored, so every cell has
				// its bitmap when it is first drawn.
				mYouTubeGrid.setAdapter(new AppsAdapter());
				mYoutubeDialog.dismiss();
			}
			else
			{
				mYoutubeDialog.dismiss();
				makeToast("Unable to connect to internet,\nVideos cannot be shown");
			}
			mVideoIndex =0;
		}
	}

	/**
	 * Grid adapter over the static mVideoArrayList. Each cell is an ImageView of fixed 130 by 95
	 * pixels, stretched with FIT_XY, and a recycled view is reused when one is passed in. A video
	 * without a bitmap shows an empty cell.
	 */
	public class AppsAdapter extends BaseAdapter
	{
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ImageView i;

			if (convertView == null)
			{
				i = new ImageView(MoreActivity.this);
				i.setScaleType(ImageView.ScaleType.FIT_XY);
				i.setLayoutParams(new GridView.LayoutParams(130, 95));
			}
			else
			{
				i = (ImageView) convertView;
			}
			i.setImageBitmap((mVideoArrayList.get(position)).getPhotoBitmap());
			return i;
		}

		@Override
		public final int getCount()
		{
			return mVideoArrayList.size();
		}

		@Override
		public final Object getItem(int position)
		{
			return mVideoArrayList.get(position);
		}

		@Override
		public final long getItemId(int position)
		{
			return position;
		}
	}
	
	/**
	 * Opens the gallery for one Videos entry and points the static mVideoArrayList at its videos.
	 * The background downloader starts only while the field is null, so once per gallery: opening
	 * another gallery starts it anew. The foreground row builder starts on every visit and relies
	 * on bitmaps the earlier run already stored.
	 */
	private void makeVideo(Videos videos)
	{
		setContentView(R.layout.gal);
		mGalBackButton = (Button)findViewById(R.id.mGalBackButton);
		((TextView)findViewById(R.id.mGalTitleName)).setText("Videos");
		mGalBackButton.setOnClickListener(this);
		
		((TextView)findViewById(R.id.mGalHeadline)).setText(videos.getTitle());
		((TextView)findViewById(R.id.mGalContent)).setText(videos.getContent());
		mGalImageView = (ImageView)findViewById(R.id.mGalAdd);
		mGalProgresBarDownloaded = (ProgressBar)findViewById(R.id.mGalProgressBarDownload);
		mGalButtonRetry = (Button)findViewById(R.id.mGalButtonRetry);
		mGalTableLayoutPictureHolher = (TableLayout)findViewById(R.id.mGalTableLayoutPictureHolher);
		mGalRelativeLayoutDownload = (RelativeLayout)findViewById(R.id.mGalRelativeLayoutDownload);
		
		if(mInitGalPicLoadBackground != null && mVideoArrayList != videos.getVideos())
		{
			// another gallery: its own thumbnails are downloaded from the first one
			mInitGalPicLoadBackground.cancel(true);
			mInitGalPicLoadBackground = null;
			mTotalPituresDownloaded = 0;
		}
		mVideoArrayList = videos.getVideos();
		
		if(mInitGalPicLoadBackground == null)
		{
			mInitGalPicLoadBackground = new InitGalPicLoadBackground();
			mInitGalPicLoadBackground.execute((Void)null);
		}
		
		mInitGalPicLoadForground = new InitGalPicLoadForground();
		mInitGalPicLoadForground.execute((Void)null);
		// The background task could only record its failure in this flag while no gallery views
		// existed, so the retry button is shown now.
		if(mGalButtonRetryFlag)
		{
			mGalButtonRetry.setVisibility(View.VISIBLE);
			mGalButtonRetryFlag = false;
		}
		
	}
	
	/**
	 * Adds one row per video to the table. When every thumbnail is already downloaded,
	 * onPreExecute builds all rows at once and hides the download area, and doInBackground has
	 * nothing to do. Otherwise doInBackground keeps checking mTotalPituresDownloaded and publishes
	 * a row for each newly finished video, checking ten times a second. It stops once every video
	 * is published or the task is cancelled, so if downloads stop early it runs until cancelled.
	 */
	class InitGalPicLoadForground extends AsyncTask<Void, Object, Void>
	{
		// rows shown so far; onPreExecute shows all of them when all thumbnails are downloaded
		private int mTrackImageLoadProgress = 0;

		protected void onPreExecute()
		{
			super.onPreExecute();
			if(mTotalPituresDownloaded == mVideoArrayList.size())
			{
				if(mGalProgresBarDownloaded!=null)
				mGalProgresBarDownloaded.setProgress(0);
				
				for(Video mVideo:mVideoArrayList)
				{
					// Each row is full width and 150 pixels high, with margins of 10 left and
					// right and 5 top and bottom.
					TableLayout.LayoutParams mLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, 150);
					mLayoutParams.setMargins(10, 5, 10, 5);
	
					View iView = LayoutInflater.from(MoreActivity.this).inflate(R.layout.video, null);
					TextView iTextView = (TextView)iView.findViewById(R.id.VideoTextView);
					iView.setLayoutParams(mLayoutParams);
	
					if(mVideo.getTitle()!=null)
					iTextView.setText(mVideo.getTitle());
	
					if(mVideo.getPhotoBitmap()!=null)
					iView.setBackgroundDrawable(getResources().getDrawable(DynamicGridViewAdapter.lastBackgroundColor));
	
					// onClick finds the video to open by matching this content description against
					// each video's link.
					iTextView.setContentDescription(mVideo.getLink());
					iTextView.setOnClickListener(MoreActivity.this);
					if(mGalTableLayoutPictureHolher!=null)
					{
						mGalTableLayoutPictureHolher.addView(iView);
						// Progress is a percentage from the shared counter: 3 of 4 downloaded
						// gives (3/4)*100 = 75, and the int cast truncates, so 1 of 3 gives 33.
						mGalProgresBarDownloaded.setProgress((int)(((float)mTotalPituresDownloaded / mVideoArrayList.size()) * 100) );
					}
				}
				mGalRelativeLayoutDownload.setVisibility(View.GONE);
				mTrackImageLoadProgress = mVideoArrayList.size();
			}
		}
		
		protected Void doInBackground(Void... params)
		{
			if(mTrackImageLoadProgress != mVideoArrayList.size())
			{
				// Waits for the background loader and publishes each picture once it is downloaded
				while(mTrackImageLoadProgress<mVideoArrayList.size() && !isCancelled())
				{
					while(mTrackImageLoadProgress<mTotalPituresDownloaded && !isCancelled())
					{
						// Each published value holds title, bitmap and link in that order, which
						// onProgressUpdate reads by index 0, 1 and 2.
						Object[] mArrayBitmaps = {mVideoArrayList.get(mTrackImageLoadProgress).getTitle(),mVideoArrayList.get(mTrackImageLoadProgress).getPhotoBitmap(),mVideoArrayList.get(mTrackImageLoadProgress).getLink()};
						publishProgress(mArrayBitmaps);
						mTrackImageLoadProgress++;
					}
					try
					{
						Thread.sleep(100);
					}
					catch (InterruptedException e)
					{
					}
				}
				return null;
			}
			return null;
		}
		
		/**
		 * Runs on the UI thread for each published video and adds its row. A non-null bitmap gives
		 * the row the background drawable named by DynamicGridViewAdapter.lastBackgroundColor.
		 */
		protected void onProgressUpdate(Object... values)
		{
			super.onProgressUpdate(values);
			
			TableLayout.LayoutParams mLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, 150);
			mLayoutParams.setMargins(10, 5, 10, 5);

			View iView = LayoutInflater.from(MoreActivity.this).inflate(R.layout.video, null);
			TextView iTextView = (TextView)iView.findViewById(R.id.VideoTextView);
			iView.setLayoutParams(mLayoutParams);
			iTextView.setOnClickListener(MoreActivity.this);
			if(values[0]!=null)
			iTextView.setText((String) values[0]);
			if(values[1]!=null)
			iView.setBackgroundDrawable(getResources().getDrawable(DynamicGridViewAdapter.lastBackgroundColor));
			iTextView.setContentDescription((String)values[2]);
			
			if(mGalProgresBarDownloaded!=null)
			{
				mGalTableLayoutPictureHolher.addView(iView);
				mGalProgresBarDownloaded.setProgress((int)(((float)mTotalPituresDownloaded / mVideoArrayList.size()) * 100) );
			}
		}
	}
	
	/**
	 * Downloads the thumbnails one by one into the shared video list, from the first one not yet
	 * downloaded, so a retry goes on where the failure stopped, using a bundled drawable for
	 * "N/A". A null stream or an undecodable image ends the task with false, as does any
	 * exception. Whatever is stored before a failure stays in the list.
	 */
	class InitGalPicLoadBackground extends AsyncTask<Void, Void, Boolean>
	{
		@Override
		protected Boolean doInBackground(Void... params)
		{
			try
			{
				for(int i = mTotalPituresDownloaded;i < mVideoArrayList.size() && !isCancelled();i++)
				{
					System.out.println("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++"+mVideoArrayList.get(i).getPhotoUrl());
					String tempString=mVideoArrayList.get(i).getPhotoUrl();
					System.out.println("TempString========================="+tempString);
					Bitmap mBitmap ;
					if(tempString.equals("N/A")){
						  mBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.videos_on)).getBitmap();
						  Log.d("INFO", tempString);
						}
					else
					{
						InputStream is = (InputStream) new URL(mVideoArrayList.get(i).getPhotoUrl()).getContent();
						 if(is == null)
						 return false;
						 mBitmap = BitmapFactory.decodeStream(is);
						 is.close();
						 if(mBitmap == null || isCancelled())
						 return false;
					}

					// The bitmap is stored before the counter is incremented, so when the
					// foreground task sees the new count, that video's bitmap is already in place.
					Video mVideo = mVideoArrayList.get(i);
					mVideo.setPhotoBitmap(mBitmap);
					mVideoArrayList.set(i, mVideo);
					mTotalPituresDownloaded++;
					publishProgress((Void)null);
				}
				return true;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return false;
			}
		}
		
		protected void onProgressUpdate(Void... values)
		{
			super.onProgressUpdate(values);
			
			if(mGalProgresBarDownloaded!=null)
			{
				mGalProgresBarDownloaded.setProgress( (int)(((float)mTotalPituresDownloaded / mVideoArrayList.size()) * 100) );	
			}
		}
		
		/**
		 * With the gallery views present, success hides the download area and failure shows the
		 * retry button wired to onClick. Without them, failure or success is only remembered in
		 * mGalButtonRetryFlag for makeVideo to show the retry button.
		 */
		protected void onPostExecute(Boolean result)
		{
			super.onPostExecute(result);
			if(mGalProgresBarDownloaded!=null && mGalButtonRetry!=null)
			{
				if(result)
				{
					mGalRelativeLayoutDownload.setVisibility(View.GONE);
					mGalButtonRetry.setVisibility(View.INVISIBLE);
				}
				else
				{
					mGalButtonRetry.setVisibility(View.VISIBLE);
					mGalButtonRetry.setOnClickListener(MoreActivity.this);
				}
			}
			else
			{
				mGalButtonRetryFlag = true;
			}
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// The MEMBER_ID string resource must parse as an int, or onResume throws.
		mGoogleAnalyticsTracker.trackEvent("View Screen","Android","More",Integer.parseInt(getResources().getString(R.string.MEMBER_ID)));
		mGoogleAnalyticsTracker.dispatch();		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data)
	{
		// Facebook authorization returns its result through this callback; the client is null
		// until a Facebook share has started, so other results are only passed to the superclass.
		if(facebookClient!=null)
		{
			facebookClient.authorizeCallback(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
