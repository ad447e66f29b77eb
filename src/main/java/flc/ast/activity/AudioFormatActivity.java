/*
 * Plays one audio file, named by the static sAudioPath, and converts it to a format picked from a
 * two-column grid. initView starts playback and builds the format list. The player reports back
 * through onUpdatePlayTime and onPlayChange, which drive the time label, the seek bar and two
 * animations. A conversion runs ivChange, then the rename dialog, then nameHasExist, then
 * clickStartConvert, which passes the file to EpEditor and shows progress in mTransferDialog.
 * sAudioPath must be set before this activity starts, because initView plays it and
 * clickStartConvert reads it as the source.
 */
package flc.ast.activity;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.AudioFormatAdapter;
import flc.ast.databinding.ActivityAudioFormatBinding;
import flc.ast.dialog.RenameDialog;
import flc.ast.dialog.UnzipDialog;

import java.util.ArrayList;
import java.util.List;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.FastClickUtil;

import ysm.cadtopdf.transfer.R;

public class AudioFormatActivity extends BaseAc<ActivityAudioFormatBinding> implements IAudioPlayer.IListener {

    /** Formats a play time as mm:ss; UTC, so that no time zone shifts it. */
    private static final SimpleDateFormat DURATION_FORMAT = new SimpleDateFormat("mm:ss");

    static {
        DURATION_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private AudioFormatAdapter mFormatAdapter;
    /**
     * Created in initView; the lifecycle methods still check it for null before each use.
     */
    public IAudioPlayer mAudioPlayer;

    /**
     * Source path for both playback and conversion; callers assign it before launching this
     * activity.
     */
    public static String sAudioPath;
    /**
     * One progress dialog is reused for each conversion, and success is set to true before every
     * dismiss.
     */
    private UnzipDialog mTransferDialog;
    private RenameDialog mRenameDialog;

    /**
     * Taken from ivPlayAnim's background. It stays null when that background is not an
     * AnimationDrawable, and every use checks for that.
     */
    private AnimationDrawable mPlayAnim;
    private ObjectAnimator objectAnimator;

    @Override
    public int onCreate() {
        return R.layout.activity_audio_format;
    }

    @Override
    public void initView() {
        getStartEvent5(mDataBinding.rlContainer5);
        mTransferDialog = new UnzipDialog(mContext);
        mTransferDialog.success = false;
        mTransferDialog.title = getString(R.string.transfer_ing_text);
        if (mDataBinding.ivPlayAnim != null) {
            Drawable drawable = mDataBinding.ivPlayAnim.getBackground();
            if (drawable != null && drawable instanceof AnimationDrawable) {
                mPlayAnim = (AnimationDrawable) drawable;
            }
        }
        mDataBinding.ivPlay.setOnClickListener(this);
        // Turns ivRotate one full turn every 3000 ms and repeats without end; onPlayChange starts,
        // pauses and resumes it.
        objectAnimator = ObjectAnimator.ofFloat(mDataBinding.ivRotate, "rotation", 0, 360);
        objectAnimator.setDuration(3000);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mAudioPlayer = new AudioPlayerImpl();
        mAudioPlayer.play(sAudioPath);
        mAudioPlayer.setListener(this);
        mDataBinding.rvList.setLayoutManager(new GridLayoutManager(mContext, 2));
        mFormatAdapter = new AudioFormatAdapter();
        mDataBinding.rvList.setAdapter(mFormatAdapter);
        mFormatAdapter.setOnItemClickListener(this);
        // The first format is selected by default, so clickStartConvert has a format even if the
        // grid is never tapped.
        mFormatAdapter.selectedPosition = 0;
        mFormatAdapter.setList(loadAudioFormats());
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.ivChange.setOnClickListener(this);
        mDataBinding.sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek. Progress set by onUpdatePlayTime also calls this
                // method, and without the check it would seek back to where playback already is.
                if (fromUser) {
                    mAudioPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private List<AudioFormat> loadAudioFormats() {
        List<AudioFormat> list = new ArrayList<>();
        for (AudioFormat af : AudioFormat.values()) {
            list.add(af);
        }
        // Offers every AudioFormat value except M4A, in the enum's declared order; position 0 is
        // the default choice.
        list.remove(AudioFormat.M4A);
        return list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View v) {
        // The rename dialog, and through it a conversion, starts only from the ivChange button.
        if (v.getId() == R.id.ivChange) {
            showNameDialog();
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // A single selection is kept as an index. Redrawing the whole grid removes the highlight
        // from the previously selected item.
        mFormatAdapter.selectedPosition = position;
        mFormatAdapter.notifyDataSetChanged();
    }

    private void showNameDialog() {
        mRenameDialog = new RenameDialog(mContext);
        mRenameDialog.setListener(new RenameDialog.RenameListener() {
            @Override
            public void onRename(String name) {
                nameHasExist(name);
            }
        });
        mRenameDialog.show();
    }

    private void nameHasExist(String name) {
        // The rename dialog closes before the progress dialog opens in clickStartConvert.
        mRenameDialog.dismiss();
        clickStartConvert(name);
    }

    private void clickStartConvert(String audioName) {
        // With no format at this position, a tip is shown and no conversion starts.
        AudioFormat audioFormat = mFormatAdapter.getItem(mFormatAdapter.selectedPosition);
        if (audioFormat == null) {
            ToastUtils.showShort(R.string.ae_sel_format_tip);
            return;
        }
        // Any extension the user typed is dropped, for example "my song.mp3" becomes "my song", so
        // only the chosen format's suffix ends the file name.
        String name = FileUtils.getFileNameNoExtension(audioName);
        // The output goes to the ChangeRecord folder under PathUtils' external-first files
        // directory, named with the chosen format's suffix.
        String outPath = PathUtils.getFilesPathExternalFirst() + "/ChangeRecord/" + name + audioFormat.getSuffix();
        mTransferDialog.show();
        mTransferDialog.sbProgress.setMax(100);
        EpEditor.audioFormatConvert(sAudioPath, outPath, new OnEditorListener() {
            @Override
            public void onSuccess() {
                mTransferDialog.success = true;
                mTransferDialog.sbProgress.setProgress(100);
                // The full bar stays on screen for 800 ms before the dialog closes and the result
                // screen opens.
                mTransferDialog.sbProgress.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTransferDialog.dismiss();
                        Intent intent = new Intent(mContext, FormatResultActivity.class);
                        // FormatResultActivity receives the converted file's path under the "data"
                        // key.
                        intent.putExtra("data", outPath);
                        startActivity(intent);
                    }
                }, 800L);
            }

            @Override
            public void onFailure() {
                // A failed run deletes whatever was written to outPath, so no partial file is left
                // behind.
                FileUtils.delete(outPath);
                mTransferDialog.success = true;
                mTransferDialog.dismiss();
                ToastUtils.showShort(getString(R.string.change_failure_text));
            }

            @Override
            public void onProgress(float v) {
                // Progress arrives as a fraction, which is scaled to the bar's 0–100 range; for
                // example 0.37 becomes 37.
                mTransferDialog.sbProgress.setProgress(Math.round(v * 100));
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Repeated fast taps are ignored. ivChange is handled by super.onClick.
        if (FastClickUtil.isFastClick()) return;
        int id = view.getId();
        if (id == R.id.ivBack) {
            onBackPressed();
        } else if (id == R.id.ivPlay) {
            clickPlayPause();
        } else {
            super.onClick(view);
        }
    }

    private void clickPlayPause() {
        // Toggles playback: pause while playing, resume otherwise.
        if (mAudioPlayer == null) return;
        if (mAudioPlayer.isPlaying()) {
            mAudioPlayer.pause();
        } else {
            mAudioPlayer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses when the screen leaves the foreground and resumes in onResume.
        if (mAudioPlayer != null) {
            mAudioPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAudioPlayer != null) {
            mAudioPlayer.resume();
        }
    }

    @Override
    public void onUpdatePlayTime(int currentPos, int totalDur) {
        // Both times are in milliseconds and are formatted as mm:ss; for example 65000 becomes
        // "01:05".
        mDataBinding.tvDuration.setText(TimeUtils.millis2String(currentPos, DURATION_FORMAT) + "/" + TimeUtils.millis2String(totalDur, DURATION_FORMAT));
        // The maximum is set to the total on every update, so the bar's values are milliseconds
        // and the values passed to seekTo are milliseconds too.
        mDataBinding.sbProgress.setMax(totalDur);
        mDataBinding.sbProgress.setProgress(currentPos);
    }

    @Override
    public void onPlayChange(boolean isPlaying) {
        if (mDataBinding.ivPlay == null) return;
        if (isPlaying) {
            // Resuming keeps the rotation at the angle where it paused; the first start begins at
            // 0 degrees.
            if (objectAnimator.isPaused()) {
                objectAnimator.resume();
            } else {
                objectAnimator.start();
            }
            mDataBinding.ivPlay.setSelected(true);
            if (mPlayAnim != null) {
                mPlayAnim.start();
            }
        } else {
            objectAnimator.pause();
            mDataBinding.ivPlay.setSelected(false);
            if (mPlayAnim != null) {
                mPlayAnim.stop();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the player and dismissing the dialog here keeps the audio and the dialog from
        // outliving the activity.
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
        if (mTransferDialog != null) {
            mTransferDialog.success = true;
            mTransferDialog.dismiss();
        }
    }
}
