/*
 * Plays the video whose path is in sVideoPath, lets the user pick a target format from a
 * two-column grid, and converts the video to that format. The change button opens a rename dialog,
 * and the entered name goes through nameHasExist to clickStartConvert. clickStartConvert builds
 * the output path, shows the progress dialog and calls the shared converter. The converter's
 * callbacks move the dialog's progress bar; on success the result is copied to the output path and
 * FormatResultActivity opens with it. sVideoPath must be set before this activity starts, since
 * initView and every conversion read it.
 */
package flc.ast.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import flc.ast.BaseAc;
import flc.ast.adapter.VideoFormatAdapter;
import flc.ast.databinding.ActivityVideoFormatBinding;
import flc.ast.dialog.RenameDialog;
import flc.ast.dialog.UnzipDialog;

import java.util.List;

import l4.ConverterHolder;

import o3.VideoCallback;

import o4.ConvertCallback;

import p4.VideoConverterImpl;

import stark.common.basic.media.video.VideoFormat;
import stark.common.basic.utils.FastClickUtil;

import ysm.cadtopdf.transfer.R;

public class VideoFormatActivity extends BaseAc<ActivityVideoFormatBinding> implements VideoCallback {

    /**
     * Static hand-off of the source video path, written by the launching activity before
     * startActivity. It is read both for playback and for each conversion.
     */
    public static String sVideoPath;
    private VideoFormatAdapter mVideoFormatAdapter;
    private StandardGSYVideoPlayer mVideoPlayer;
    /**
     * Progress dialog shown while a conversion runs. It is created once in initView and reused by
     * each run.
     */
    private UnzipDialog mTransferDialog;
    private RenameDialog mRenameDialog;
    /**
     * Format position selected when the grid first loads; initData copies it into the adapter.
     */
    private int mChooseIndex;

    @Override
    public int onCreate() {
        return R.layout.activity_video_format;
    }

    @Override
    public void initView() {
        getStartEvent5(mDataBinding.container);
        mChooseIndex = 0;
        mTransferDialog = new UnzipDialog(mContext);
        // The dialog's success flag starts false here and is set to true by each path that
        // dismisses it: failure, delayed success, and onDestroy.
        mTransferDialog.success = false;
        mTransferDialog.title = getString(R.string.transfer_ing_text);
        mDataBinding.rvFormat.setLayoutManager(new GridLayoutManager(mContext, 2));
        mVideoFormatAdapter = new VideoFormatAdapter();
        mDataBinding.rvFormat.setAdapter(mVideoFormatAdapter);
        mVideoFormatAdapter.setOnItemClickListener(this);

        mVideoPlayer = mDataBinding.videoPlayer;
        // Plays sVideoPath in a loop with an empty title. The player's own back and fullscreen
        // buttons are hidden, and this activity is registered for player events so onPlayError can
        // react.
        mVideoPlayer.setUp(sVideoPath, true, null, "");
        mVideoPlayer.startPlayLogic();
        mVideoPlayer.setLooping(true);
        mVideoPlayer.getBackButton().setVisibility(View.GONE);
        mVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        mVideoPlayer.setVideoAllCallBack(this);

        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.ivChange.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mVideoFormatAdapter.selectedPosition = mChooseIndex;
        // The format list comes from the global ConverterHolder.converter. The cast throws
        // ClassCastException unless that object is a VideoConverterImpl.
        List<VideoFormat> formatList = ((VideoConverterImpl) ConverterHolder.converter).getFormatList();
        mVideoFormatAdapter.setList(formatList);
    }

    @Override
    public void onClick(View v) {
        // Same fast-click filter as the other screens; only ivBack is handled directly.
        if (!FastClickUtil.isFastClick()) {
            int id = v.getId();
            if (id == R.id.ivBack) {
                onBackPressed();
            } else {
                super.onClick(v);
            }
        }
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ivChange) {
            showNameDialog();
        }
    }

    /**
     * Builds a new RenameDialog on each tap. Its listener passes the entered name on, and the
     * dialog is dismissed before conversion starts.
     */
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
        mRenameDialog.dismiss();
        clickStartConvert(name);
    }

    /**
     * The selection lives in adapter.selectedPosition rather than in the items, so the whole list
     * is redrawn to move the highlight.
     */
    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        mVideoFormatAdapter.selectedPosition = position;
        mVideoFormatAdapter.notifyDataSetChanged();
    }

    private void clickStartConvert(String name) {
        // Returns with a hint toast when getItem gives null for the selected position.
        VideoFormat selectedFormat = mVideoFormatAdapter.getItem(mVideoFormatAdapter.selectedPosition);
        if (selectedFormat == null) {
            ToastUtils.showShort(R.string.ae_sel_format_tip);
            return;
        }

        String pureName = FileUtils.getFileNameNoExtension(name);
        // For example, the name "clip.mp4" gives the base "clip". The output then goes to the
        // external-first files directory under ChangeRecord/, named "clip" followed by the
        // format's suffix appended as-is.
        String outputPath = PathUtils.getFilesPathExternalFirst() + "/ChangeRecord/" + pureName + selectedFormat.getSuffix();
        mTransferDialog.show();
        // The bar uses a 0–100 scale and is reset at the start of each run.
        mTransferDialog.sbProgress.setProgress(0);
        mTransferDialog.sbProgress.setMax(100);

        ((VideoConverterImpl) ConverterHolder.converter).convert(sVideoPath, mVideoFormatAdapter.getItem(mVideoFormatAdapter.selectedPosition), new ConvertCallback() {
            @Override
            public void onProgress(float progress) {
                // The reported progress is scaled by 100 and rounded. For example, 0.427 becomes
                // Math.round(42.7) = 43 on the bar.
                mTransferDialog.sbProgress.setProgress(Math.round(progress * 100));
            }

            @Override
            public void onFailure(String msg) {
                mTransferDialog.success = true;
                mTransferDialog.dismiss();
                ToastUtils.showShort(getString(R.string.change_failure_text));
            }

            @Override
            public void onSuccess(String srcPath) {
                // The converter's output at srcPath is copied to outputPath. A failed copy is
                // routed through onFailure, so the dialog closes and the failure toast is shown.
                if (!FileUtils.copy(srcPath, outputPath)) {
                    onFailure("could not copy " + srcPath + " to " + outputPath);
                    return;
                }
                mTransferDialog.sbProgress.setProgress(100);
                // After the bar reaches 100, an 800 ms delay passes before the dialog closes and
                // FormatResultActivity opens with outputPath under the extra "data".
                mTransferDialog.sbProgress.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTransferDialog.success = true;
                        mTransferDialog.dismiss();
                        Intent intent = new Intent(mContext, FormatResultActivity.class);
                        intent.putExtra("data", outputPath);
                        startActivity(intent);
                    }
                }, 800);
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // The player is paused only when it reports a playing state.
        if (mVideoPlayer.isInPlayingState()) {
            mVideoPlayer.onVideoPause();
        }
    }

    @Override
    public void onDestroy() {
        // Playback is paused if running and the player is released. The progress dialog is then
        // dismissed with its success flag set.
        super.onDestroy();
        if (mVideoPlayer.isInPlayingState()) {
            mVideoPlayer.onVideoPause();
        }
        mVideoPlayer.release();

        if (mTransferDialog != null) {
            mTransferDialog.success = true;
            mTransferDialog.dismiss();
        }
    }

    /**
     * Player events other than onPlayError need no handling here, so these overrides are empty.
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
     * A playback error shows a toast and leaves the screen through onBackPressed.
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
