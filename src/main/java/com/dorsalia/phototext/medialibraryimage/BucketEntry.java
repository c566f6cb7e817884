/*
 * Describes a media bucket by id, name and URL, or wraps an arbitrary object, each with a flag.
 */
package com.dorsalia.phototext.medialibraryimage;

public class BucketEntry {
	public String bucketName;
	public String bucketUrl = null;
	public int bucketId;
	boolean flag;
	public Object obj;

	public BucketEntry(int id, String name, String url, boolean flag) {
		super();
		this.bucketId = id;
		this.bucketName = ensureNotNull(name);
		this.bucketUrl = url;
		this.flag=flag;
	}

	public BucketEntry(Object obj, boolean flag) {
		super();
		this.obj = obj;
		this.flag=flag;
	}

	public Object getObj() {
		return obj;
	}

	public boolean getFlag() {
		return flag;
	}

	/**
	 * Equality and hash use only bucketId. Entries built with the object constructor all keep id
	 * 0, so they compare equal to one another.
	 */
	@Override
	public int hashCode() {
		return bucketId;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof BucketEntry))
			return false;
		BucketEntry entry = (BucketEntry) object;
		return bucketId == entry.bucketId;
	}

	public static String ensureNotNull(String value) {
		// Maps null to an empty string, so the id constructor never stores a null name. The object
		// constructor leaves bucketName null.
		return value == null ? "" : value;
	}
}
