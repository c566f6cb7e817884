/*
 * Callback contract with one method for a home press and one for a long press.
 */
package com.dorsalia.phototext;

public interface OnHomePressedListener {

    public void onHomeLongPressed();

    public void onHomePressed();

}
