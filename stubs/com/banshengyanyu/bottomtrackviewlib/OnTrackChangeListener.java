// Stand-in for the bottom track view library (not served): the listener of its track view
// (BottomTrackView). Times are in milliseconds.
package com.banshengyanyu.bottomtrackviewlib;

public interface OnTrackChangeListener {
    /** A range handle was dragged: the selected range is now startTime to endTime. */
    void onRangeChanged(long startTime, long endTime);

    /** The play cursor was dragged to curTime. */
    void onCursorMoved(long curTime);

    /** The track was tapped at curTime. */
    void onTrackTapped(long curTime);
}
