/*
 * Holds shared string constants: three string keys and lists of menu titles that other code
 * compares against titles it receives.
 */
package com.utils;

/**
 * a collection of constants used by the application
 */
public class Constants {

	public static final String STARTED_BY_ABOUT = "startedByAbout";
	public static final String START_SUBITEM_KEY = "startSubItem";
	public static final String START_SUBITEM_KEY_TITLE = "startSubItemKeyTitle";

	/**
	 * Empty, so the prefix check in DynamicGridViewAdapter.getView never matches and every title
	 * gets the plain row layout.
	 */
	public static final String[] ListOfItemsWithIcon = { }; // this list of services gets an icon 

	public static final String[] MenusToLeaveInOneColumn = { "Services", "Doctors", "Eye", "EyeWiki", "News", "News Articles", 
		"Products", "Promotions /Events", "Promotions", "CyviDex Wiki", "EyeWiki and Training", "Our Doctors", "Our Doctor", "About", "More"  }; // leave these in one column

	public static final String[] DoctorTitles = {
			"Doctor", "Doctors", "Our Doctors", "Our Doctors and staff", "Our Doctor"
	}; 

}
