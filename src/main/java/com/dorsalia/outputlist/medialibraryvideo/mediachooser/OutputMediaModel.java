package com.dorsalia.outputlist.medialibraryvideo.mediachooser;

public class OutputMediaModel {

    public String url = null;
    /**
     * Defaults to "0" when built with the Object constructor, which leaves url null and status
     * false.
     */
    public String imgId = "0";
    public boolean status = false;
    public Object obj;

    boolean flag;


    public OutputMediaModel(Object obj, boolean flag) {
        this.obj = obj;
        this.flag = flag;
    }


    /**
     * type_isImage becomes the flag that getFlag returns.
     */
    public OutputMediaModel(String mediaUrl, String imageId, boolean status, boolean type_isImage) {
        this.url = mediaUrl;
        this.status = status;
        this.imgId = imageId;
        this.flag = type_isImage;
    }


    public boolean getFlag() {
        return flag;
    }

    public Object getObj() {
        return obj;
    }

}
