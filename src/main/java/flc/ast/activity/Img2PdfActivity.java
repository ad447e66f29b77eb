/*
 * Lets the user tick images from a device album list and combine them into one PDF, and also
 * converts a PDF chosen in a file picker into images. getData fills mAlbumAdapter in a callback,
 * so initView must already have created the adapter, dialog and list. Item taps toggle each
 * entry's checked flag and keep mPhotoList in step with it. tvSelector passes that list to
 * PdfUtil.img2Pdf. Both conversions share one progress dialog and, on success, open
 * ChangeResultActivity: a PDF path goes through its static fields, and image paths go in an Intent
 * extra.
 */
package flc.ast.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.pdf.lib.model.IPdf2ImgListener;
import com.valtaza.pdf.lib.model.IPdfCreateListener;
import com.valtaza.pdf.lib.model.PdfUtil;

import app.text.ObjectUtils;

import flc.ast.BaseAc;
import flc.ast.adapter.PhotoAlbumAdapter;
import flc.ast.databinding.ActivityImg2PdfBinding;
import flc.ast.dialog.UnzipDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import loader.VideoLoader;

import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import ysm.cadtopdf.transfer.R;

/**
 * 图片转PDF
 */
public class Img2PdfActivity extends BaseAc<ActivityImg2PdfBinding> {

    /**
     * Request code for the picker opened from ivOutPut. onActivityResult acts only on this code,
     * and the picked file must be a PDF.
     */
    private static final int REQ_SEL_IMG_CODE = 1;
    /**
     * Paths of the checked album items in the order they were ticked, kept in step with each
     * item's checked flag by onItemClickCallback.
     */
    private List<String> mPhotoList;
    private PhotoAlbumAdapter mAlbumAdapter;
    /**
     * One progress dialog reused by both conversions. It is created in initView and dismissed
     * again in onDestroy.
     */
    private UnzipDialog mTransferDialog;

    /**
     * Builds one PDF from mPhotoList, passing the current time formatted as yyyy-MM-dd HH:mm:ss as
     * the second argument.
     */
    private void img2Pdf() {
        mTransferDialog.show();
        // The bar uses a 0–100 scale. It is reset to 0, moved in onStart to a random value from 0
        // to 50 (nextInt(51) excludes 51), and set to 100 on success.
        mTransferDialog.sbProgress.setMax(100);
        mTransferDialog.sbProgress.setProgress(0);
        String currentTime = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        PdfUtil.img2Pdf(mPhotoList, currentTime, new IPdfCreateListener() {
            @Override
            public void onEnd(boolean isSuccess, String path) {
                // On success the bar shows 100 for 800 ms before the dialog closes. Both static
                // fields of ChangeResultActivity are set before startActivity so the result screen
                // sees the new path.
                if (isSuccess) {
                    mTransferDialog.sbProgress.setProgress(100);
                    mTransferDialog.sbProgress.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // success is set to true before every dismiss in this class.
                            mTransferDialog.success = true;
                            mTransferDialog.dismiss();
                            ChangeResultActivity.sPdf2ImgType = false;
                            ChangeResultActivity.sPdfPath = path;
                            startActivity(ChangeResultActivity.class);
                        }
                    }, 800);
                } else {
                    // The dialog is not dismissed on this branch; if onBackPressed closes the
                    // screen, onDestroy dismisses it.
                    ToastUtils.showShort(R.string.change_failure_text);
                    onBackPressed();
                }
            }

            @Override
            public void onStart() {
                mTransferDialog.sbProgress.setProgress(new Random().nextInt(51));
            }
        });
    }

    /**
     * Loads the album in the background with VideoLoader. The emitted list either fills
     * mAlbumAdapter or, when null or empty, hides the list and shows tvNoData.
     */
    private void getData() {
        RxUtil.create(new RxUtil.Callback<List>() {
            @Override
            public void doBackground(ObservableEmitter<List> emitter) {
                emitter.onNext(VideoLoader.loadAlbum(mContext, 1));
            }

            @Override
            public void accept(List albumItemBeans) {
                if (albumItemBeans == null || albumItemBeans.size() == 0) {
                    mDataBinding.tvNoData.setVisibility(View.VISIBLE);
                    mDataBinding.rvList.setVisibility(View.GONE);
                } else {
                    mDataBinding.tvNoData.setVisibility(View.GONE);
                    mDataBinding.rvList.setVisibility(View.VISIBLE);
                    mAlbumAdapter.setList(albumItemBeans);
                }
            }
        });
    }

    /**
     * Splits a PDF into images with the same dialog and progress steps as img2Pdf. The listener's
     * code is not read: the bar always reaches 100, and after 800 ms a null or empty path list
     * gives a toast, while a non-empty list opens ChangeResultActivity with the paths under
     * "data".
     */
    private void pdf2Img(String path) {
        mTransferDialog.show();
        mTransferDialog.sbProgress.setMax(100);
        mTransferDialog.sbProgress.setProgress(0);
        PdfUtil.pdf2Img(path, new IPdf2ImgListener() {
            @Override
            public void onEnd(int code, List<String> paths) {
                dismissDialog();
                mTransferDialog.sbProgress.setProgress(100);
                mTransferDialog.success = true;
                mTransferDialog.sbProgress.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTransferDialog.dismiss();
                        if (!ObjectUtils.isNullOrEmpty(paths)) {
                            ChangeResultActivity.sPdf2ImgType = true;
                            Intent intent = new Intent(mContext, ChangeResultActivity.class);
                            // putStringArrayListExtra needs an ArrayList, so the cast assumes
                            // PdfUtil returns one.
                            intent.putStringArrayListExtra("data", (ArrayList<String>) paths);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort(R.string.pdf_no_photo_hint);
                        }
                    }
                }, 800);
            }

            @Override
            public void onStart() {
                mTransferDialog.sbProgress.setProgress(new Random().nextInt(51));
            }
        });
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.eventContainer);
        // The photo list and dialog are created here because item taps and both conversions use
        // them without null checks.
        mPhotoList = new ArrayList<>();
        mTransferDialog = new UnzipDialog(mContext);
        mTransferDialog.success = false;
        mTransferDialog.title = getString(R.string.change_ing_text);
        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mAlbumAdapter = new PhotoAlbumAdapter();
        mDataBinding.rvList.setAdapter(mAlbumAdapter);
        mAlbumAdapter.setOnItemClickListener(this);

        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.tvSelector.setOnClickListener(this);
        mDataBinding.ivOutPut.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted pick whose URI UriUtils can turn into a File goes on; every other case
        // returns silently.
        if (resultCode != RESULT_OK) return;
        Uri returnUri = data.getData();
        if (returnUri == null) return;
        File file = UriUtils.uri2File(returnUri);
        if (file == null) return;
        String path = file.getAbsolutePath();
        if (requestCode == REQ_SEL_IMG_CODE) {
            // Lowercasing with Locale.ROOT lets a name ending in .PDF match "pdf". The picker
            // accepts any type, so this check is the only PDF filter.
            String extension = FileUtils.getFileExtension(path).toLowerCase(Locale.ROOT);
            if (extension.equals("pdf")) {//pdf转图片
                pdf2Img(path);
            } else {
                ToastUtils.showShort(R.string.please_choose_pdf_file_hint);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that FastClickUtil reports as too quick are dropped, back included. Other views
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
            // ivOutPut asks for the manage-external-storage permission and opens a GET_CONTENT
            // picker for any openable file only once that permission is granted.
            StkPermissionHelper.reqManageExternalStoragePermission().reqPermissionDesc(getString(R.string.permission_hint15)).callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    try {
                        startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), REQ_SEL_IMG_CODE);
                    } catch (ActivityNotFoundException ex) {
                    }
                }
            }).request();
        } else if (id == R.id.tvSelector) {
            // tvSelector needs at least one checked image; otherwise a toast asks for a selection.
            if (!ObjectUtils.isNullOrEmpty(mPhotoList)) {
                img2Pdf();
            } else {
                ToastUtils.showShort(getString(R.string.please_choose_file_first_hint));
            }
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_img2_pdf;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks and dismisses the shared dialog so it does not stay showing after the activity
        // goes away, including after a failed conversion.
        if (mTransferDialog != null) {
            mTransferDialog.success = true;
            mTransferDialog.dismiss();
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Toggles the tapped item. Unchecking removes every entry equal to its path from
        // mPhotoList, while checking appends the path once; for example, ticking A and B and then
        // unticking A leaves [B].
        if (mAlbumAdapter.getItem(position).isChecked()) {
            mAlbumAdapter.getItem(position).setChecked(false);
            Iterator<String> iterator = mPhotoList.iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                if (mAlbumAdapter.getItem(position).getPath().equals(next)) {
                    iterator.remove();
                }
            }
        } else {
            mPhotoList.add(mAlbumAdapter.getItem(position).getPath());
            mAlbumAdapter.getItem(position).setChecked(true);
        }
        // notifyDataSetChanged redraws every row so the new checked state appears.
        mAlbumAdapter.notifyDataSetChanged();
        // Both labels wrap the count in resource text; for example, with 2 picked the button reads
        // sel_size_text followed by "2)".
        mDataBinding.tvSelectCount.setText(getString(R.string.select_left_1) + mPhotoList.size() + getString(R.string.file_size_left_text));
        mDataBinding.tvSelector.setText(getString(R.string.sel_size_text) + mPhotoList.size() + ")");
    }
}
