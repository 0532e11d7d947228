/*
 * Paints in onDrawOver, after the rows, and adds no item offsets, so each line overlaps what lies
 * just below a row rather than sitting in a gap.
 */
package com.ixnelin.timesheetassarent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnelin.timesheetassarent.R;

/**
 * Draws a one pixel line under every row of a list.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();

    public SimpleDividerItemDecoration(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.manatee));
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Lines run from the left padding to the right padding, not across the full width.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Each attached child's current bottom is used, so lines follow rows as they scroll; a
            // child's translation from item animations is not included.
            float bottom = child.getBottom();
            c.drawRect(left, bottom, right, bottom + 1, paint);
        }
    }
}
