// Stand-in for the bottom track view library (not served): the listener of its track view
// (BottomTrackView), kept under the name its callers use. Times are in milliseconds.
package com.banshengyanyu.bottomtrackviewlib;

public class a_2 {

    public interface a_3 {
        /** A range handle was dragged: the selected range is now startTime to endTime. */
        void a(long startTime, long endTime);

        /** The play cursor was dragged to curTime. */
        void b(long curTime);

        /** The track was tapped at curTime. */
        void c(long curTime);
    }
}
