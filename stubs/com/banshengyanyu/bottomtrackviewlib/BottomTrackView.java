// Stand-in for the bottom track view library (not served): a time line of setDuration()
// milliseconds with a selected range between two handles and a play cursor. Dragging a handle
// changes the range; dragging elsewhere moves the cursor, a tap sets it.
package com.banshengyanyu.bottomtrackviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BottomTrackView extends View {
    private static final int NONE = 0;
    private static final int START = 1;
    private static final int END = 2;
    private static final int CURSOR = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mHandleWidth;
    private OnTrackChangeListener mListener;
    private long mDuration;
    private long mStartTime;
    private long mEndTime;
    private long mPlayTime;
    private int mDragging = NONE;
    private boolean mMoved;
    private float mDownX;

    public BottomTrackView(Context context) {
        this(context, null);
    }

    public BottomTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandleWidth = 16 * getResources().getDisplayMetrics().density;
    }

    public void setListener(OnTrackChangeListener listener) {
        mListener = listener;
    }

    /** Sets the length of the time line and selects all of it. */
    public void setDuration(int duration) {
        mDuration = duration;
        mStartTime = 0;
        mEndTime = duration;
        invalidate();
    }

    public void setPlayTime(int playTime) {
        mPlayTime = playTime;
        invalidate();
    }

    public long getDuration() {
        return mDuration;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    private float timeToX(long time) {
        float usable = getWidth() - 2 * mHandleWidth;
        return mHandleWidth + (mDuration <= 0 ? 0 : usable * time / mDuration);
    }

    private long xToTime(float x) {
        float usable = getWidth() - 2 * mHandleWidth;
        if (usable <= 0) {
            return 0;
        }
        float ratio = Math.max(0f, Math.min(1f, (x - mHandleWidth) / usable));
        return Math.round(ratio * mDuration);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDuration <= 0) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toStart = Math.abs(x - timeToX(mStartTime));
                float toEnd = Math.abs(x - timeToX(mEndTime));
                if (Math.min(toStart, toEnd) <= mHandleWidth) {
                    mDragging = toStart <= toEnd ? START : END;
                } else {
                    mDragging = CURSOR;
                }
                mDownX = x;
                mMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(x - mDownX) > mHandleWidth / 4) {
                    mMoved = true;
                }
                drag(x);
                return true;
            case MotionEvent.ACTION_UP:
                drag(x);
                if (mListener != null) {
                    if (mDragging == START || mDragging == END) {
                        mListener.onRangeChanged(mStartTime, mEndTime);
                    } else if (mMoved) {
                        mListener.onCursorMoved(mPlayTime);
                    } else {
                        mListener.onTrackTapped(mPlayTime);
                    }
                }
                mDragging = NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = NONE;
                return true;
            default:
                return false;
        }
    }

    private void drag(float x) {
        long time = xToTime(x);
        if (mDragging == START) {
            mStartTime = Math.min(time, mEndTime);
        } else if (mDragging == END) {
            mEndTime = Math.max(time, mStartTime);
        } else if (mDragging == CURSOR) {
            mPlayTime = time;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        mPaint.setColor(Color.LTGRAY);
        canvas.drawRect(mHandleWidth, 0, getWidth() - mHandleWidth, height, mPaint);
        float startX = timeToX(mStartTime);
        float endX = timeToX(mEndTime);
        mPaint.setColor(0xFF90CAF9);
        canvas.drawRect(startX, 0, endX, height, mPaint);
        mPaint.setColor(0xFF1565C0);
        canvas.drawRect(startX - mHandleWidth, 0, startX, height, mPaint);
        canvas.drawRect(endX, 0, endX + mHandleWidth, height, mPaint);
        mPaint.setColor(Color.RED);
        float playX = timeToX(mPlayTime);
        canvas.drawRect(playX - 1, 0, playX + 1, height, mPaint);
    }
}
