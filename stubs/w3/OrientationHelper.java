// Stand-in for GSYVideoPlayer's OrientationUtils (not served): turns the screen to landscape for
// full-screen play and back.
package w3;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationHelper {

    private final Activity activity;
    private final StandardGSYVideoPlayer player;

    /** option: orientation options; none are read, the defaults apply. */
    public OrientationHelper(Activity activity, StandardGSYVideoPlayer player, Object option) {
        this.activity = activity;
        this.player = player;
    }

    public void toggleFullScreen() {
        boolean toFull = activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        activity.setRequestedOrientation(toFull ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        player.onFullscreenChange(toFull);
    }
}
