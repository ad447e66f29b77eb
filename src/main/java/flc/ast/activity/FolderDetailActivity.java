/*
 * Lists the files of the folder whose path arrives as the "data" intent extra, and lets the user
 * open, rename, share, delete or save each one, or switch into a manage mode to delete or save
 * several at once. initView wires up the list and reads the path, and getFolderDetail needs both
 * of them; it reloads the adapter after each rename or delete. In manage mode, the adapter's
 * editMode and allSelected flags, mSelList and mClickSelectAll together describe the selection,
 * and cancelManager resets all of them at once. Row taps and taps on a row's flMore child share
 * one callback and are told apart by the tapped view's id.
 */
package flc.ast.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import app.text.ObjectUtils;

import flc.ast.BaseAc;
import flc.ast.adapter.ZipFileAdapter;
import flc.ast.databinding.ActivityFolderDetailBinding;
import flc.ast.dialog.RenameDialog;
import flc.ast.dialog.ZipEditDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import opener.FileOpener;

import stark.common.basic.utils.DialogUtil;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.MimeUtils;

import ysm.cadtopdf.transfer.R;

public class FolderDetailActivity extends BaseAc<ActivityFolderDetailBinding> {

    /**
     * Holds File items; the activity reads and writes its public editMode and allSelected flags to
     * decide how taps behave.
     */
    private ZipFileAdapter mFileAdapter;
    /**
     * Folder path from the "data" extra; if it is empty, initView leaves the screen.
     */
    private String mFolderPath;
    /**
     * True when the next press of tvEdit should select all rows, false when it should clear them;
     * it is kept opposite to the adapter's allSelected.
     */
    private boolean mClickSelectAll;

    /**
     * Paths of the checked rows in manage mode, in tap order; cancelManager empties it and
     * selectAllOrNot rebuilds it.
     */
    private List<String> mSelList;

    @Override
    public void initData() {
        // Relies on mFolderPath and mFileAdapter, which initView sets.
        getFolderDetail();
    }


    @Override
    public void initView() {
        getStartEvent1(mDataBinding.containerLayout);
        mClickSelectAll = true;
        mSelList = new ArrayList<>();

        mDataBinding.fileList.setLayoutManager(new LinearLayoutManager(mContext));
        mFileAdapter = new ZipFileAdapter();
        mDataBinding.fileList.setAdapter(mFileAdapter);
        // Row taps and taps on the flMore child both arrive at onItemClickCallback.
        mFileAdapter.setOnItemClickListener(this);
        mFileAdapter.addChildClickViewIds(R.id.flMore);
        mFileAdapter.setOnItemChildClickListener(this);

        mDataBinding.tvEdit.setOnClickListener(this);
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.tvDelete.setOnClickListener(this);

        mFolderPath = getIntent().getStringExtra("data");
        // The adapter is not in edit mode yet, so onBackPressed falls through to the default back
        // action.
        if (TextUtils.isEmpty(mFolderPath)) {
            onBackPressed();
            return;
        }
        mDataBinding.tvSave.setOnClickListener(this);
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.folderNameText.setText(FileUtils.getFileName(mFolderPath));
    }


    @Override
    public void onBackPressed() {
        // In manage mode, back only leaves manage mode; the null check covers a back press before
        // initView has created the adapter.
        if (mFileAdapter != null && mFileAdapter.editMode) {
            cancelManager();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Drops taps that repeat too quickly.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ivBack) {
            onBackPressed();
        } else if (id == R.id.tvEdit) {
            // Manage mode is refused when the list is empty.
            if (ObjectUtils.isNullOrEmpty(mFileAdapter.getData())) {
                ToastUtils.showShort(R.string.not_data_hint);
                return;
            }
            // The same button first enters manage mode, then toggles select all.
            if (mFileAdapter.editMode) {
                selectAllOrNot();
            } else {
                clickManager();
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        // The row's ivEdit selected flag, not mSelList, decides whether this tap checks or
        // unchecks the row.
        if (mFileAdapter.editMode) {
            ImageView ivEdit = view.findViewById(R.id.ivEdit);
            if (ivEdit.isSelected()) {
                mSelList.remove(mFileAdapter.getItem(position).getPath());
                ivEdit.setImageResource(R.drawable.aweixuanz);
                ivEdit.setSelected(false);
            } else {
                mSelList.add(mFileAdapter.getItem(position).getPath());
                ivEdit.setImageResource(R.drawable.axuanzhong);
                ivEdit.setSelected(true);
            }
            // With 3 files, checking the third leaves 3 paths in mSelList, equal to the data size,
            // so the button flips to deselect and mClickSelectAll becomes false.
            if (mSelList.size() == mFileAdapter.getData().size()) {
                mClickSelectAll = false;
                mDataBinding.tvEdit.setText(R.string.no_select_all_text);
                mFileAdapter.allSelected = true;
            } else {
                mClickSelectAll = true;
                mDataBinding.tvEdit.setText(getString(R.string.select_all_text));
                mFileAdapter.allSelected = false;
            }
            // With 2 rows checked, this reads select_left_1 + "2" + file_size_left_text, and the
            // delete button reads remove_text + "2)".
            mDataBinding.countText.setText(getString(R.string.select_left_1) + mSelList.size() + getString(R.string.file_size_left_text));
            mDataBinding.tvDelete.setText(getString(R.string.remove_text) + mSelList.size() + ")");
        } else {
            if (view.getId() == R.id.flMore) {
                showFileEditDialog(position);
            } else {
                // Only files with an extension are opened; folders and files without one do
                // nothing.
                String type = FileUtils.getFileExtension(mFileAdapter.getItem(position));
                if (!(type.equals(""))) {
                    FileOpener.getInstance().openFile(mContext, mFileAdapter.getItem(position));
                }
            }
        }
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.tvSave) {
            // Both save and delete need at least one checked row.
            if (ObjectUtils.isNullOrEmpty(mSelList)) {
                ToastUtils.showShort(getString(R.string.please_choose_file_first_hint));
                return;
            }
            saveSelFile2Local();
        } else if (id == R.id.tvDelete) {
            if (ObjectUtils.isNullOrEmpty(mSelList)) {
                ToastUtils.showShort(getString(R.string.please_choose_file_first_hint));
                return;
            }
            deleteSelFile();
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_folder_detail;
    }

    private void getFolderDetail() {
        // If the folder is missing, the list is left as it is.
        if (FileUtils.isFileExists(mFolderPath)) {
            List<File> fileList = FileUtils.listFilesInDir(mFolderPath);
            if (!ObjectUtils.isNullOrEmpty(fileList)) {
                mDataBinding.fileList.setVisibility(View.VISIBLE);
                mDataBinding.noDataText.setVisibility(View.GONE);
                mFileAdapter.setList(fileList);
            } else {
                mDataBinding.fileList.setVisibility(View.GONE);
                mDataBinding.noDataText.setVisibility(View.VISIBLE);
                // An empty folder clears the adapter so that stale rows do not remain.
                mFileAdapter.setList(null);
            }
        }
    }

    /**
     * The position is captured when the menu opens, so each action works on whatever item sits at
     * that position when it runs.
     */
    private void showFileEditDialog(final int position) {
        ZipEditDialog zipEditDialog = new ZipEditDialog(mContext);
        zipEditDialog.setListener(new ZipEditDialog.ZipEditListener() {
            @Override
            public void onFirstAction() {
                showRenameDialog(position);
            }

            @Override
            public void onSecondAction() {
                IntentUtil.shareFile(mContext, mFileAdapter.getItem(position).getPath());
            }

            @Override
            public void onThirdAction() {
                // The file is deleted only after confirmation, and then the list reloads.
                DialogUtil.asConfirm(mContext, getString(R.string.prompt_text_hint), getString(R.string.delete_hint), new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        FileUtils.delete(mFileAdapter.getItem(position).getPath());
                        getFolderDetail();
                        ToastUtils.showShort(R.string.delete_success_hint);
                    }
                }).show();
            }

            @Override
            public void onSave() {
                String filePath = mFileAdapter.getItem(position).getPath();
                // Media files are copied to public storage by kind; any other file is copied to
                // the app's external-first files folder.
                if (MimeUtils.isAudioMimeType(filePath)) {
                    FileP2pUtil.copyPrivateAudioToPublic(mContext, filePath);
                } else if (MimeUtils.isImgMimeType(filePath)) {
                    FileP2pUtil.copyPrivateImgToPublic(mContext, filePath);
                } else if (MimeUtils.isVideoMimeType(filePath)) {
                    FileP2pUtil.copyPrivateVideoToPublic(mContext, filePath);
                } else {
                    FileP2pUtil.copyToPrivate(UriUtils.file2Uri(mFileAdapter.getItem(position)), PathUtils.getFilesPathExternalFirst());
                }
                ToastUtils.showShort(getString(R.string.save_success));
            }
        });
        zipEditDialog.show();
    }

    private void showRenameDialog(final int pos) {
        RenameDialog renameDialog = new RenameDialog(mContext);
        renameDialog.setListener(new RenameDialog.RenameListener() {
            @Override
            public void onRename(String filename) {
                // Keep the original extension after renaming; a folder, with none, takes the name
                String extension = FileUtils.getFileExtension(mFileAdapter.getItem(pos).getPath());
                FileUtils.rename(mFileAdapter.getItem(pos).getPath(), extension.isEmpty() ? filename : filename + "." + extension);
                ToastUtils.showShort(R.string.rename_success_hint);
                // Reloads so the renamed entry shows.
                getFolderDetail();
            }
        });
        renameDialog.show();
    }

    /**
     * Leaves manage mode and resets every flag, label and mSelList, so the next entry starts
     * empty; notifyDataSetChanged makes the rows rebind with the cleared flags.
     */
    private void cancelManager() {
        mFileAdapter.editMode = false;
        mFileAdapter.allSelected = false;
        mFileAdapter.notifyDataSetChanged();
        mDataBinding.bottomLayout.setVisibility(View.GONE);
        mDataBinding.countText.setText(getString(R.string.select_zero_file_text));
        mDataBinding.tvDelete.setText(R.string.delete_text);
        mDataBinding.tvEdit.setText(getString(R.string.manager_text));
        mSelList.clear();
        mClickSelectAll = true;
    }

    /**
     * Leaves mSelList alone, because cancelManager already emptied it on the last exit.
     */
    private void clickManager() {
        mFileAdapter.editMode = true;
        mFileAdapter.allSelected = false;
        mFileAdapter.notifyDataSetChanged();
        mDataBinding.bottomLayout.setVisibility(View.VISIBLE);
        mDataBinding.tvEdit.setText(R.string.select_all_text);
    }

    private void selectAllOrNot() {
        // Clearing first gives both branches an empty start: select all refills every path, and
        // deselect leaves the list empty. With 4 files, one press gives 4 paths and the next gives
        // 0.
        mSelList.clear();
        if (mClickSelectAll) {
            mDataBinding.tvEdit.setText(getString(R.string.no_select_all_text));
            mClickSelectAll = false;
            mFileAdapter.allSelected = true;
            mFileAdapter.notifyDataSetChanged();
            for (File file : mFileAdapter.getData()) {
                mSelList.add(file.getPath());
            }
        } else {
            mDataBinding.tvEdit.setText(getString(R.string.select_all_text));
            mClickSelectAll = true;
            mFileAdapter.allSelected = false;
            mFileAdapter.notifyDataSetChanged();
        }
        mDataBinding.countText.setText(getString(R.string.select_left_1) + mSelList.size() + getString(R.string.file_size_left_text));
        mDataBinding.tvDelete.setText(getString(R.string.remove_text) + mSelList.size() + ")");
    }

    private void deleteSelFile() {
        DialogUtil.asConfirm(mContext, getString(R.string.prompt_text_hint), getString(R.string.delete_hint), new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Removing through the iterator drops each deleted path without a
                // ConcurrentModificationException; null entries are skipped and stay in the list.
                for (Iterator<String> iterator = mSelList.iterator(); iterator.hasNext(); ) {
                    String path = iterator.next();
                    if (path != null) {
                        FileUtils.delete(path);
                        iterator.remove();
                    }
                }
                // cancelManager clears any leftover paths and leaves manage mode before the list
                // reloads.
                cancelManager();
                getFolderDetail();
                ToastUtils.showShort(R.string.delete_success_hint);
            }
        }).show();
    }

    private void saveSelFile2Local() {
        // Set when a file that is not video, image or audio was copied to the temp folder
        boolean otherFormat = false;
        // Checks run video, then image, then audio, and the first match picks the copy target.
        for (String path : mSelList) {
            if (MimeUtils.isVideoMimeType(path)) {
                FileP2pUtil.copyPrivateVideoToPublic(mContext, path);
            } else if (MimeUtils.isImgMimeType(path)) {
                FileP2pUtil.copyPrivateImgToPublic(mContext, path);
            } else if (MimeUtils.isAudioMimeType(path)) {
                FileP2pUtil.copyPrivateAudioToPublic(mContext, path);
            } else {
                otherFormat = true;
                FileP2pUtil.copyToPrivate(UriUtils.file2Uri(FileUtils.getFileByPath(path)), PathUtils.getFilesPathExternalFirst() + "/temp");
            }
        }
        // The toast names the temp folder only when some file was copied there.
        if (otherFormat) {
            ToastUtils.showShort(getString(R.string.save_left) + PathUtils.getFilesPathExternalFirst() + "/temp" + getString(R.string.save_right_text));
        } else {
            ToastUtils.showShort(R.string.save_success_hint);
        }
        // Saving ends manage mode and clears the selection.
        cancelManager();
    }
}
