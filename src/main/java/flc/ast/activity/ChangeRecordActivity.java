/*
 * Lists the direct contents of the "ChangeRecord" directory under the app's external-first files
 * path. The user can open, rename, share, save or delete entries one at a time, or select several
 * in an edit mode and delete them together. initView wires the adapter and click handlers,
 * initData loads the listing, and every rename or delete reloads it through getChangeRecordData.
 * Edit mode is state shared with the adapter: its editMode and allSelected flags decide how rows
 * draw, mSelList holds the chosen paths, and mClickSelectAll decides what the next select-all tap
 * does. Leaving edit mode, by back press or after a bulk delete, resets all of it through
 * cancelManager.
 */
package flc.ast.activity;

import android.content.Intent;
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

import opener.FileOpener;

import flc.ast.BaseAc;
import flc.ast.adapter.ZipFileAdapter;
import flc.ast.databinding.ActivityChangeRecordBinding;
import flc.ast.dialog.RenameDialog;
import flc.ast.dialog.ZipEditDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import stark.common.basic.utils.DialogUtil;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.MimeUtils;

import ysm.cadtopdf.transfer.R;

public class ChangeRecordActivity extends BaseAc<ActivityChangeRecordBinding> {

    private ZipFileAdapter mFileAdapter;
    /**
     * When true, the next tap on the select-all text selects every row; when false, it clears the
     * selection. It starts true, is reset to true by cancelManager, and is also kept in step by
     * single-row taps.
     */
    private boolean mClickSelectAll;
    /**
     * Absolute paths of the rows chosen in edit mode. Row taps and select-all fill it,
     * deleteSelFile empties it, and its size drives the count labels.
     */
    private List<String> mSelList;

    @Override
    public int onCreate() {
        return R.layout.activity_change_record;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.contentContainer);
        mClickSelectAll = true;
        mSelList = new ArrayList<>();
        mDataBinding.fileList.setLayoutManager(new LinearLayoutManager(mContext));
        mFileAdapter = new ZipFileAdapter();
        mDataBinding.fileList.setAdapter(mFileAdapter);
        mFileAdapter.setOnItemClickListener(this);
        // flMore is registered as a clickable child so a tap on it can be told apart from a tap on
        // the rest of the row.
        mFileAdapter.addChildClickViewIds(R.id.flMore);
        mFileAdapter.setOnItemChildClickListener(this);
        mDataBinding.countText.setOnClickListener(this);
        mDataBinding.backImage.setOnClickListener(this);
        mDataBinding.deleteButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        getChangeRecordData();
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back only leaves edit mode and keeps the screen open. The null check
        // covers a back press that arrives before initView has created the adapter.
        if (mFileAdapter != null && mFileAdapter.editMode) {
            cancelManager();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 退出编辑效果
     */
    private void cancelManager() {
        mFileAdapter.editMode = false;
        mFileAdapter.allSelected = false;
        // The rows must be redrawn so their selection marks disappear together with the edit mode.
        mFileAdapter.notifyDataSetChanged();
        mDataBinding.bottomBar.setVisibility(View.GONE);
        mDataBinding.editText.setText(getString(R.string.select_zero_file_text));
        mDataBinding.deleteButton.setText(R.string.delete_text);
        mDataBinding.countText.setText(getString(R.string.manager_text));
        // Emptying the selection here is what lets clickManager enter edit mode without clearing
        // it again.
        mSelList.clear();
        mClickSelectAll = true;
    }

    /**
     * 点击管理效果
     */
    private void clickManager() {
        // Entering edit mode leaves mSelList as it is; it is already empty because it starts empty
        // and cancelManager clears it on each exit.
        mFileAdapter.editMode = true;
        mFileAdapter.allSelected = false;
        mFileAdapter.notifyDataSetChanged();
        mDataBinding.bottomBar.setVisibility(View.VISIBLE);
        mDataBinding.countText.setText(R.string.select_all_text);
    }

    /**
     * 删除选中文件
     */
    private void deleteSelFile() {
        DialogUtil.asConfirm(mContext, getString(R.string.prompt_text_hint), getString(R.string.delete_hint), new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Each selected path, file or folder, is deleted and removed from the list. Null
                // entries are skipped and stay in the list.
                Iterator<String> iterator = mSelList.iterator();
                String next;
                while (iterator.hasNext()) {
                    next = iterator.next();
                    if (next != null) {
                        FileUtils.delete(next);
                        iterator.remove();
                    }
                }
                // Leaving edit mode before reloading makes the new listing draw without selection
                // marks.
                cancelManager();
                getChangeRecordData();
                ToastUtils.showShort(R.string.delete_success_hint);
            }
        }).show();
    }

    /**
     * 获取转换记录文件
     */
    private void getChangeRecordData() {
        // If the directory does not exist, nothing changes, so the list and the empty text keep
        // whatever visibility they already have.
        if (FileUtils.isFileExists(PathUtils.getFilesPathExternalFirst() + "/ChangeRecord")) {
            // Only direct children are listed, so a folder of saved images shows as a single row.
            List<File> list = FileUtils.listFilesInDir(PathUtils.getFilesPathExternalFirst() + "/ChangeRecord");
            if (!ObjectUtils.isNullOrEmpty(list)) {
                mDataBinding.fileList.setVisibility(View.VISIBLE);
                mDataBinding.emptyText.setVisibility(View.GONE);
                mFileAdapter.setList(list);
            } else {
                mDataBinding.fileList.setVisibility(View.GONE);
                mDataBinding.emptyText.setVisibility(View.VISIBLE);
                mFileAdapter.setList(null);
            }
        }
    }

    /**
     * 全选或不全选
     */
    private void selectAllOrNot() {
        // The selection is rebuilt from scratch on every tap. With 3 rows, the first tap fills it
        // with 3 paths and the labels read select_left_1 + "3" + file_size_left_text and
        // remove_text + "3)". The next tap leaves it empty, so the labels show 0.
        mSelList.clear();
        if (mClickSelectAll) {
            mDataBinding.countText.setText(getString(R.string.no_select_all_text));
            mClickSelectAll = false;
            mFileAdapter.allSelected = true;
            mFileAdapter.notifyDataSetChanged();
            for (File file : mFileAdapter.getData()) {
                mSelList.add(file.getPath());
            }
        } else {
            mDataBinding.countText.setText(getString(R.string.select_all_text));
            mClickSelectAll = true;
            mFileAdapter.allSelected = false;
            mFileAdapter.notifyDataSetChanged();
        }
        mDataBinding.editText.setText(getString(R.string.select_left_1) + mSelList.size() + getString(R.string.file_size_left_text));
        mDataBinding.deleteButton.setText(getString(R.string.remove_text) + mSelList.size() + ")");
    }

    /**
     * 文件功能弹窗
     *
     * @param position item
     */
    private void showFileEditDialog(final int position) {
        final ZipEditDialog dialog = new ZipEditDialog(mContext);
        // An entry with no extension is treated as a folder, and the dialog's save action is
        // hidden for it.
        if (FileUtils.getFileExtension(mFileAdapter.getItem(position).getPath()).equals("")) {
            dialog.noShowSave = true;
        }
        dialog.setListener(new ZipEditDialog.ZipEditListener() {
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
                DialogUtil.asConfirm(mContext, getString(R.string.prompt_text_hint), getString(R.string.delete_hint), new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // This single delete leaves mSelList alone, because the dialog is opened
                        // only outside edit mode.
                        FileUtils.delete(mFileAdapter.getItem(position).getPath());
                        getChangeRecordData();
                        ToastUtils.showShort(R.string.delete_success_hint);
                    }
                }).show();
            }

            @Override
            public void onSave() {
                String path = mFileAdapter.getItem(position).getPath();
                // The save target is chosen by the MIME type guessed from the path. Audio, image
                // and video each go to their own public-copy helper; anything else is copied
                // through a file URI into the external-first files path.
                if (MimeUtils.isAudioMimeType(path)) {
                    //音频
                    FileP2pUtil.copyPrivateAudioToPublic(mContext, path);
                } else if (MimeUtils.isImgMimeType(path)) {
                    //图片
                    FileP2pUtil.copyPrivateImgToPublic(mContext, path);
                } else if (MimeUtils.isVideoMimeType(path)) {
                    //视频
                    FileP2pUtil.copyPrivateVideoToPublic(mContext, path);
                } else {
                    //其它
                    File file = mFileAdapter.getItem(position);
                    FileP2pUtil.copyToPrivate(UriUtils.file2Uri(file), PathUtils.getFilesPathExternalFirst());
                }
                ToastUtils.showShort(getString(R.string.save_success));
            }
        });
        dialog.show();
    }

    /**
     * 重命名弹窗
     *
     * @param position item
     */
    private void showRenameDialog(final int position) {
        final RenameDialog dialog = new RenameDialog(mContext);
        dialog.setListener(new RenameDialog.RenameListener() {
            @Override
            public void onRename(String name) {
                // The new name keeps the old suffix. For example, "a" typed for "x.pdf" gives
                // "a.pdf"; a folder, with no suffix, takes the typed name.
                String extension = FileUtils.getFileExtension(mFileAdapter.getItem(position).getPath());
                FileUtils.rename(mFileAdapter.getItem(position).getPath(), extension.isEmpty() ? name : new StringBuilder().append(name).append(".").append(extension).toString());
                ToastUtils.showShort(R.string.rename_success_hint);
                // The list is reloaded so the row shows the new name.
                getChangeRecordData();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one are ignored.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvEdit:
                // With rows present, the first tap enters edit mode and later taps toggle
                // select-all. With no rows, it only shows a toast.
                if (!ObjectUtils.isNullOrEmpty(mFileAdapter.getData())) {
                    if (mFileAdapter.editMode) {
                        selectAllOrNot();
                    } else {
                        clickManager();
                    }
                } else {
                    ToastUtils.showShort(R.string.not_data_hint);
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.tvDelete:
                // The bulk delete asks for confirmation only when at least one path is selected.
                if (!ObjectUtils.isNullOrEmpty(mSelList)) {
                    deleteSelFile();
                } else {
                    ToastUtils.showShort(getString(R.string.please_choose_file_first_hint));
                }
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (mFileAdapter.editMode) {
            // A row's selected state is read from its ivEdit view. Each tap flips that view's flag
            // and icon and adds or removes the row's path in mSelList.
            ImageView imgSel = view.findViewById(R.id.ivEdit);
            if (imgSel.isSelected()) {
                mSelList.remove(mFileAdapter.getItem(position).getPath());
                imgSel.setImageResource(R.drawable.aweixuanz);
                imgSel.setSelected(false);
            } else {
                mSelList.add(mFileAdapter.getItem(position).getPath());
                imgSel.setImageResource(R.drawable.axuanzhong);
                imgSel.setSelected(true);
            }
            // After each toggle, the select-all state is recomputed. For example, with 3 rows and
            // 2 selected, tapping the third makes 3 equal 3, so the label offers deselect and the
            // next tap clears. The adapter flag is set without a redraw, because the row icon was
            // already updated directly.
            if (mSelList.size() == mFileAdapter.getData().size()) {
                mClickSelectAll = false;
                mDataBinding.countText.setText(R.string.no_select_all_text);
                mFileAdapter.allSelected = true;
            } else {
                mClickSelectAll = true;
                mDataBinding.countText.setText(getString(R.string.select_all_text));
                mFileAdapter.allSelected = false;
            }
            mDataBinding.editText.setText(getString(R.string.select_left_1) + mSelList.size() + getString(R.string.file_size_left_text));
            mDataBinding.deleteButton.setText(getString(R.string.remove_text) + mSelList.size() + ")");
        } else {
            if (view.getId() == R.id.flMore) {
                showFileEditDialog(position);
            } else {
                // Outside edit mode, a row with no extension opens FolderDetailActivity with its
                // path under "data"; any other row opens through FileOpener.
                if (FileUtils.getFileExtension(mFileAdapter.getItem(position)).equals("")) {
                    Intent intent = new Intent(mContext, FolderDetailActivity.class);
                    intent.putExtra("data", mFileAdapter.getItem(position).getPath());
                    startActivity(intent);
                } else {
                    // 打开文件
                    FileOpener.getInstance().openFile(mContext, mFileAdapter.getItem(position));
                }
            }
        }
    }
}
