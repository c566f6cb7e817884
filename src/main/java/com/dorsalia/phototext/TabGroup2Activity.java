/*
 * A tab group whose first child is AuthorsActivity, started under that id after the base onCreate
 * has run.
 */
package com.dorsalia.phototext;

import android.content.Intent;
import android.os.Bundle;

public class TabGroup2Activity extends TabGroupActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		startChildActivity("AuthorsActivity", new Intent(this,AuthorsActivity.class));
		
	}
}
