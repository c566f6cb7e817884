package com.dorsalia.phototext;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import java.util.ArrayList;

/**
 * Hosts a stack of child screens inside one tab. A new child is shown in place of the current
 * one; back (or a child finishing) shows the previous child again, and leaves the group when
 * only the first is left.
 */
public class TabGroupActivity extends ActivityGroup {

	/**
	 * Ids of the started children in the order they were started; the last one is the child on
	 * screen.
	 */
	private ArrayList<String> childIds = new ArrayList<String>();

	public void startChildActivity(String id, Intent intent) {
		// The id is recorded only when a window came back, so childIds matches what has been
		// shown.
		Window window = getLocalActivityManager().startActivity(id, intent);
		if (window != null) {
			childIds.add(id);
			setContentView(window.getDecorView());
		}
	}

	@Override
	public void finishFromChild(Activity child) {
		LocalActivityManager manager = getLocalActivityManager();
		// With one child or none left there is nothing to go back to, so the whole group finishes.
		if (childIds.size() <= 1) {
			finish();
			return;
		}
		// Destroys and finishes the top child, then shows the one below it again.
		manager.destroyActivity(childIds.remove(childIds.size() - 1), true);
		String previous = childIds.get(childIds.size() - 1);
		setContentView(manager.getActivity(previous).getWindow().getDecorView());
	}

	@Override
	public void onBackPressed() {
		finishFromChild(getCurrentActivity());
	}
}
