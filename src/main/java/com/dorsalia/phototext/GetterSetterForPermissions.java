/*
 * Keeps two permission-dialog flags, one general and one for the camera, in one eagerly created
 * instance shared through getInstance. Both start false and live only in memory.
 */
package com.dorsalia.phototext;

public class GetterSetterForPermissions  {

	private static GetterSetterForPermissions instance = new GetterSetterForPermissions();
	private boolean neverAskAgain = false;
	private boolean neverAskAgainCamera = false;

	private GetterSetterForPermissions() {}

	public static GetterSetterForPermissions getInstance(){ //returns the single shared instance
		return instance;
	}
	
	public boolean isNeverAskAgain() {
		return neverAskAgain;
	}

	public void setNeverAskAgain(boolean neverAskAgain) {
		this.neverAskAgain = neverAskAgain;
	}


	public boolean isNeverAskAgainCamera() {
		return neverAskAgainCamera;
	}

	public void setNeverAskAgainCamera(boolean neverAskAgainCamera) {
		this.neverAskAgainCamera = neverAskAgainCamera;
	}
}
