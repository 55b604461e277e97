/*
 * Supplies the main screen's adapter view with one view per Store, labelled with the Store's
 * title. getView picks a layout per title: titles matching Constants.ListOfItemsWithIcon get an
 * icon item filled by getDrawableFromTitle, and all others get a plain row. A plain row's
 * background is the drawable last stored in lastBackgroundColor by rememberLastColor, so that call
 * must come before rows are inflated. Recycled plain rows find their label through a ViewHolder
 * kept as the view's tag.
 */
package com.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.NorneMex.NorneMex;
import com.cyvidex.generic.R;
import com.obdelin.activities.Store;

import java.util.ArrayList;

/**
 * adapter of the main screen
 */
public class DynamicGridViewAdapter extends BaseAdapter
{
    private static final String TAG = "DynamicGridViewAdapter";

	private LayoutInflater mInflater; 

    private ArrayList<Store> mTitles;
    /**
     * Static, so it is shared by every adapter instance and keeps its value across screens; only
     * rememberLastColor sets it.
     */
    public static int lastBackgroundColor;

    /**
     * Returns the icon for the first case-sensitive prefix match, checked in the order written.
     * For example, "News Articles" starts with "News" and gets news, "Promotions" shares the
     * events icon, and "Eye" matches nothing and gets generic. A null title throws
     * NullPointerException.
     */
    public static int getDrawableFromTitle(String title)
    {
        int id;
        if( title.startsWith("About") )
            id = R.drawable.about;
        else
        if( title.startsWith("Article") )
            id = R.drawable.article;
        else
        if( title.startsWith("Events") )
            id = R.drawable.events;
        else
        if( title.startsWith("Doctors") )
            id = R.drawable.doctors;
        else
        if( title.startsWith("Insurance") )
            id = R.drawable.insurance;
        else
        if( title.startsWith("Mission") )
            id = R.drawable.mission;
        else
        if( title.startsWith("More") )
            id = R.drawable.more;
        else
        if( title.startsWith("News") )
            id = R.drawable.news;
        else
        if( title.startsWith("Products") )
            id = R.drawable.products;
        else
        if( title.startsWith("Promotions") )
            id = R.drawable.events;
        else
        if( title.startsWith("Services") )
            id = R.drawable.services;
        else
        if( title.startsWith("Share") )
            id = R.drawable.share;
        else 
        if( title.startsWith("Video") )
            id = R.drawable.video;
        else
        if( title.startsWith("Office") )
        	id = R.drawable.office;
        else
        if( title.startsWith("Practice") )
        	id = R.drawable.practice;
        else
        	id = R.drawable.generic;

        DebugLog.Info( "DynamicGridViewAdapter", "getDrawableFromTitle " + title + " returned: " + Integer.toString(id));

        return id; 
    }

    /**
     * Keeps the caller's list itself, so later changes to it show once the adapter is notified.
     * Elements must be Store, or getView fails with ClassCastException.
     */
    public DynamicGridViewAdapter(Context con, ArrayList titles)
    {
		mInflater = LayoutInflater.from(con);
        mTitles = titles;
    }

    public int getCount()
    {
        return mTitles.size();
    }

    public Object getItem(int position)
    {
        return mTitles.get(position);
    }

    public long getItemId(int position)
    {
    	// The Store id must be a decimal string within long range, so "42" gives 42; any other
    	// text throws NumberFormatException.
    	return Long.parseLong( mTitles.get(position).getId() );
    }

	/**
	 * A field rather than a local, so it holds whichever holder the most recent getView call
	 * created or read.
	 */
	ViewHolder holder;
    
    public View getView(int position, View convertView, ViewGroup parent)
    {

    	String title = mTitles.get(position).getTitle();
        boolean hasDrawable = false;
        
        // A title matches when either string is a prefix of the other, so an entry "Doctor"
        // matches the title "Doctors", and the reverse also holds. The first match ends the
        // search.
        for(String v : Constants.ListOfItemsWithIcon)
            if( v.startsWith(title) || title.startsWith(v)) {
                hasDrawable = true;
                break;
            }

        // Text, image and background are set only when a view is first inflated. A recycled icon
        // view keeps what it was first given, because the reuse branch relabels only plain rows.
        if( convertView == null ) {
            if( hasDrawable ) {
                // we use a grid item for each row
                convertView = mInflater.inflate(R.layout.grid_item, null);
                TextView tv = (TextView) convertView.findViewById(R.id.grid_item_label);
                ImageView iv = (ImageView) convertView.findViewById(R.id.grid_item_image);
                tv.setText(title);
                tv.setMaxLines(2);
                iv.setBackgroundResource(getDrawableFromTitle(title));
            } else {
                // Plain rows get a ViewHolder tag below, so that on reuse the label is found
                // without another findViewById.
                convertView = mInflater.inflate(R.layout.row_no_arrow, null);
            	// screen size bits of the current configuration
            	int screenSize = (NorneMex.getAppContext().getResources().getConfiguration().screenLayout &
            	        Configuration.SCREENLAYOUT_SIZE_MASK);
                
                // Only a default case exists, so every screen size gets the same row set-up.
                switch(screenSize) {
                default:
                	Context c = NorneMex.getAppContext();
                	Resources res = c.getResources();
                	// Reads lastBackgroundColor at inflate time; a recycled row keeps the
                	// background it was given then.
                	convertView.setBackgroundDrawable(res.getDrawable(lastBackgroundColor));
                	holder = new ViewHolder();
            		holder.mText = (TextView) convertView.findViewById(R.id.grid_item_label);
            		convertView.setTag(holder);

					holder.mText.setText(title);
                	break;
                }
            }
        } else { // reuse 
            // Only plain rows carry a ViewHolder tag, so only they are relabelled here.
            if( !hasDrawable )
            {
        		holder = (ViewHolder) convertView.getTag();
				holder.mText.setText(title);
            }
        }

        return convertView;
    }

    class ViewHolder{
    	TextView mText;
    }

    /**
     * Chooses the plain-row background for a title by the same first-prefix-wins order as
     * getDrawableFromTitle, but mostly with arrow bar drawables. For example, "Doctors" gives
     * arrow_bar_red, and an unmatched title such as "Office" falls back to arrow_bar_blue. Logs
     * through Log.i directly, so it logs even when DebugLog is silent.
     */
    public static void rememberLastColor(String title) {
        Log.i( "DynamicGridViewAdapter", "Remember last color: " + title );
        if( title.startsWith("About") )
        	lastBackgroundColor = R.drawable.about;
        else
        if( title.startsWith("Article") )
        	lastBackgroundColor = R.drawable.article;
        else
        if( title.startsWith("Events") )
        	lastBackgroundColor = R.drawable.events;
        else
        if( title.startsWith("Doctors") )
        	lastBackgroundColor = R.drawable.arrow_bar_red;
        else
        if( title.startsWith("Insurance") )
        	lastBackgroundColor = R.drawable.arrow_bar_blue;
        else
        if( title.startsWith("Mission") )
        	lastBackgroundColor = R.drawable.arrow_bar_blue;
        else
        if( title.startsWith("More") )
        	lastBackgroundColor = R.drawable.arrow_bar_yellow;
        else
        if( title.startsWith("News") )
        	lastBackgroundColor = R.drawable.arrow_bar_teal;
        else
        if( title.startsWith("Products") )
        	lastBackgroundColor = R.drawable.arrow_bar_blue;
        else
        if( title.startsWith("Promotions") )
        	lastBackgroundColor = R.drawable.arrow_bar_yellow;
        else
        if( title.startsWith("Services") )
        	lastBackgroundColor = R.drawable.arrow_bar_orange;
        else
        if( title.startsWith("Share") )
        	lastBackgroundColor = R.drawable.arrow_bar_green;
        else 
        if( title.startsWith("Video") )
        	lastBackgroundColor = R.drawable.arrow_bar_red;
        else
        	lastBackgroundColor = R.drawable.arrow_bar_blue;
    }
}
