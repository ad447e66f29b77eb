/*
 * Lists exported APK records and lets the user view or delete them. initData loads the records on
 * a background thread through getOutPutApkListData, and every deletion path reloads through the
 * same method. Tapping an item normally opens a detail dialog; in edit mode, entered with the edit
 * button, a tap toggles that item's selection instead. mSelList, mClickAllSelector and the
 * adapter's showCheck and checked flags form the shared edit state. clickModify, cancelModify,
 * clickSelectAllOrNot and clickSelectorOrNot each update that state together with the count and
 * delete-button labels, so the labels always show mSelList.size().
 */
package flc.ast.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.apkextract.lib.model.AeExportInfo;
import com.valtaza.apkextract.lib.model.AeExporter;

import app.text.ObjectUtils;

import flc.ast.BaseAc;
import flc.ast.adapter.AppOutPutAdapter;
import flc.ast.databinding.ActivityApkOutPutRecordBinding;
import flc.ast.dialog.AppDetailDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.GeneralEvtDialog;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;

import ysm.cadtopdf.transfer.R;

public class ApkOutPutRecordActivity extends BaseAc<ActivityApkOutPutRecordBinding> {

    /**
     * Its showCheck flag is true only between clickModify and cancelModify, and it decides what an
     * item tap does.
     */
    public AppOutPutAdapter mAppAdapter;

    /**
     * True when the next tap on the select-all text should select every record; false once all
     * records are selected, so that the next tap clears them instead.
     */
    private boolean mClickAllSelector;
    /**
     * Records chosen for deletion in edit mode. Items are taken from the adapter's own data, so
     * remove in clickSelectorOrNot finds them by equals.
     */
    private List<AeExportInfo> mSelList;

    @Override
    public int onCreate() {
        return R.layout.activity_apk_out_put_record;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.contentContainer);
        // Start outside edit mode with nothing selected, so the first select-all tap selects
        // everything.
        mClickAllSelector = true;
        mSelList = new ArrayList<>();
        mDataBinding.fileList.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.backImage.setOnClickListener(this);
        //编辑删除
        mAppAdapter = new AppOutPutAdapter();
        // Item taps arrive in onItemClickCallback, which branches on showCheck.
        mAppAdapter.setOnItemClickListener(this);
        mDataBinding.fileList.setAdapter(mAppAdapter);
        mDataBinding.selectAllText.setOnClickListener(this);
        mDataBinding.deleteButton.setOnClickListener(this);
        mDataBinding.editImage.setOnClickListener(this);
    }

    @Override
    public void initData() {
        getOutPutApkListData();
    }

    /**
     * Reads the export records on a background thread behind a loading dialog. An empty or null
     * result hides the list, clears the adapter and shows the empty view.
     */
    private void getOutPutApkListData() {
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<List<AeExportInfo>>() {
            @Override
            public void doBackground(ObservableEmitter<List<AeExportInfo>> emitter) {
                // The list from getExportInfos is emitted off the main thread and reaches accept
                // below, where the views are updated.
                emitter.onNext(AeExporter.getInstance().getExportInfos());
            }

            @Override
            public void accept(List<AeExportInfo> list) {
                dismissDialog();
                if (!ObjectUtils.isNullOrEmpty(list)) {
                    mDataBinding.fileList.setVisibility(View.VISIBLE);
                    mDataBinding.emptyText.setVisibility(View.GONE);
                    mAppAdapter.setList(list);
                } else {
                    mDataBinding.fileList.setVisibility(View.GONE);
                    // Setting null empties the adapter, so a list from an earlier load does not
                    // stay on screen after the last record is deleted.
                    mAppAdapter.setList(null);
                    mDataBinding.emptyText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (mAppAdapter.showCheck) {
            clickSelectorOrNot(view, position);
        } else {
            showAppDetailDialog(position);
        }
    }

    @Override
    public void onBackPressed() {
        // Outside edit mode, back closes the screen as usual. Inside edit mode, back only leaves
        // edit mode and clears the selection.
        if (mAppAdapter != null && mAppAdapter.showCheck) {
            cancelModify();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated fast taps are dropped before any branch runs.
        if (FastClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivEdit:
                // Edit mode is entered only when the adapter holds at least one record; otherwise
                // a toast reports that there is nothing to edit.
                List<AeExportInfo> data = mAppAdapter.getData();
                if (!ObjectUtils.isNullOrEmpty(data)) {
                    clickModify();
                } else {
                    ToastUtils.showShort(getString(R.string.no_data_modify));
                }
                break;
            case R.id.tvDelete:
                // Deleting with an empty selection only shows a hint and changes nothing.
                if (!ObjectUtils.isNullOrEmpty(mSelList)) {
                    selLisRemoveOutputList();
                } else {
                    ToastUtils.showShort(R.string.please_choose_hint);
                }
                break;
            case R.id.tvSelectAll:
                clickSelectAllOrNot();
                break;
            default:
                super.onClick(v);
        }
    }

    /**
     * 点击了编辑
     */
    private void clickModify() {
        mDataBinding.bottomBar.setVisibility(View.VISIBLE);
        mDataBinding.editImage.setVisibility(View.GONE);
        mDataBinding.selectAllText.setVisibility(View.VISIBLE);
        mAppAdapter.showCheck = true;
        mAppAdapter.notifyDataSetChanged();
        // The label is remove_text followed by the count and a full-width closing parenthesis.
        // mSelList is normally empty at this point, because cancelModify clears it when edit mode
        // ends.
        mDataBinding.deleteButton.setText(getString(R.string.remove_text) + mSelList.size() + "）");
    }

    /**
     * 取消编辑
     */
    @SuppressLint("SetTextI18n")
    private void cancelModify() {
        mDataBinding.bottomBar.setVisibility(View.GONE);
        mDataBinding.editImage.setVisibility(View.VISIBLE);
        mDataBinding.selectAllText.setVisibility(View.GONE);
        mAppAdapter.showCheck = false;
        // Reset every piece of edit state to its starting values, so the next edit session begins
        // with no selection and the select-all text ready to select everything.
        mAppAdapter.checked = false;
        mClickAllSelector = true;
        mDataBinding.selectAllText.setText(getString(R.string.select_all_text));
        mSelList.clear();
        // Redraw all rows so the selection marks are hidden again.
        mAppAdapter.notifyDataSetChanged();
        mDataBinding.countText.setText(getString(R.string.select_left_1) + mSelList.size() + getString(R.string.file_size_left_text));
        mDataBinding.deleteButton.setText(getString(R.string.remove_text) + mSelList.size() + "）");
    }

    /**
     * 点击了全选或不全选
     */
    @SuppressLint("SetTextI18n")
    private void clickSelectAllOrNot() {
        // Clearing first means both branches start from an empty selection. Select-all then adds
        // each record exactly once with no duplicates, and deselect-all leaves the selection
        // empty.
        mSelList.clear();
        if (mClickAllSelector) {
            mClickAllSelector = false;
            mDataBinding.selectAllText.setText(R.string.no_select_all_text);
            mAppAdapter.checked = true;
            mAppAdapter.notifyDataSetChanged();
            // Example: with 4 records, mSelList ends with 4 entries and both labels show 4.
            for (AeExportInfo info : mAppAdapter.getData()) {
                mSelList.add(info);
            }
        } else {
            mClickAllSelector = true;
            mDataBinding.selectAllText.setText(getString(R.string.select_all_text));
            mAppAdapter.checked = false;
            mAppAdapter.notifyDataSetChanged();
        }
        mDataBinding.countText.setText(getString(R.string.select_left_1) + mSelList.size() + getString(R.string.file_size_left_text));
        mDataBinding.deleteButton.setText(getString(R.string.remove_text) + mSelList.size() + "）");
    }

    /**
     * 点击了是否选择
     */
    @SuppressLint("SetTextI18n")
    private void clickSelectorOrNot(@NonNull View view, int position) {
        // The selection state lives on the tapped row's own ivSelect view. Toggling it here
        // changes only that row, without redrawing the whole list.
        ImageView ivSelect = view.findViewById(R.id.ivSelect);
        if (ivSelect.isSelected()) {
            ivSelect.setSelected(false);
            ivSelect.setImageResource(R.drawable.aweixuanz);
            mSelList.remove(mAppAdapter.getItem(position));
        } else {
            ivSelect.setSelected(true);
            ivSelect.setImageResource(R.drawable.axuanzhong);
            mSelList.add(mAppAdapter.getItem(position));
        }
        // Keeps the select-all toggle in step with single picks. For example, with 3 records,
        // picking the third makes the size 3 == 3, so the text switches to deselect-all and
        // mClickAllSelector becomes false.
        if (mSelList.size() == mAppAdapter.getData().size()) {
            mClickAllSelector = false;
            mDataBinding.selectAllText.setText(R.string.no_select_all_text);
            mAppAdapter.checked = true;
        } else {
            mClickAllSelector = true;
            mDataBinding.selectAllText.setText(getString(R.string.select_all_text));
            mAppAdapter.checked = false;
        }
        mDataBinding.countText.setText(getString(R.string.select_left_1) + mSelList.size() + getString(R.string.file_size_left_text));
        mDataBinding.deleteButton.setText(getString(R.string.remove_text) + mSelList.size() + "）");
    }

    /**
     * 删除对话框
     */
    public final void showDelDialog(AeExportInfo exportInfo) {
        // The prompt text is built by inserting the record's appName into the format string.
        String content = getString(R.string.ae_del_apk_tip_fmt, exportInfo.appName);
        final GeneralEvtDialog dialog = new GeneralEvtDialog.Builder(this)
            .title(getString(R.string.prompt))
            .content(content)
            .rightBtnListener(view -> removeExportInfo(exportInfo, view))
            .rightBtnTextColor(Color.parseColor("#0000FF"))
            .build();
        dialog.show();
    }

    private void removeExportInfo(AeExportInfo exportInfo, View view) {
        // Delete first, then reload, so the list shows the record as gone.
        AeExporter.getInstance().delExport(exportInfo);
        getOutPutApkListData();
    }

    /**
     * 移除所选刘表
     */
    private void selLisRemoveOutputList() {
        // Every selected record is deleted before the reload starts. cancelModify then empties
        // mSelList and leaves edit mode, while the reload's result arrives later in accept.
        for (AeExportInfo info : mSelList) {
            AeExporter.getInstance().delExport(info);
        }
        getOutPutApkListData();
        cancelModify();
    }

    /**
     * 显示App详情对话框
     *
     * @param position 索引
     */
    private void showAppDetailDialog(int position) {
        AppDetailDialog dialog = new AppDetailDialog(mContext);
        // The detail dialog receives only the tapped record's package name. Its listener is given
        // this activity and the position.
        dialog.packageName = mAppAdapter.getItem(position).packageName;
        dialog.setListener(new OutputRecordListener(this, position));
        dialog.show();
    }
}
