// Stand-in for GSYVideoPlayer's GSYVideoManager (not served): the one MediaPlayer that player
// views share; a view that starts playing takes it over from the previous one.
package l3;

import android.media.MediaPlayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class PlayerManager {

    private static MediaPlayer sPlayer;
    private static StandardGSYVideoPlayer sOwner;

    /** Releases the current player and hands a new one to owner. */
    public static MediaPlayer newPlayer(StandardGSYVideoPlayer owner) {
        release();
        sPlayer = new MediaPlayer();
        sOwner = owner;
        return sPlayer;
    }

    public static boolean isCurrent(MediaPlayer player) {
        return player != null && player == sPlayer;
    }

    public static void release() {
        if (sPlayer != null) {
            sPlayer.release();
            sPlayer = null;
            sOwner.onReleased();
            sOwner = null;
        }
    }
}
