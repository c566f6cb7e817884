package com.dorsalia.outputlist.medialibraryvideo.mediachooser;

import android.content.Context;
import android.widget.ImageView;

import com.dorsalia.phototext.medialibraryimage.mediachooser.async.ImageLoadAsync;

/**
 * Shows a thumbnail of a saved picture, as ImageLoadAsync does for the gallery.
 */
public class OutputVideoLoadAsync extends ImageLoadAsync {

	/**
	 * All loading is ImageLoadAsync's; this only passes the arguments on.
	 */
	public OutputVideoLoadAsync(Context context, ImageView imageView, int width) {
		super(context, imageView, width);
	}
}
