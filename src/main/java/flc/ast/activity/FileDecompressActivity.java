/*
 * Shows the archive path handed in through sAddFilePath and extracts it into a folder the user
 * names. The add button is hidden, so the list can only shrink, through the confirm-to-remove
 * close icon. Tapping the action area opens the naming dialog and shows the progress dialog; a
 * second later the first listed path is unzipped in the background. When that yields files, the
 * output folder and decompress mode go into DeAndCompressResultActivity's static fields before it
 * is opened.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import app.text.ObjectUtils;

import flc.ast.BaseAc;
import flc.ast.adapter.ZipAdapter;
import flc.ast.databinding.ActivityFileDecompressBinding;
import flc.ast.dialog.RenameDialog;
import flc.ast.dialog.UnzipDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import stark.common.basic.utils.DialogUtil;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;

import ysm.cadtopdf.transfer.R;

public class FileDecompressActivity extends BaseAc<ActivityFileDecompressBinding> {


    private ZipAdapter mZipAdapter;
    /**
     * Holds at most the one path taken from sAddFilePath, since nothing else adds to it; only
     * index 0 is ever extracted.
     */
    private List<String> mAddFileList;
    private UnzipDialog mUnZipDialog;

    /**
     * initView reads this once as the archive to extract; whatever value it holds then becomes the
     * list's only entry.
     */
    public static String sAddFilePath;

    @Override
    public int onCreate() {
        return R.layout.activity_file_decompress;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.containerLayout);
        mUnZipDialog = new UnzipDialog(mContext);
        mAddFileList = new ArrayList<>();
        mAddFileList.add(sAddFilePath);
        mDataBinding.backImage.setOnClickListener(this);
        // This screen offers no way to add more files, unlike the compress screen.
        mDataBinding.addImage.setVisibility(View.GONE);
        mDataBinding.compressLayout.setOnClickListener(this);
        mDataBinding.fileList.setLayoutManager(new LinearLayoutManager(mContext));
        mZipAdapter = new ZipAdapter();
        mZipAdapter.hideCheck = true;
        mDataBinding.fileList.setAdapter(mZipAdapter);
        mZipAdapter.setList(mAddFileList);
        mZipAdapter.setOnItemClickListener(this);
        mZipAdapter.addChildClickViewIds(R.id.ivClose);
        mZipAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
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
        if (!FastClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.ivBack:
                    onBackPressed();
                    break;
                default:
                    super.onClick(v);
                    break;
            }
        }
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.llCompress) {
            // The naming dialog opens only while the archive is still listed; once it has been
            // removed, a hint is shown instead.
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
        if (view.getId() == R.id.ivClose) {
            DialogUtil.asConfirm(mContext, getString(R.string.prompt_text_hint),
                getString(R.string.delete_hint),
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Removal by index; with the single entry this empties the list and
                        // switches the screen to the empty text.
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

    private void showRenameDialog() {
        RenameDialog renameDialog = new RenameDialog(mContext);
        renameDialog.setListener(new RenameDialog.RenameListener() {
            @Override
            public void onRename(String fileName) {
                mUnZipDialog.success = false;
                mUnZipDialog.show();
                mUnZipDialog.sbProgress.setMax(100);
                // The bar starts at a random value from 0 to 54 out of 100 and jumps to 100 only
                // when extraction yields files.
                mUnZipDialog.sbProgress.setProgress(new Random().nextInt(55));
                // Extraction starts one second later through the bar's handler, so the dialog is
                // visible before the work begins.
                mUnZipDialog.sbProgress.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        decompressFile(fileName);
                    }
                }, 1000);
            }
        });
        renameDialog.show();
    }

    private void decompressFile(String fileName) {
        RxUtil.create(new RxUtil.Callback<List<File>>() {
            public String resultPath;

            @Override
            public void doBackground(ObservableEmitter<List<File>> emitter) {
                // The output is a folder rather than a file: for the name 'docs' the entries go
                // under <external-first files dir>/zipFolder/docs.
                resultPath =
                    PathUtils.getFilesPathExternalFirst() + "/zipFolder/" + fileName;
                try {
                    // Only the first listed path is extracted; unzipFile returns the extracted
                    // files, and an IOException is rethrown unchecked with nothing emitted.
                    emitter.onNext(
                        ZipUtils.unzipFile(mAddFileList.get(0), resultPath));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void accept(List<File> files) {
                // Success means at least one extracted file; an archive that yields nothing gets
                // the same hint as a failure.
                if (!ObjectUtils.isNullOrEmpty(files)) {
                    mUnZipDialog.success = true;
                    mUnZipDialog.sbProgress.setProgress(100);
                    // false selects decompress mode on the result screen, which receives the
                    // folder path instead of a zip path.
                    DeAndCompressResultActivity.sCompressType = false;
                    DeAndCompressResultActivity.sResultPath = resultPath;
                    startActivity(DeAndCompressResultActivity.class);
                } else {
                    ToastUtils.showShort(R.string.no_compress_hint);
                }

                // The dialog is closed in both branches, with its flag set first.
                mUnZipDialog.success = true;
                mUnZipDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog still open when the activity ends during extraction.
        if (mUnZipDialog != null) {
            mUnZipDialog.success = true;
            mUnZipDialog.dismiss();
        }
    }
}
