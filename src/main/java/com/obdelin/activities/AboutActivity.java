/*
 * Shows the About section as a grid of sub-menu titles and opens the Content screen for the tapped
 * one. onCreate copies the matching entries of the shared AboutMenuItem sub-menu list into
 * mTitles, hands that list to the grid adapter, and wires a click handler that looks the tapped
 * label up in the same list.
 */
package com.obdelin.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.soap.AboutMenuItem;
import com.cyvidex.generic.R;
import com.utils.Constants;
import com.utils.DebugLog;
import com.utils.DynamicGridViewAdapter;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class AboutActivity extends Activity
{
	private static final String TAG = "AboutActivity";
	private GridView mGridView = null;
	private Button mBack = null;
	private AboutActivity mAboutActivity;
	private static TextView mTextViewName = null;
	private static ImageView mImageView = null;
	/**
	 * Static, so it outlives any one activity instance; onCreate clears it before refilling, so a
	 * recreated screen does not show each title twice.
	 */
	private static ArrayList<Store> mTitles = new ArrayList<Store>();
	private AboutMenuItem mAboutMenuItem = AboutMenuItem.getInstance();
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mAboutActivity = this;
		setContentView(R.layout.aboutus);
		System.out.println("about activity"+mAboutMenuItem);
		
		mGridView = (GridView) findViewById(R.id.mAboutUsGridViewShow);
		mBack = (Button) findViewById(R.id.mAboutUsBack);
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
				
			}
		});
		
		mTitles.clear();
		// Walks the sub-menu list from last to first and keeps only entries whose child-of value
		// is "1", so the grid shows them in reverse list order: with entries A, B, C all children
		// of "1", the grid reads C, B, A.
		for(int i = mAboutMenuItem.getLinkedListSubMenu().size() -1 ; i >=0; i--)
			if(mAboutMenuItem.getLinkedListSubMenu().get(i).getChildOf().equals("1"))
				mTitles.add(new Store(mAboutMenuItem.getLinkedListSubMenu().get(i).getpage_master_id(), mAboutMenuItem.getLinkedListSubMenu().get(i).getTitle()));
		
		mGridView.setAdapter(new DynamicGridViewAdapter(this, mTitles));
		mGridView.setCacheColorHint(0);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				
				Intent mIntent = new Intent(mAboutActivity,Content.class);
				mIntent.putExtra(Constants.STARTED_BY_ABOUT, true);
				// The label is read back from the tapped cell's TextView and compared with the
				// stored titles rather than using the position argument.
				String title = (String) ((TextView)arg1.findViewById(R.id.grid_item_label)).getText();
				DebugLog.Info( TAG, "Search for about activity with item: " + title);
				
				// The title extra is set only when the label matches a stored title ignoring case;
				// Content is started either way, always with STARTED_BY_ABOUT set to true.
				for (int i = 0; i < mTitles.size(); i++) {
					if (title.equalsIgnoreCase(mTitles.get(i).getTitle())) {
						mIntent.putExtra(Constants.START_SUBITEM_KEY_TITLE, title);
						DebugLog.Info( TAG, "Start about activity with item: " + title);
					}
				}
				startActivity(mIntent);
			}
			});
		
		// Check if About menu is one in list of menus to leave in one column
		for( String v: Constants.MenusToLeaveInOneColumn)
			if( v.startsWith("About") || "About".startsWith(v) )
				mGridView.setNumColumns(1);
			
				
	}
	
	/**
	 * Only finishes the activity; super.onBackPressed is not called.
	 */
	public void onBackPressed() {
		finish();
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}
}
