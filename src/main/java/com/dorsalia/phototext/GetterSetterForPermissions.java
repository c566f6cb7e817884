package com.dorsalia.phototext;

/**
 * One shared, process-lifetime holder for whether the user chose "never ask again" for permission
 * prompts. The values are not persisted.
 */
public class GetterSetterForPermissions  {

	private static GetterSetterForPermissions GetterSetterForPermissions = new GetterSetterForPermissions();
	private boolean NeverAskAgain = false;
	private boolean NeverAskAgainCamera = false;

	private GetterSetterForPermissions() {}

	public static GetterSetterForPermissions getInstance(){ //returns the single shared instance
		return GetterSetterForPermissions;
	}
	
	public boolean isNeverAskAgain() {
		return NeverAskAgain;
	}

	public void setNeverAskAgain(boolean neverAskAgain) {
		NeverAskAgain = neverAskAgain;
	}


	public boolean isNeverAskAgainCamera() {
		return NeverAskAgainCamera;
	}

	public void setNeverAskAgainCamera(boolean neverAskAgainCamera) {
		NeverAskAgainCamera = neverAskAgainCamera;
	}
}
