/*
 * Adds a fixed pixel gap around each grid item: space on both sides, twice that below, and space
 * above only for layout positions 0 and 1, which form the first row in a two-column grid.
 */
package com.dorsalia.phototext.medialibraryimage;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration
{
	private int space;

	public SpacesItemDecoration(int space) 
	{
		this.space = space;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view,RecyclerView parent, RecyclerView.State state) 
	{
		outRect.left = space;
		outRect.right = space;
		outRect.bottom = 2*space;
		if(parent.getChildLayoutPosition(view) == 0)
			outRect.top = space;
		else if(parent.getChildLayoutPosition(view) == 1)
			outRect.top = space;
		else
			outRect.top = 0;
	}
}
