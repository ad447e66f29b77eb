/*
 * Lets the user gather a list of file paths, starting from the one handed in through sAddFilePath,
 * and pack them into one zip archive. Files are added through the system picker once storage
 * access is granted, with archives and duplicate paths refused, and removed through a confirm
 * dialog. After each change the list is pushed to the adapter again and the screen switches
 * between the list and the empty text. Tapping the compress area asks for a name and shows the
 * progress dialog; one second later every listed path is zipped in the background. On success the
 * result path and mode go into static fields of DeAndCompressResultActivity before it is opened.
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
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import app.text.ObjectUtils;

import flc.ast.BaseAc;
import flc.ast.adapter.ZipAdapter;
import flc.ast.databinding.ActivityFileCompressBinding;
import flc.ast.dialog.RenameDialog;
import flc.ast.dialog.UnzipDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import stark.common.basic.utils.DialogUtil;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import ysm.cadtopdf.transfer.R;

public class FileCompressActivity extends BaseAc<ActivityFileCompressBinding> {

    /**
     * Adapter showing mAddFileList; after each change the whole list is handed back to it with
     * setList instead of the adapter being edited item by item.
     */
    private ZipAdapter mZipAdapter;
    /**
     * Paths to be zipped, in the order they were added; this is the list zipFiles receives, so
     * every entry left here ends up in the archive.
     */
    private List<String> mAddFileList;
    /**
     * Progress dialog reused for every run; its success flag is cleared before it is shown and set
     * again before each dismiss in this class.
     */
    private UnzipDialog mUnZipDialog;

    /**
     * initView reads this once and makes it the list's first entry, so it has to hold the starting
     * path before the activity opens; whatever it holds then, null included, becomes that entry.
     */
    public static String sAddFilePath;

    /**
     * Request code passed with the picker intent in onClick.
     */
    public int FILE_SELECT_CODE = 1;

    @Override
    public int onCreate() {
        return R.layout.activity_file_compress;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.containerLayout);
        mUnZipDialog = new UnzipDialog(mContext);
        mAddFileList = new ArrayList<>();
        mAddFileList.add(sAddFilePath);
        mDataBinding.backImage.setOnClickListener(this);
        mDataBinding.addImage.setOnClickListener(this);
        mDataBinding.compressLayout.setOnClickListener(this);
        mDataBinding.fileList.setLayoutManager(new LinearLayoutManager(mContext));
        mZipAdapter = new ZipAdapter();
        mDataBinding.fileList.setAdapter(mZipAdapter);
        mZipAdapter.setList(mAddFileList);
        mZipAdapter.setOnItemClickListener(this);
        // Registers the row close icon for child clicks routed to this activity;
        // onItemClickCallback checks for that id to start a removal.
        mZipAdapter.addChildClickViewIds(R.id.ivClose);
        mZipAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        // Shows the list when the adapter holds at least one path and the empty text otherwise;
        // the same check runs again after each add and each removal.
        if (!ObjectUtils.isNullOrEmpty(mZipAdapter.getData())) {
            mDataBinding.fileList.setVisibility(View.VISIBLE);
            mDataBinding.noDataText.setVisibility(View.GONE);
        } else {
            mDataBinding.fileList.setVisibility(View.GONE);
            mDataBinding.noDataText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // A click that comes too soon after the previous one is dropped entirely.
        if (!FastClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.ivBack:
                    onBackPressed();
                    break;
                case R.id.ivAdd:
                    // The picker opens only after all-files storage access is granted; the
                    // description string explains the request while asking.
                    StkPermissionHelper.reqManageExternalStoragePermission()
                            .reqPermissionDesc(getString(R.string.permission_hint20))
                            .callback(new StkPermissionHelper.ACallback() {
                                @Override
                                public void onGranted() {
                                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                    // Any MIME type, and only openable content, so the picked item
                                    // can be resolved to a file afterwards.
                                    intent.setType("*/*");
                                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                                    // If no app can handle the chooser, the exception is swallowed
                                    // and nothing happens.
                                    try {
                                        startActivityForResult(
                                            Intent.createChooser(intent, "Select a File to Upload"),
                                            FILE_SELECT_CODE);
                                    } catch (ActivityNotFoundException ignored) {
                                    }
                                }
                            })
                            .request();
                    break;
                default:
                    super.onClick(v);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick is handled; a cancelled picker leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            if (uri != null) {
                // The content URI is turned into a File; when that fails, nothing is added and no
                // message is shown.
                File pickedFile = UriUtils.uri2File(uri);
                if (pickedFile == null) {
                    return;
                }
                String path = pickedFile.getAbsolutePath();
                // Archives cannot be compressed again
                if (path.toLowerCase(Locale.ROOT).endsWith(".zip") ||
                    path.toLowerCase(Locale.ROOT).endsWith(".rar")) {
                    // Lowercasing with the root locale means 'Data.ZIP' is refused just like
                    // 'data.zip'.
                    ToastUtils.showShort(R.string.no_support_compress_text);
                } else {
                    boolean need2Add = true;
                    // Plain string comparison, so the same file reached through a different path
                    // string counts as new.
                    for (String addedPath : mAddFileList) {
                        if (path.equals(addedPath)) {
                            need2Add = false;
                        }
                    }
                    if (!need2Add) {
                        ToastUtils.showShort(R.string.file_no_add_hint);
                    } else {
                        // The new path goes to the end of the list, then the whole list is pushed
                        // to the adapter again and visibility is checked again.
                        mAddFileList.add(path);
                        mZipAdapter.setList(mAddFileList);
                        if (!ObjectUtils.isNullOrEmpty(mZipAdapter.getData())) {
                            mDataBinding.fileList.setVisibility(View.VISIBLE);
                            mDataBinding.noDataText.setVisibility(View.GONE);
                        } else {
                            mDataBinding.fileList.setVisibility(View.GONE);
                            mDataBinding.noDataText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClickCallback(View view) {
        // Only the compress area is handled here; an empty list shows a hint, so the naming dialog
        // opens only when there is something to zip.
        if (view.getId() == R.id.llCompress) {
            if (!ObjectUtils.isNullOrEmpty(mAddFileList)) {
                showRenameDialog();
            } else {
                ToastUtils.showShort(R.string.no_add_file_to_compress_hint);
            }
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view,
        int position) {
        // Only the close icon removes a row, and only after the user confirms; the tapped position
        // is captured and later used as the index into mAddFileList.
        if (view.getId() == R.id.ivClose) {
            DialogUtil.asConfirm(mContext, getString(R.string.prompt_text_hint),
                getString(R.string.delete_hint),
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Removal by index relies on the adapter rows and mAddFileList being in
                        // the same order.
                        mAddFileList.remove(position);
                        mZipAdapter.setList(mAddFileList);
                        if (!ObjectUtils.isNullOrEmpty(mZipAdapter.getData())) {
                            mDataBinding.fileList.setVisibility(View.VISIBLE);
                            mDataBinding.noDataText.setVisibility(View.GONE);
                        } else {
                            mDataBinding.fileList.setVisibility(View.GONE);
                            mDataBinding.noDataText.setVisibility(View.VISIBLE);
                        }
                    }
                }).show();
        }
    }

    /**
     * The chosen name reaches compressFiles only after the progress dialog is on screen, not
     * straight from the naming dialog.
     */
    private void showRenameDialog() {
        RenameDialog renameDialog = new RenameDialog(mContext);
        renameDialog.setListener(new RenameDialog.RenameListener() {
            @Override
            public void onRename(String fileName) {
                mUnZipDialog.success = false;
                mUnZipDialog.show();
                // The bar starts at a random value from 0 to 54 out of 100 and jumps to 100 only
                // when zipping succeeds.
                mUnZipDialog.sbProgress.setMax(100);
                mUnZipDialog.sbProgress.setProgress(new Random().nextInt(55));
                // Zipping starts one second later through the bar's handler, so the dialog is
                // visible before the work begins.
                mUnZipDialog.sbProgress.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        compressFiles(fileName);
                    }
                }, 1000);
            }
        });
        renameDialog.show();
    }

    /**
     * doBackground builds the archive and emits the outcome; accept reacts to that outcome and
     * always closes the progress dialog.
     */
    private void compressFiles(String fileName) {
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            // Set in doBackground and read in accept, so the result screen gets the same path that
            // was written.
            public String resultPath;

            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // For the name 'report' this gives <external-first files
                // dir>/zipFolder/report.zip.
                resultPath = PathUtils.getFilesPathExternalFirst() + "/zipFolder" + "/" + fileName + ".zip";
                // The zip is written straight into zipFolder, which must exist first.
                FileUtils.createOrExistsDir(PathUtils.getFilesPathExternalFirst() + "/zipFolder");
                try {
                    // zipFiles reports success as a Boolean, which becomes the single emitted
                    // value; an IOException is rethrown unchecked and no value is emitted.
                    emitter.onNext(ZipUtils.zipFiles(mAddFileList, resultPath));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void accept(Boolean result) {
                // A null result is handled the same way as a failure.
                if (result != null && result) {
                    mUnZipDialog.success = true;
                    mUnZipDialog.sbProgress.setProgress(100);
                    // The result screen reads its mode and path from these statics, so both are
                    // set before it starts.
                    DeAndCompressResultActivity.sCompressType = true;
                    DeAndCompressResultActivity.sResultPath = resultPath;
                    startActivity(DeAndCompressResultActivity.class);
                } else {
                    ToastUtils.showShort(R.string.no_compress_hint);
                }
                // The dialog is closed whether zipping worked or not.
                mUnZipDialog.success = true;
                mUnZipDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog may still be open if the activity ends during a run, so it is closed here
        // with the flag set first.
        if (mUnZipDialog != null) {
            mUnZipDialog.success = true;
            mUnZipDialog.dismiss();
        }
    }
}
