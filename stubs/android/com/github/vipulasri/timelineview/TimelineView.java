/*
 * Stand-in for TimelineView (not served here): a row's marker with the line drawn above it, below
 * it or both, by the row's place in the list.
 */
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws line halves by row type, then the marker centred on top.
 */
public class TimelineView extends View {

    public static final int NORMAL = 0;
    public static final int START = 1;
    public static final int END = 2;
    public static final int ONLYONE = 3;

    private final Paint linePaint = new Paint();
    private Drawable marker;
    private int lineType = NORMAL;

    /**
     * The XML attributes reach only View: the line stays gray and 2 dp and the marker keeps its
     * intrinsic size, unlike the library, which reads these from them.
     */
    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) {
            return ONLYONE;
        } else if (position == 0) {
            return START;
        } else if (position == totalSize - 1) {
            return END;
        }
        return NORMAL;
    }

    public void initLine(int viewType) {
        lineType = viewType;
        invalidate();
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        if (lineType == NORMAL || lineType == END) {
            canvas.drawLine(centerX, 0, centerX, centerY, linePaint);
        }
        if (lineType == NORMAL || lineType == START) {
            canvas.drawLine(centerX, centerY, centerX, getHeight(), linePaint);
        }
        if (marker != null) {
            int halfWidth = marker.getIntrinsicWidth() / 2;
            int halfHeight = marker.getIntrinsicHeight() / 2;
            marker.setBounds(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
            marker.draw(canvas);
        }
    }
}
