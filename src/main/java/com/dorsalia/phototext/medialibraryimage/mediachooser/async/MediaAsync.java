package com.dorsalia.phototext.medialibraryimage.mediachooser.async;

import android.os.AsyncTask;

/**
 * Base of the gallery's background loads; they run on AsyncTask's THREAD_POOL_EXECUTOR so that
 * many thumbnails load at once.
 */
public abstract class MediaAsync<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
