/*
 * Shows the outcome of a compress or decompress run, described by the static sCompressType and
 * sResultPath fields set before launch. The layout's defaults serve the compress case; for
 * decompression, the title, icon and description are swapped. Save copies the result into a "temp"
 * folder under the external-first files path, toasts that destination, closes this screen and
 * finishes the matching source activity.
 */
package flc.ast.activity;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityDeAndCompressResultBinding;

import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.FileP2pUtil;

import ysm.cadtopdf.transfer.R;

public class DeAndCompressResultActivity extends BaseAc<ActivityDeAndCompressResultBinding> {

    public static boolean sCompressType;
    public static String sResultPath;

    @Override
    public int onCreate() {
        return R.layout.activity_de_and_compress_result;
    }

    @Override
    public void initView() {
        getStartEvent5(mDataBinding.contentContainer);
        mDataBinding.nameText.setText(FileUtils.getFileName(sResultPath));
        // Only the decompress case changes views; the compress case relies on the layout as
        // inflated.
        if (!sCompressType) {
            mDataBinding.titleText.setText(R.string.decompress_success_hint);
            mDataBinding.iconImage.setImageResource(R.drawable.awenjianj);
            mDataBinding.descText.setText(R.string.decompress_desc_hint);
        }
        mDataBinding.backImage.setOnClickListener(this);
        mDataBinding.saveImage.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivSave:
                // The destination keeps the result's file name: a result ending in "a.zip" goes to
                // "/temp/a.zip" under the external-first files path. The toast repeats the same
                // path.
                FileP2pUtil.copyToPrivate(UriUtils.file2Uri(FileUtils.getFileByPath(sResultPath)), PathUtils.getFilesPathExternalFirst() + "/temp/" + FileUtils.getFileName(sResultPath));
                ToastUtils.showLong(getString(R.string.save_left) + PathUtils.getFilesPathExternalFirst() + "/temp/" + FileUtils.getFileName(sResultPath) + getString(R.string.save_right_text));
                onBackPressed();
                // The source screen to finish depends on the mode: FileCompressActivity after
                // compressing, FileDecompressActivity after decompressing.
                ActivityUtils.finishActivity(sCompressType ? FileCompressActivity.class : FileDecompressActivity.class);
                break;
        }
    }
}
