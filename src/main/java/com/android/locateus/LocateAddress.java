/*
 * Holds one postal address as six separate text parts: two street lines, city, state, zip and
 * country. Every part starts as null, and each setter stores the value it is given without
 * checking it. So a caller has to expect null from any getter whose setter was never called.
 */
package com.android.locateus;

public class LocateAddress {

    /**
     * Null until setLine1 is called. Null or empty values are stored as given.
     */
    private String mLine1 = null;
    private String mLine2 = null;
    private String mState = null;
    private String mCity = null;
    private String mZip = null;
    /**
     * Has the same null default as the other parts. Unlike them, its setter and getter come in
     * getter-then-setter order.
     */
    private String mCountry = null;

    /**
     * Set Address Line 1
     * 
     * @param iLine
     *            value for mLine1
     */
    public void setLine1(String iLine) {
        mLine1 = iLine;
    }

    /**
     * Get Address Line 1
     * 
     * @return String
     */
    public String getLine1() {
        return mLine1;
    }

    /**
     * Set Address Line 2
     * 
     * @param iLine
     *            value for mLine2
     */
    public void setLine2(String iLine) {
        mLine2 = iLine;
    }

    /**
     * Get Address Line 2
     * 
     * @return String
     */
    public String getLine2() {
        return mLine2;
    }

    /**
     * Set state
     * 
     * @param iState
     *            value for mState
     */
    public void setState(String iState) {
        mState = iState;
    }

    /**
     * Get state
     * 
     * @return String
     */
    public String getState() {
        return mState;
    }

    /**
     * Set city
     * 
     * @param iCity
     *            value for mCity
     */
    public void setCity(String iCity) {
        mCity = iCity;
    }

    /**
     * Get city
     * 
     * @return String
     */
    public String getCity() {
        return mCity;
    }

    /**
     * Set zip
     * 
     * @param iZip
     *            value for mZip
     */
    public void setZip(String iZip) {
        mZip = iZip;
    }

    /**
     * Get zip
     * 
     * @return String
     */
    public String getZip() {
        return mZip;
    }

    /**
     * Get Country
     * 
     * @return value of mCountry
     */
    public String getCountry() {
        return mCountry;
    }

    /**
     * Set Country
     * 
     * @param iCountry
     *            value for mCountry
     */
    public void setCountry(String iCountry) {
        this.mCountry = iCountry;
    }

}
