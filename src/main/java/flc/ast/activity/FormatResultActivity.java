/*
 * Shows a converted result file whose path comes from the "data" extra, with an icon chosen by
 * whether it is audio or video. Preview hands the path to VideoPreviewActivity, and save copies
 * the file to public storage, finishes the matching format screen and then leaves this one.
 */
package flc.ast.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityFormatResultBinding;

import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.MimeUtils;

import ysm.cadtopdf.transfer.R;

public class FormatResultActivity extends BaseAc<ActivityFormatResultBinding> {

    /**
     * Path from the "data" extra; if it is empty, initView leaves the screen.
     */
    private String mResultPath;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        getStartEvent5(mDataBinding.containerLayout);

        mResultPath = getIntent().getStringExtra("data");
        if (TextUtils.isEmpty(mResultPath)) {
            onBackPressed();
            return;
        }

        mDataBinding.nameText.setText(FileUtils.getFileName(mResultPath));
        // Only audio and video change the icon; any other file keeps the layout's default.
        if (MimeUtils.isAudioMimeType(mResultPath)) {
            mDataBinding.iconImage.setImageResource(R.drawable.ayinpinwenjian);
        } else if (MimeUtils.isVideoMimeType(mResultPath)) {
            mDataBinding.iconImage.setImageResource(R.drawable.ashipinwenj);
        }

        mDataBinding.backImage.setOnClickListener(this);
        mDataBinding.saveImage.setOnClickListener(this);
        mDataBinding.previewImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ivBack) {
            onBackPressed();
        } else if (id == R.id.ivPreview) {
            // These static fields carry the title and path to VideoPreviewActivity, so they are
            // set before it starts; audio results go the same way.
            VideoPreviewActivity.videoPlayTitle = FileUtils.getFileName(mResultPath);
            VideoPreviewActivity.videoPlayUrl = mResultPath;
            startActivity(VideoPreviewActivity.class);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ivSave) {
            // Only audio or video results are saved; for any other file the method returns without
            // leaving.
            Class<? extends Activity> activity = null;
            if (MimeUtils.isAudioMimeType(mResultPath)) {
                activity = AudioFormatActivity.class;
                FileP2pUtil.copyPrivateAudioToPublic(mContext, mResultPath);
                ToastUtils.showShort(getString(R.string.save_success));
            } else if (MimeUtils.isVideoMimeType(mResultPath)) {
                activity = VideoFormatActivity.class;
                FileP2pUtil.copyPrivateVideoToPublic(mContext, mResultPath);
                ToastUtils.showShort(getString(R.string.save_success));
            } else {
                return;
            }
            // Finishes the format screen that matches the file's type, then leaves this one too.
            ActivityUtils.finishActivity(activity);
            onBackPressed();
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_format_result;
    }
}
