/*
 * One media item, held either as an object or as a URL with a status. Each constructor leaves the
 * other fields at null or false.
 */
package com.dorsalia.phototext.mediachooser;

public class MediaModel {

	public String url = null;
	public boolean status = false;
	Object obj;

	public MediaModel(Object obj) {
		super();
		this.obj = obj;
	}

	public MediaModel(String url, boolean status) {
		super();
		this.url = url;
		this.status = status;
	}

	public Object getObj() {
		return obj;
	}

}
