/*
 * Holds one gallery entry: either a file path with an id and a status flag, or an arbitrary
 * payload object that getObj returns, in which case url stays null, imgId "0" and status false.
 */
package com.dorsalia.outputlist.mediachooser;

public class OutputMediaModel {
	public String url = null;
	public String imgId = "0";
	public boolean status = false;
	public Object obj=null;
	
	public OutputMediaModel(String url, String imgId, boolean status) {
		this.url = url;
		this.status = status;
		this.imgId = imgId;
	}
	public OutputMediaModel(Object obj) {
		this.obj=obj;
	}

	public Object getObj() {
		return obj;
	}

}
