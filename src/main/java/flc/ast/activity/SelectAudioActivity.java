/*
 * Lets the user choose one audio file, either from the device's audio list or through a file
 * picker, and opens AudioFormatActivity on it. The chosen path is passed through the static field
 * AudioFormatActivity.sAudioPath, which is set before each startActivity. Row taps keep a single
 * selection in mCurrentIndex and mChoosePath, and a PdfAdapter holds the audio rows. No conversion
 * happens here.
 */
package flc.ast.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.PdfAdapter;
import flc.ast.databinding.ActivitySelectAudioBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.List;

import stark.common.basic.media.MediaLoader;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.MimeUtils;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import ysm.cadtopdf.transfer.R;

public class SelectAudioActivity extends BaseAc<ActivitySelectAudioBinding> {

    /**
     * Request code checked in onActivityResult before the picked file is handled.
     */
    private static final int REQ_SEL_AUDIO_CODE = 1;
    /**
     * Index of the selected row. It starts at 0, so the first tap also clears the flag on row 0.
     */
    private int mCurrentIndex = 0;
    private PdfAdapter mAudioAdapter;
    /**
     * Path of the chosen row, null until a row is tapped; tvSelector checks it with
     * TextUtils.isEmpty.
     */
    private String mChoosePath;

    /**
     * Shows a loading dialog, loads audio with MediaLoader in the background, and dismisses the
     * dialog first in accept. setNewInstance gets the list even when it is null or empty, but only
     * once the adapter exists.
     */
    private void getAudioData() {
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<List>() {
            @Override
            public void accept(List audioBeans) {
                dismissDialog();
                if (audioBeans == null || audioBeans.size() == 0) {
                    mDataBinding.rvList.setVisibility(View.GONE);
                    mDataBinding.tvNoData.setVisibility(View.VISIBLE);
                    mDataBinding.tvNoData.setText(R.string.no_data);
                } else {
                    mDataBinding.rvList.setVisibility(View.VISIBLE);
                    mDataBinding.tvNoData.setVisibility(View.GONE);
                }
                if (null != mAudioAdapter) {
                    mAudioAdapter.setNewInstance(audioBeans);
                }
            }

            @Override
            public void doBackground(@NonNull ObservableEmitter<List> emitter) {
                emitter.onNext(MediaLoader.loadAudio());
            }
        });
    }

    @Override
    public void initData() {
        getAudioData();
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.eventContainer);
        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mAudioAdapter = new PdfAdapter();
        mDataBinding.rvList.setAdapter(mAudioAdapter);
        mAudioAdapter.setOnItemClickListener(this);

        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.tvSelector.setOnClickListener(this);
        mDataBinding.ivOutPut.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing URI or a URI that cannot become a File returns without
        // feedback.
        if (resultCode != RESULT_OK) return;
        Uri returnUri = data.getData();
        if (returnUri == null) return;
        File file = UriUtils.uri2File(returnUri);
        if (file == null) return;
        String path = file.getAbsolutePath();
        if (requestCode == REQ_SEL_AUDIO_CODE) {
            // The picked file is judged as audio by MimeUtils from its path; anything else gets a
            // toast instead of opening the next screen.
            if (MimeUtils.isAudioMimeType(path)) {
                AudioFormatActivity.sAudioPath = path;
                startActivity(AudioFormatActivity.class);
            } else {
                ToastUtils.showShort(R.string.please_choose_audio_file_hint);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that FastClickUtil reports as too quick are dropped, back included; other views
        // go to BaseAc's onClick.
        if (!FastClickUtil.isFastClick()) {
            if (view.getId() == R.id.ivBack) {
                onBackPressed();
            } else {
                super.onClick(view);
            }
        }
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ivOutPut) {
            // The picker opens only after the storage permission is granted, and it accepts any
            // openable file type.
            StkPermissionHelper.reqManageExternalStoragePermission().reqPermissionDesc(getString(R.string.req_audio_hint_text)).callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    try {
                        startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), REQ_SEL_AUDIO_CODE);
                    } catch (ActivityNotFoundException ex) {
                    }
                }
            }).request();
        } else if (id == R.id.tvSelector) {
            // Opens the next screen for the tapped row; without a tapped row, a toast asks for a
            // selection.
            if (!TextUtils.isEmpty(mChoosePath)) {
                AudioFormatActivity.sAudioPath = mChoosePath;
                startActivity(AudioFormatActivity.class);
            } else {
                ToastUtils.showShort(R.string.please_choose_file_first_hint);
            }
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_select_audio;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Moves the single selection; for example, going from row 0 to row 2 clears row 0, sets
        // row 2 and stores its path. The labels then change to the one-file texts.
        mAudioAdapter.getItem(mCurrentIndex).setSelected(false);
        mAudioAdapter.getItem(position).setSelected(true);
        mAudioAdapter.notifyDataSetChanged();
        mCurrentIndex = position;
        mChoosePath = mAudioAdapter.getItem(position).getPath();
        mDataBinding.tvSelectCount.setText(R.string.sel_one_file_text);
        mDataBinding.tvSelector.setText(R.string.sel_one_text);
    }
}
