/*
 * Plays one video with a visible title, a back button, touch gestures and a fullscreen toggle. The
 * caller sets the static videoPlayUrl and videoPlayTitle before starting it, and initView reads
 * them once to set up the player and start playback. onPause and onResume pause and resume the
 * player. The fullscreen button goes through OrientationHelper, and a playback error toasts and
 * leaves the screen.
 */
package flc.ast.activity;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityVideoPreviewBinding;

import l3.PlayerManager;

import o3.VideoCallback;

import w3.OrientationHelper;

import ysm.cadtopdf.transfer.R;

public class VideoPreviewActivity extends BaseAc<ActivityVideoPreviewBinding> implements VideoCallback {
    private StandardGSYVideoPlayer videoPlayer;
    /**
     * Static hand-off fields that must be set before the activity starts, because initView reads
     * them only once.
     */
    public static String videoPlayUrl;
    public static String videoPlayTitle;
    public OrientationHelper orientationUtils;

    @Override
    public int onCreate() {
        return R.layout.activity_video_preview;
    }

    @Override
    public void initView() {
        videoPlayer = mDataBinding.videoPlayer;
        videoPlayer.setUp(videoPlayUrl, true, null, videoPlayTitle);

        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        // OrientationHelper is built from this activity and the player. The fullscreen button's
        // click listener is set to call its toggleFullScreen.
        orientationUtils = new OrientationHelper(this, videoPlayer, null);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.toggleFullScreen();
            }
        });

        // Enables the player's touch gestures.
        videoPlayer.setIsTouchWiget(true);
        // The player's back button goes through this activity's onBackPressed, so the callback is
        // cleared there as well.
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        videoPlayer.startPlayLogic();
        videoPlayer.setVideoAllCallBack(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses on every onPause without checking the play state first, unlike
        // VideoFormatActivity.
        videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared player is released only here; onPause and onResume only pause and resume
        // it.
        PlayerManager.release();
    }

    @Override
    public void onBackPressed() {
        // The player callback is cleared before finishing, so the player no longer calls back into
        // this activity. onPlayError also ends here through onBackPressed.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    /**
     * Only onPlayError needs handling; the other player events are left empty.
     */
    @Override
    public void onStartPrepared(String url, Object... objects) {

    }

    @Override
    public void onPrepared(String url, Object... objects) {

    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {

    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    @Override
    public void onClickStop(String url, Object... objects) {

    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickResume(String url, Object... objects) {

    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {

    }

    @Override
    public void onAutoComplete(String url, Object... objects) {

    }

    @Override
    public void onComplete(String url, Object... objects) {

    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {

    }

    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {

    }

    /**
     * A playback error shows a toast and closes the screen through onBackPressed, which also
     * clears the player callback.
     */
    @Override
    public void onPlayError(String url, Object... objects) {
        ToastUtils.showShort(R.string.error);
        onBackPressed();
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {

    }

    public void onEnterSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {

    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {

    }
}
