/*
 * Shows the contents of the app's external "zipFolder" directory and offers compress and
 * decompress entry points. Both buttons ask for storage-management permission and then open a
 * system file chooser. Each uses its own request code, and onActivityResult uses that code to
 * store the picked path in the matching activity's static sAddFilePath before starting it. Tapping
 * a list entry opens a folder view or the file. Its more button opens an edit dialog to rename,
 * share, delete or save the file. The list is reloaded in onResume and after each rename or
 * delete.
 */
package flc.ast.fragment;

import android.app.Activity;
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
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.text.ObjectUtils;

import flc.ast.activity.FileCompressActivity;
import flc.ast.activity.FileDecompressActivity;
import flc.ast.activity.FolderDetailActivity;
import flc.ast.adapter.ZipFileAdapter;
import flc.ast.databinding.FragmentCompressBinding;
import flc.ast.dialog.RenameDialog;
import flc.ast.dialog.ZipEditDialog;

import java.io.File;
import java.util.List;
import java.util.Locale;

import opener.FileOpener;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.DialogUtil;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.MimeUtils;
import stark.common.basic.utils.StkPermissionHelper;

import ysm.cadtopdf.transfer.R;

public class CompressFragment extends BaseNoModelFragment<FragmentCompressBinding> {

    /**
     * Request codes that tell onActivityResult which button launched the chooser: 1 for compress,
     * 2 for decompress.
     */
    public static final int FILE_SELECT_CODE = 1;
    public static final int FILE_SEL_ZIP = 2;

    private ZipFileAdapter mZipFileAdapter;

    @Override
    public int onCreate() {
        return R.layout.fragment_compress;
    }

    @Override
    public void initView() {
        // Attaches the statistics event handlers to the two container views.
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.rlContainer1);
        EventStatProxy.getInstance().statEvent5(getActivity(), mDataBinding.rlContainer5);

        mDataBinding.ivCompress.setOnClickListener(this);
        mDataBinding.ivDecompress.setOnClickListener(this);
        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mZipFileAdapter = new ZipFileAdapter();
        mDataBinding.rvList.setAdapter(mZipFileAdapter);
        // Both item clicks and clicks on the flMore child go to onItemClickCallback, which tells
        // them apart by view id.
        mZipFileAdapter.setOnItemClickListener(this);
        mZipFileAdapter.addChildClickViewIds(R.id.flMore);
        mZipFileAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {

    }

    /**
     * Reloads the list from the folder. When the folder does not exist, the views keep their
     * current state. An empty listing hides the list and shows the empty-state image.
     */
    private void getRecordData() {
        if (FileUtils.isFileExists(PathUtils.getFilesPathExternalFirst() + "/zipFolder")) {
            List<File> files = FileUtils.listFilesInDir(PathUtils.getFilesPathExternalFirst() + "/zipFolder");
            if (!ObjectUtils.isNullOrEmpty(files)) {
                mDataBinding.rvList.setVisibility(View.VISIBLE);
                mDataBinding.ivNotData.setVisibility(View.GONE);
                mZipFileAdapter.setList(files);
            } else {
                mDataBinding.rvList.setVisibility(View.GONE);
                mDataBinding.ivNotData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Repeated taps in quick succession are ignored before any permission request starts.
        if (FastClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ivCompress:
                StkPermissionHelper.reqManageExternalStoragePermission()
                        .reqPermissionDesc(getString(R.string.permission_hint20))
                        .callback(new StkPermissionHelper.ACallback() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(
                                        Intent.ACTION_GET_CONTENT);
                                intent.setType("*/*");
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                try {
                                    startActivityForResult(
                                            Intent.createChooser(intent,
                                                    "Select a File to Upload"),
                                            FILE_SELECT_CODE);
                                } catch (ActivityNotFoundException ex) {
                                    // no app available to pick a file
                                }
                            }
                        })
                        .request();
                break;
            case R.id.ivDecompress:
                StkPermissionHelper.reqManageExternalStoragePermission()
                        .reqPermissionDesc(getString(R.string.permission_hint21))
                        .callback(new StkPermissionHelper.ACallback() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(
                                        Intent.ACTION_GET_CONTENT);
                                intent.setType("*/*");
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                try {
                                    startActivityForResult(
                                        Intent.createChooser(intent,
                                                "Select a File to Upload"),
                                        FILE_SEL_ZIP);
                                } catch (ActivityNotFoundException ex) {
                                    // no app available to pick a file
                                }
                            }
                        })
                        .request();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, a missing Uri, or a Uri that cannot be turned into a File all end here
        // without starting anything.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri uri = data.getData();
        if (uri == null) {
            return;
        }
        File file = UriUtils.uri2File(uri);
        if (file == null) {
            return;
        }
        String path = file.getAbsolutePath();
        Class<?> cls = null;
        switch (requestCode) {
            case FILE_SELECT_CODE:
                // The path is stored in the static field before the activity starts, so the target
                // can read it when it opens.
                FileCompressActivity.sAddFilePath = path;
                cls = FileCompressActivity.class;
                break;
            case FILE_SEL_ZIP:
                // The extension is lowercased first, so "ZIP" and "Rar" are accepted. Any other
                // extension shows a toast and stops.
                if (!FileUtils.getFileExtension(path).toLowerCase(Locale.ROOT).equals("zip")
                        && !FileUtils.getFileExtension(path).toLowerCase(Locale.ROOT).equals("rar") ) {
                    ToastUtils.showShort(R.string.choose_format_no_support_hint);
                    return;
                }
                FileDecompressActivity.sAddFilePath = path;
                cls = FileDecompressActivity.class;
                break;
            default:
                return;
        }
        startActivity(cls);
    }

    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (FastClickUtil.isFastClick()) return;
        // A click on the more button opens the edit dialog. Any other click opens the entry.
        if (view.getId() == R.id.flMore) {
            showZipEditDialog(position);
        } else {
            // An entry without an extension is treated as a folder and opened in
            // FolderDetailActivity, with its path in the "data" extra.
            if (FileUtils.getFileExtension(mZipFileAdapter.getItem(position)).equals("")) {
                Intent intent = new Intent(mContext, FolderDetailActivity.class);
                intent.putExtra("data", mZipFileAdapter.getItem(position).getPath());
                startActivity(intent);
            } else {
                FileOpener.getInstance().openFile(mContext, mZipFileAdapter.getItem(position));
            }
        }
    }

    private void showZipEditDialog(int position) {
        ZipEditDialog zipEditDialog = new ZipEditDialog(mContext);
        // Extensionless entries, which the list treats as folders, get no save action.
        if (FileUtils.getFileExtension(mZipFileAdapter.getItem(position).getPath()).equals("")) {
            zipEditDialog.noShowSave = true;
        }
        zipEditDialog.setListener(new ZipEditDialog.ZipEditListener() {
            @Override
            public void onFirstAction() {
                showRenameDialog(position);
            }

            @Override
            public void onSecondAction() {
                IntentUtil.shareFile(mContext, mZipFileAdapter.getItem(position).getPath());
            }

            @Override
            public void onThirdAction() {
                // The item is deleted only after the confirm dialog is accepted, and the list is
                // then reloaded.
                DialogUtil.asConfirm(mContext,
                        getString(R.string.prompt_text_hint),
                        getString(R.string.delete_hint),
                        () -> {
                            FileUtils.delete(mZipFileAdapter.getItem(position).getPath());
                            getRecordData();
                            ToastUtils.showShort(R.string.delete_success_hint);
                        }).show();
            }

            @Override
            public void onSave() {
                String path = mZipFileAdapter.getItem(position).getPath();
                String message = null;
                // Audio, image and video files are copied to public storage. Any other type is
                // copied into the app's "/temp" folder, and the toast shows that path between the
                // two string resources.
                if (MimeUtils.isAudioMimeType(path)) {
                    FileP2pUtil.copyPrivateAudioToPublic(mContext, path);
                    message = getString(R.string.save_success);
                } else if (MimeUtils.isImgMimeType(path)) {
                    FileP2pUtil.copyPrivateImgToPublic(mContext, path);
                    message = getString(R.string.save_success);
                } else if (MimeUtils.isVideoMimeType(path)) {
                    FileP2pUtil.copyPrivateVideoToPublic(mContext, path);
                    message = getString(R.string.save_success);
                } else {
                    FileP2pUtil.copyToPrivate(UriUtils.file2Uri(FileUtils.getFileByPath(path)), PathUtils.getFilesPathExternalFirst() + "/temp");
                    message = getString(R.string.save_left) + PathUtils.getFilesPathExternalFirst() + "/temp" + getString(R.string.save_right_text);
                }
                ToastUtils.showShort(message);
            }
        });
        zipEditDialog.show();
    }

    private void showRenameDialog(int position) {
        RenameDialog renameDialog = new RenameDialog(mContext);
        renameDialog.setListener(new RenameDialog.RenameListener() {
            @Override
            public void onRename(String name) {
                // The original extension is kept: the name "a" for "x.zip" gives "a.zip"; a folder takes the name.
                String extension = FileUtils.getFileExtension(mZipFileAdapter.getItem(position).getPath());
                FileUtils.rename(mZipFileAdapter.getItem(position).getPath(),
                        extension.isEmpty() ? name : name + "." + extension);
                ToastUtils.showShort(R.string.rename_success_hint);
                getRecordData();
            }
        });
        renameDialog.show();
    }


    /**
     * Reloading here picks up archives that the compress and decompress activities created while
     * this fragment was hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        getRecordData();
    }
}
