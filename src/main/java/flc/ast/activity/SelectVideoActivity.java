/*
 * Lets the user pick one video and passes its path to VideoFormatActivity. The video can come from
 * a list loaded off the device or from the system file picker. initData starts a background load
 * whose result either fills the list or shows the empty-state text. Tapping a row moves the single
 * check mark and records the path in mChoosePath, which the selector button then forwards. Both
 * routes write the static VideoFormatActivity.sVideoPath before starting that activity, so that
 * write must come first.
 */
package flc.ast.activity;

import android.app.Activity;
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
import flc.ast.adapter.PhotoAlbumAdapter;
import flc.ast.databinding.ActivitySelectVideoBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.List;

import loader.VideoLoader;

import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.MimeUtils;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import ysm.cadtopdf.transfer.R;

public class SelectVideoActivity extends BaseAc<ActivitySelectVideoBinding> {

    private PhotoAlbumAdapter mAlbumAdapter;
    /**
     * Position of the checked row. It starts at 0, so the first tap unchecks row 0 before checking
     * the tapped row.
     */
    private int mCurrentIndex = 0;
    /**
     * Path of the tapped video. It stays null until a row is tapped, and the selector button
     * checks it before navigating.
     */
    private String mChoosePath;
    /**
     * Request code that onActivityResult matches for the file picker result.
     */
    private static final int REQ_SEL_VIDEO_CODE = 1;

    @Override
    public int onCreate() {
        return R.layout.activity_select_video;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.container);
        mDataBinding.rvVideo.setLayoutManager(new LinearLayoutManager(mContext));
        mAlbumAdapter = new PhotoAlbumAdapter();
        mDataBinding.rvVideo.setAdapter(mAlbumAdapter);
        mAlbumAdapter.setOnItemClickListener(this);

        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.tvSelector.setOnClickListener(this);
        mDataBinding.ivOutPut.setOnClickListener(this);
    }

    /**
     * Keeps exactly one row checked. For example, with row 0 checked and row 3 tapped, row 0 is
     * unchecked, row 3 is checked, the whole list is redrawn and mCurrentIndex becomes 3.
     */
    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        mAlbumAdapter.getItem(mCurrentIndex).setChecked(false);
        mAlbumAdapter.getItem(position).setChecked(true);
        mAlbumAdapter.notifyDataSetChanged();
        mCurrentIndex = position;

        // Once a path is held, both labels switch to their one-file-selected strings.
        mChoosePath = mAlbumAdapter.getItem(position).getPath();
        mDataBinding.tvSelFile.setText(R.string.sel_one_file_text);
        mDataBinding.tvSelector.setText(R.string.sel_one_text);
    }

    /**
     * Loads the video list on a background thread through RxUtil. doBackground emits the loaded
     * list and accept receives it to update the views.
     */
    private void getVideoData() {
        RxUtil.create(new RxUtil.Callback() {
            @Override
            public void doBackground(ObservableEmitter emitter) {
                emitter.onNext(VideoLoader.loadAlbum(mContext, 2));
            }

            @Override
            public void accept(Object o) {
                List videoInfos = (List) o;
                // A null or empty result hides the list and shows the no-data text instead of an
                // empty list.
                if (videoInfos == null || videoInfos.size() == 0) {
                    mDataBinding.tvNoData.setVisibility(View.VISIBLE);
                    mDataBinding.rvVideo.setVisibility(View.GONE);
                } else {
                    mDataBinding.tvNoData.setVisibility(View.GONE);
                    mDataBinding.rvVideo.setVisibility(View.VISIBLE);
                    mAlbumAdapter.setList(videoInfos);
                }
            }
        });
    }

    @Override
    public void initData() {
        getVideoData();
    }

    @Override
    public void onClick(View v) {
        // Clicks that FastClickUtil reports as too quick are dropped. The back button is handled
        // here and every other view goes to the base class.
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
        if (id == R.id.ivOutPut) {
            // The picker opens only after the manage-external-storage permission is granted, with
            // the hint string given as the reason.
            StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.req_video_per_hint))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        // Any MIME type is accepted here; whether the chosen file is a video is
                        // checked later in onActivityResult.
                        intent.setType("*/*");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        try {
                            startActivityForResult(Intent.createChooser(intent,
                                "Select a File to Upload"), REQ_SEL_VIDEO_CODE);
                        } catch (ActivityNotFoundException ex) {
                            // no app can handle the file picker intent
                        }
                    }
                }).request();
        } else if (id == R.id.tvSelector) {
            // With no tapped row, mChoosePath is null or empty, so a toast asks the user to choose
            // a file first.
            if (!TextUtils.isEmpty(mChoosePath)) {
                VideoFormatActivity.sVideoPath = mChoosePath;
                startActivity(VideoFormatActivity.class);
            } else {
                ToastUtils.showShort(R.string.please_choose_file_first_hint);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early on a cancelled pick, a missing Uri, or a Uri that UriUtils cannot turn
        // into a File.
        if (resultCode != Activity.RESULT_OK) return;
        final Uri uri = data.getData();
        if (uri == null) return;
        File file = UriUtils.uri2File(uri);
        if (file == null) return;
        String path = file.getAbsolutePath();
        switch (requestCode) {
            case REQ_SEL_VIDEO_CODE:
                // The type is judged from the resolved path. A non-video file keeps the user on
                // this screen and shows a toast.
                if (MimeUtils.isVideoMimeType(path)) {
                    VideoFormatActivity.sVideoPath = path;
                    startActivity(VideoFormatActivity.class);
                } else {
                    ToastUtils.showShort(R.string.please_choose_video_file_hint);
                }
                break;
        }
    }
}
