/*
 * Holds one office as parsed from the SOAP answer: text fields for title, ids, flags, address and
 * coordinates, plus references to its appointment, order-contact, email and phone entries. Values
 * are set one by one through setters and read back by the screens. Nothing is checked or
 * converted, so flags stay as strings such as "false" and coordinates as text such as "39.799".
 */
package com.android.soap;

import java.util.ArrayList;

/**
 * One office of the Locations menu: its address, coordinates and contact items
 */
public class Contact
{
	private String mTitle;
	private String mAppId;
	private String mMasterId;
	private String mIsActive;
	private String mShowShare;
	private String mLine1;
	private String mLine2;
	private String mCity;
	private String mState;
	private String mZip;
	private String mCountry;
	/**
	 * Coordinates stay as the received text; the Map It screen receives exactly these strings as
	 * extras.
	 */
	private String mLatitude;
	private String mLongitude;
	private ContactInformation mContactInformation;
	private RequestAppointment mRequestAppointment;
	private Address mOrderContacts;
	private Email mEmail;
	/**
	 * Starts as an empty list rather than null, so phones can be added without a setter; entries
	 * keep the order in which they were added.
	 */
	private ArrayList<Phone> mPhones = new ArrayList<Phone>();

	public void setTitle(String title)
	{
		this.mTitle = title;
	}

	public String getTitle()
	{
		return this.mTitle;
	}

	public void setAppId(String appId)
	{
		this.mAppId = appId;
	}

	public void setMasterId(String master)
	{
		this.mMasterId = master;
	}

	public String getMasterId()
	{
		return this.mMasterId;
	}

	public void setIsActive(String ia)
	{
		this.mIsActive = ia;
	}

	public void setShowShare(String showShare)
	{
		this.mShowShare = showShare;
	}

	public String getShowShare()
	{
		return this.mShowShare;
	}

	public void setLine1(String line)
	{
		this.mLine1 = line;
	}

	public String getLine1()
	{
		return this.mLine1;
	}

	public void setLine2(String line)
	{
		this.mLine2 = line;
	}

	public String getLine2()
	{
		return this.mLine2;
	}

	public void setCity(String city)
	{
		this.mCity = city;
	}

	public String getCity()
	{
		return this.mCity;
	}

	public void setState(String state)
	{
		this.mState = state;
	}

	public String getState()
	{
		return this.mState;
	}

	public void setZip(String zip)
	{
		this.mZip = zip;
	}

	public String getZip()
	{
		return this.mZip;
	}

	public void setCountry(String country)
	{
		this.mCountry = country;
	}

	public String getCountry()
	{
		return this.mCountry;
	}

	public void setLatitude(String latitude)
	{
		this.mLatitude = latitude;
	}

	public String getLatitude()
	{
		return this.mLatitude;
	}

	public void setLongitude(String longitude)
	{
		this.mLongitude = longitude;
	}

	public String getLongitude()
	{
		return this.mLongitude;
	}

	public void setContactInformation(ContactInformation info)
	{
		this.mContactInformation = info;
	}

	public void setRequestAppointment(RequestAppointment request)
	{
		this.mRequestAppointment = request;
	}

	public RequestAppointment getRequestAppointment()
	{
		return this.mRequestAppointment;
	}

	public void setOrderContacts(Address address)
	{
		this.mOrderContacts = address;
	}

	public Address getOrderContacts()
	{
		return this.mOrderContacts;
	}

	public void setEmail(Email email)
	{
		this.mEmail = email;
	}

	public Email getEmail()
	{
		return this.mEmail;
	}

	/**
	 * Returns the list itself, not a copy. Adding or removing here changes the office, which the
	 * tests rely on to build and trim an office's phones.
	 */
	public ArrayList<Phone> getPhones()
	{
		return this.mPhones;
	}
}
