/*
 * Home screen whose buttons each open another screen. Every handler builds a fresh Intent in the
 * shared intent field and sets the static DynamicGridViewAdapter.lastBackgroundColor to that
 * button's drawable. It then adds any extras and starts the screen. The "payload" string taken
 * from the launching intent in onCreate is forwarded only by the locations button. The services
 * and doctors buttons pass a list index that getAboutMenuIdForATitle finds in the AboutMenuItem
 * submenu by title, and they leave the extra out when no title matches.
 */
package com.NorneMex;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import com.android.locateus.LocateUs;
import com.android.soap.AboutMenuItem;
import com.android.soap.AboutSubItem;
import com.android.soap.Contact;
import com.cyvidex.generic.R;
import com.obdelin.activities.AboutActivity;
import com.obdelin.activities.Content;
import com.obdelin.activities.LocateNewActivity;
import com.obdelin.activities.MoreActivity;
import com.obdelin.activities.RequestActivity;
import com.utils.Constants;
import com.utils.DebugLog;
import com.utils.DynamicGridViewAdapter;

public class EyeDoc extends Activity {
	boolean checkdownloadedornot=false;
	TabHost.TabSpec spec;
	Resources res;
	/**
	 * Captured once in onCreate and null when the launching intent had no "payload" extra; only
	 * onRequestLocations reads it.
	 */
	String iMessage;
	/**
	 * Overwritten by every button handler, so it holds only the most recently built intent.
	 */
	Intent intent ;
	private static final String TAG = "EyeDoc";
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
	    super.onCreate(savedInstanceState);	
	    setContentView(R.layout.new_main);
	    /* Get the payload from the intent */
	    iMessage = getValuesFromIntent();
	    res = getResources() ;
      
	}
	
	/*
	 * button action functions
	 */
	public void onRequestAppointment(View v) {

		   intent = new Intent().setClass(this, RequestActivity.class);	      
		   // Static field, so the drawable chosen here outlives this activity and the last handler
		   // run wins.
		   DynamicGridViewAdapter.lastBackgroundColor = R.drawable.arrow__bar_purple;
	       if (LocateUs.getInstance().getContacts().isEmpty())
	    	   return;	// a menu without offices has no appointment to request
	       // Only the first contact's appointment value is sent, however many offices the list
	       // holds.
	       Contact mSelectedContact = LocateUs.getInstance().getContacts().get(0);
	       intent.putExtra("requestAppointment", mSelectedContact.getRequestAppointment());
	     startActivity(intent);

	}
	
	public void onRequestServices(View v) {

		
		   intent = new Intent().setClass(this, Content.class);
	       DynamicGridViewAdapter.lastBackgroundColor = R.drawable.arrow_bar_orange;
	       
	       // Returns -1 when no submenu entry under parent "1" is titled "Services", and then
	       // Content starts with no subitem extra.
	       int subItemId = getAboutMenuIdForATitle("Services");
	       if (subItemId != -1) {
	         intent.putExtra(Constants.START_SUBITEM_KEY, subItemId);
	       }
	       startActivity(intent);

		
	}
	
	public void onRequestDoctors(View v) {

		
		   intent = new Intent().setClass(this, Content.class);	
	       DynamicGridViewAdapter.lastBackgroundColor = R.drawable.arrow_bar_pink;
	   
	       int subItemId = -1;   
	       // Titles are tried in array order and the loop stops at the first hit, so earlier
	       // titles take priority; if none match, subItemId stays -1.
	       for(String drString : Constants.DoctorTitles) {
	    	   subItemId = getAboutMenuIdForATitle(drString);
	           if(subItemId != -1) {	              
	              break;
	           }
	       }
	       
	       if (subItemId != -1) {
	          intent.putExtra(Constants.START_SUBITEM_KEY, subItemId);
	       }
	       startActivity(intent);

	}
	
	public void onRequestLearning(View v) {

		   intent = new Intent().setClass(this, MoreActivity.class);	
	       DynamicGridViewAdapter.lastBackgroundColor = R.drawable.arrow_bar_blue;	
	       
	       // MoreActivity gets a String under START_SUBITEM_KEY, while Content is given an int
	       // list index under the same key.
	       intent.putExtra(Constants.START_SUBITEM_KEY, "EyeWiki");
	       startActivity(intent);

	}
	
	public void onRequestLocations(View v) {

		intent = new Intent().setClass(this, LocateNewActivity.class);	
	    DynamicGridViewAdapter.lastBackgroundColor = R.drawable.arrow_bar_green;	
	    
	  	// The extra is added only when a payload arrived, so LocateNewActivity sees no "payload"
	  	// key rather than a null value.
	  	if(iMessage != null)
	  	{
	       intent.putExtra("payload", iMessage);
	    }
	    startActivity(intent);

	}

	
	public void onAbout(View v) {

		intent = new Intent().setClass(this, AboutActivity.class);	
		DynamicGridViewAdapter.lastBackgroundColor = R.drawable.arrow_bar_red;	
		startActivity(intent);
		
	}

	public void onNews(View v) {

		intent = new Intent().setClass(this, MoreActivity.class);	
		DynamicGridViewAdapter.lastBackgroundColor = R.drawable.arrow_bar_teal;	
		intent.putExtra(Constants.START_SUBITEM_KEY, "News");
		startActivity(intent);
		
	}

	
	public void onMore(View v) {
		
		intent = new Intent().setClass(this, MoreActivity.class);
		DynamicGridViewAdapter.lastBackgroundColor = R.drawable.arrow_bar_yellow;	
		startActivity(intent);

	}

	private String getValuesFromIntent()
	{
		// Returns null when there is no intent or it carries no "payload" string extra.
		Intent iIntent = getIntent();
		String iMessage = null;
		
		if(iIntent != null)
		{
			iMessage = iIntent.getStringExtra("payload");
		}
		
		return iMessage;
	}
	

	@Override
	  public void onBackPressed() {
	    super.onBackPressed();
	    System.out.println("syo the back pressed");
	  }

	
	/**
	 * Scans the submenu from last to first and overwrites ret on every match, so with duplicate
	 * titles the lowest index wins; e.g. "Services" at 2 and 5 gives 5, then 2. Only entries whose
	 * getChildOf() is "1" count, and the value returned is a list position.
	 */
	private static int getAboutMenuIdForATitle(String key){
	       int ret = -1;
		    for (int i =  AboutMenuItem.getInstance().getLinkedListSubMenu().size() - 1; i >= 0; i--)
		    {
		      if(AboutMenuItem.getInstance().getLinkedListSubMenu().get(i).getChildOf().equals("1")){
		        String title = AboutMenuItem.getInstance().getLinkedListSubMenu().get(i).getTitle();
		        // Logs every candidate title under parent "1", not just the matching one.
		        DebugLog.Info(TAG, title);
		        if(title.equals(key))	{
		           ret = i;
		           DebugLog.Info(TAG, "found services: " + Integer.toString(ret));
		        }
		      }
		    }
		    return ret;
	 }

	
}
