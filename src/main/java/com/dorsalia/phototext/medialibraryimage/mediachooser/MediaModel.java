/*
 * Holds one media entry: either an arbitrary object or a url with a status, plus a flag that
 * getFlag exposes.
 */
package com.dorsalia.phototext.medialibraryimage.mediachooser;

public class MediaModel {

    Object obj;
    public String url = null;
    public boolean status = false;
    boolean flag;


    /**
     * Leaves url null and status false, the field initial values.
     */
    public MediaModel(Object obj, boolean flag) {
        this.obj = obj;
        this.flag = flag;
    }

    /**
     * Leaves obj null, so getObj returns null for entries built this way.
     */
    public MediaModel(String url, boolean status, boolean flag) {
        this.url = url;
        this.status = status;
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }

    public Object getObj() {
        return obj;
    }
}
