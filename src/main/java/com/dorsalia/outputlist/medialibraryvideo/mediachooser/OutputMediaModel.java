/*
 * Carries one row's data. The first constructor stores an arbitrary object and a flag. The second
 * stores a media URL, image id, status and flag. Fields a constructor does not set keep their
 * defaults: url null, imgId "0", status false, obj null.
 */
package com.dorsalia.outputlist.medialibraryvideo.mediachooser;

public class OutputMediaModel {

    public String url = null;
    public String imgId = "0";
    public boolean status = false;
    public Object obj;

    /**
     * Package-private with no setter, so only the constructors or same-package code can change it.
     */
    boolean flag;


    public OutputMediaModel(Object obj, boolean flag) {
        this.obj = obj;
        this.flag = flag;
    }


    /**
     * flag is what getFlag returns: true marks an ad row.
     */
    public OutputMediaModel(String mediaUrl, String imageId, boolean status, boolean flag) {
        this.url = mediaUrl;
        this.status = status;
        this.imgId = imageId;
        this.flag = flag;
    }


    public boolean getFlag() {
        return flag;
    }

    public Object getObj() {
        return obj;
    }

}
