// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served): a video view over Android's
// MediaPlayer (shared through l3.PlayerManager) with a back button, a title and a full-screen
// button. A tap pauses or resumes; with touch gestures on, a horizontal swipe seeks.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import l3.PlayerManager;
import o3.VideoCallback;

public class StandardGSYVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;
    private static final int STATE_AUTO_COMPLETE = 4;
    private static final int STATE_ERROR = 5;

    private final SurfaceView mSurfaceView;
    private final ImageView mBackButton;
    private final TextView mTitleTextView;
    private final ImageView mFullscreenButton;
    private MediaPlayer mPlayer;
    private VideoCallback mCallback;
    private String mUrl;
    private int mState = STATE_NORMAL;
    private boolean mLooping;
    private boolean mPauseWhenReady;
    private boolean mTouchWidget;
    private boolean mSurfaceReady;
    private float mDownX;
    private boolean mSeeking;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(this);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_media_previous);
        mBackButton.setContentDescription("back");
        top.addView(mBackButton);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(0xFFFFFFFF);
        top.addView(mTitleTextView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        mFullscreenButton.setContentDescription("full screen");
        addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /** cacheWithPlay and cachePath (caching while playing) are not supported and are ignored. */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mUrl = url;
        mTitleTextView.setText(title);
        return true;
    }

    public void startPlayLogic() {
        mPlayer = PlayerManager.newPlayer(this);
        mState = STATE_PREPARING;
        if (mCallback != null) {
            mCallback.onStartPrepared(mUrl);
        }
        MediaPlayer player = mPlayer;
        player.setOnPreparedListener(mp -> {
            if (mPauseWhenReady) {
                mState = STATE_PAUSE;
            } else {
                mp.start();
                mState = STATE_PLAYING;
            }
            if (mCallback != null) {
                mCallback.onPrepared(mUrl);
            }
        });
        player.setOnCompletionListener(mp -> {
            mState = STATE_AUTO_COMPLETE;
            if (mCallback != null) {
                mCallback.onAutoComplete(mUrl);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            onError();
            return true;
        });
        try {
            player.setDataSource(mUrl);
            player.setLooping(mLooping);
            if (mSurfaceReady) {
                player.setDisplay(mSurfaceView.getHolder());
            }
            player.prepareAsync();
        } catch (Exception e) {
            // A player reports a bad source later, not in the middle of this call.
            post(this::onError);
        }
    }

    private void onError() {
        mState = STATE_ERROR;
        if (mCallback != null) {
            mCallback.onPlayError(mUrl);
        }
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (PlayerManager.isCurrent(mPlayer)) {
            mPlayer.setLooping(looping);
        }
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public void setIsTouchWiget(boolean touchWidget) {
        mTouchWidget = touchWidget;
    }

    public void setVideoAllCallBack(VideoCallback callback) {
        mCallback = callback;
    }

    /** True from the start of preparing until completion, error or release, paused included. */
    public boolean isInPlayingState() {
        return mState == STATE_PREPARING || mState == STATE_PLAYING || mState == STATE_PAUSE;
    }

    public void onVideoPause() {
        if (mState == STATE_PREPARING) {
            mPauseWhenReady = true;
        } else if (mState == STATE_PLAYING) {
            mPlayer.pause();
            mState = STATE_PAUSE;
        }
    }

    public void onVideoResume() {
        mPauseWhenReady = false;
        if (mState == STATE_PAUSE) {
            mPlayer.start();
            mState = STATE_PLAYING;
        }
    }

    /** Releases the shared player if this view holds it. */
    public void release() {
        if (PlayerManager.isCurrent(mPlayer)) {
            PlayerManager.release();
        }
    }

    /** Called by PlayerManager when it releases this view's player. */
    public void onReleased() {
        mPlayer = null;
        mState = STATE_NORMAL;
    }

    /** Called by OrientationHelper when it enters or leaves full screen. */
    public void onFullscreenChange(boolean fullscreen) {
        if (mCallback != null) {
            if (fullscreen) {
                mCallback.onEnterFullscreen(mUrl);
            } else {
                mCallback.onQuitFullscreen(mUrl);
            }
        }
    }

    /**
     * In this stub a vertical swipe does nothing, and a tap that is not a swipe pauses or resumes;
     * the library's player instead changes volume or brightness on a vertical swipe with touch
     * gestures on, and shows or hides its controls on a tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mSeeking = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mTouchWidget && Math.abs(event.getX() - mDownX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mSeeking = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mSeeking) {
                    seekBy((event.getX() - mDownX) / getWidth());
                } else {
                    togglePause();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the play position by fraction of the whole duration (a swipe across the width). */
    private void seekBy(float fraction) {
        if (mState != STATE_PLAYING && mState != STATE_PAUSE) {
            return;
        }
        int duration = mPlayer.getDuration();
        int position = Math.max(0, Math.min(duration, mPlayer.getCurrentPosition() + Math.round(fraction * duration)));
        mPlayer.seekTo(position);
        if (mCallback != null) {
            mCallback.onTouchScreenSeekPosition(mUrl, position);
        }
    }

    private void togglePause() {
        if (mState == STATE_PLAYING) {
            onVideoPause();
            if (mCallback != null) {
                mCallback.onClickStop(mUrl);
            }
        } else if (mState == STATE_PAUSE) {
            onVideoResume();
            if (mCallback != null) {
                mCallback.onClickResume(mUrl);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (PlayerManager.isCurrent(mPlayer)) {
            mPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        if (PlayerManager.isCurrent(mPlayer)) {
            mPlayer.setDisplay(null);
        }
    }
}
