package com.dorsalia.outputlist.medialibraryvideo.mediachooser;

import com.dorsalia.phototext.medialibraryimage.mediachooser.async.MediaAsync;

/**
 * Base of the saved pictures' background loads, as MediaAsync is for the gallery.
 */
public abstract class OutputMediaAsync<Params, Progress, Result> extends MediaAsync<Params, Progress, Result> {
}
