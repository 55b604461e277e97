/*
 * Keeps one process-wide LocateUs object that holds the location screen's title, ids, flags,
 * photo, address list and contact list. getInstance builds the object lazily on first use. destroy
 * drops the static reference so that the next getInstance starts over with null fields and empty
 * lists. Callers fill the lists in place through the references that the getters return, so every
 * holder of the instance sees the same contents.
 */
package com.android.locateus;

import com.android.soap.Contact;

import java.util.ArrayList;

/** 
 * <p>Contains details of all locations</p>
 * 
 * @see LocateAddress
 * 
 */
public class LocateUs {
    public static final int MAINSCREEN=32;
    public static final int DETAILSSCREEN=23;
    //Member Attributes
    private String mTitle=null;
    private String mAppId=null;
    private String mMasterId=null;
    private String mIsActive=null;
    private String mShowShare=null;
    private String mPhoto=null;
    /**
     * Starts as an empty list rather than null, so getAddress gives a usable list until setAddress
     * replaces it.
     */
    private ArrayList<LocateAddress> mAddress = new ArrayList<LocateAddress>();
    /**
     * Has no setter. Contacts can only be added by changing the list that getContacts returns.
     */
    private ArrayList<Contact> mContacts = new ArrayList<Contact>();
    
    //Singleton class reference
    private static LocateUs mLocateUsAddress = null;
    
    /**
     * <p> Private constructor </p>
     */
    private LocateUs(){
        
    }
    
    
    /**
     * Returns the live list, not a snapshot. The list adapter keeps this reference, so later
     * changes to it appear in any list built from it.
     */
    public ArrayList<Contact> getContacts() {
        return mContacts;
    }

    /**
     * Destroys LocateUs Instance  
     * 
     */
    public void destroy(){
        // Only clears the static reference. Code that still holds the old instance keeps its data.
        // A following getInstance call returns a new object whose string fields are null and whose
        // lists are empty.
        mLocateUsAddress = null;
    }
    
    /**
     * Get LocateUs Instance
     * 
     * @return LocateUs
     */
    public static LocateUs getInstance() {
        // The instance is created on the first call and reused after that, until destroy is
        // called.
        if (mLocateUsAddress == null) {
            mLocateUsAddress = new LocateUs();
        }
        return mLocateUsAddress;
    }
    
    /**
     * Set title in the LocateUs
     * @param iTitle
     */
    public void setTitle(String iTitle){
        mTitle = iTitle;
    }
    
    /**
     * Get title in the LocateUs
     * @return title
     */
    public String getTitle(){
        return mTitle;
    }
    
    /**
     * Set Application Id
     * 
     * @param iAppId
     *            value for mAppId
     */
    public void setAppId(String iAppId) {
        mAppId = iAppId;
    }

    /**
     * Get Application Id
     * 
     * @return String
     */
    public String getAppId() {
        return mAppId;
    }

    /**
     * Set Master Id
     * 
     * @param iMaster
     *            value for mMasterId
     */
    public void setMasterId(String iMaster) {
        this.mMasterId = iMaster;
    }

    /**
     * Get Master Id
     */
    public String getMasterId() {
        return mMasterId;
    }

    /**
     * Set IsActive
     * 
     * @param iIsActive
     *            value for mIsActive
     */
    public void setIsActive(String iIsActive) {
        this.mIsActive = iIsActive;
    }

    /**
     * Get IsActive
     * 
     * @return value of mIsActive
     */
    public String getIsActive() {
        return mIsActive;
    }

    /**
     * Set ShowShare
     * 
     * @param iShowShare
     *            value for mShowShare
     */
    public void setShowShare(String iShowShare) {
        this.mShowShare = iShowShare;
    }

    /**
     * Get ShowShare
     * 
     * @return value of mShowShare
     */
    public String getShowShare() {
        return mShowShare;
    }

    /**
     * Set Address
     * 
     * @param iAddress
     *            value for mAddress
     */
    public void setAddress(ArrayList<LocateAddress> iAddress) {
        // Stores the caller's list reference itself. Later changes the caller makes to that list
        // are seen through getAddress, and passing null makes getAddress return null.
        this.mAddress = iAddress;
    }

    /**
     * Get Address
     * 
     * @return value of mAddress
     */
    public ArrayList<LocateAddress> getAddress() {
        return mAddress;
    }


    /**
     * Set Photo
     * 
     * @param iPhoto
     *            value for Photo
     */
    public void setPhoto(String iPhoto) {
        this.mPhoto = iPhoto;
    }

    /**
     * Get Photo
     * 
     * @return value of Photo
     */
    public String getPhoto() {
        return this.mPhoto;
    }
    
}
