/*
 * Feeds a list view with one row per Contact, and each row shows only the contact's title. Rows
 * are reused through the view's tag, where a Holder keeps the title TextView so that a recycled
 * row skips the findViewById lookup. The adapter reads from the list it was given and never copies
 * it.
 */
package com.android.locateus;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.NorneMex.NorneMex;
import com.android.soap.Contact;
import com.cyvidex.generic.R;
import com.utils.DebugLog;
import com.utils.DynamicGridViewAdapter;

import java.util.ArrayList;

/**
 * <p>
 * extends BaseAdapter
 * </p>
 */
public class LocateUsNewMainLstViewAdapter extends BaseAdapter {
	private static final String TAG = "LocateUsNewMainLstViewAdapter";
	/**
	 * Set once in the constructor. A null list here makes getCount throw a NullPointerException.
	 */
	private ArrayList<Contact> mContacts;

	private LayoutInflater mLayoutInflater;
	private Holder mHolder;

	/**
	 * <p> Create Constructor for LocateUsNewMainLstViewAdapter
	 * 
	 * @param iContext
	 *            - Context
	 * @param iContacts
	 *            - ArrayList
	 */
	public LocateUsNewMainLstViewAdapter(Context iContext, ArrayList<Contact> iContacts) {
		if (mContacts != null) {
			mContacts.clear();
		}
		// Keeps the caller's list itself, so changes the caller makes to it show up after the
		// adapter is told the data changed.
		mContacts = iContacts;
		mLayoutInflater = LayoutInflater.from(iContext);
	}

	 /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
	@Override
	public int getCount() {
		return mContacts.size();
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int iPosition) {
		return mContacts.get(iPosition);
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int iPosition) {
		// The row position doubles as the item id, so ids are not stable if the list is reordered.
		return iPosition;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int iPosition, View iConvertView, ViewGroup iParent) {
		Resources res = NorneMex.getAppContext().getResources();
		View mView = null;
		if (iConvertView == null) {
			// A new row is inflated only when there is no view to recycle. The background comes
			// from the value of DynamicGridViewAdapter.lastBackgroundColor at that moment, so
			// recycled rows keep the background they were first given.
			mView = mLayoutInflater.inflate(R.layout.row_no_arrow, null);
			mView.setBackgroundDrawable(res.getDrawable(DynamicGridViewAdapter.lastBackgroundColor));
			// mHolder is a shared field that is overwritten on every call. It is only meaningful
			// during the current getView call.
			mHolder = new Holder();
			mHolder.mLocationName = (TextView) mView.findViewById(R.id.grid_item_label);
			mView.setTag(mHolder);
		} else {
			mView = iConvertView;
			// Recycled rows always come from this adapter, so their tag holds the Holder set when
			// the row was inflated.
			mHolder = (Holder) mView.getTag();
		}
		// The title is read fresh on every call, so a recycled row always shows the contact at its
		// new position.
		String title = mContacts.get(iPosition).getTitle();
		DebugLog.Info(TAG, "Contact nr." + Integer.toString(iPosition) + ":" + title);
		mHolder.mLocationName.setText(title);
		return mView;
	}

	/**
	 * <p> Holds the view references of a row
	 * </p>
	 */
	class Holder {
		TextView mLocationName;

	}
}
