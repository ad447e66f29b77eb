/*
 * Lists installed non-system apps by package name, filters the list as the user types, and offers
 * an edit mode where rows are checked and the checked packages added to the collection. Loading,
 * uninstalling and exporting do their work in RxUtil's doBackground and handle the result in
 * accept. Selection state is shared across mSelList, mClickAllSelector and the adapter's showCheck
 * and checked flags, which clickModify, clickSelectAllOrNot, clickSelectorOrNot and cancelModify
 * keep in step. Outside edit mode a tap opens a detail dialog. Export first obtains storage
 * access, then asks for confirmation before writing.
 */
package flc.ast.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.apkextract.lib.model.AeAppSearcher;
import com.valtaza.apkextract.lib.model.AeCollectManager;
import com.valtaza.apkextract.lib.model.AeExporter;
import com.valtaza.apkextract.lib.model.AeUtil;

import app.text.ObjectUtils;

import flc.ast.BaseAc;
import flc.ast.adapter.AppAdapter;
import flc.ast.databinding.ActivityApkFileListBinding;
import flc.ast.dialog.ApkEditDialog;
import flc.ast.dialog.UninstallDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.GeneralEvtDialog;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;

import ysm.cadtopdf.transfer.R;

public class ApkFileListActivity extends BaseAc<ActivityApkFileListBinding> {

    public AppAdapter mAppAdapter;
    /**
     * True means the next select-all tap checks every row; false means it unchecks them all.
     */
    private boolean mClickAllSelector; //点击全选的条件
    /**
     * Package names currently checked. It is emptied by cancelModify and rebuilt from scratch on
     * each select-all tap.
     */
    private List<String> mSelList; //选中的列表
    /**
     * The last list delivered by a load or a search; null until the first result arrives.
     */
    private List<String> mPackageNames;


    @Override
    public int onCreate() {
        return R.layout.activity_apk_file_list;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.contentContainer);
        mClickAllSelector = true;
        mSelList = new ArrayList<>();
        mDataBinding.fileList.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.backImage.setOnClickListener(this);
        mAppAdapter = new AppAdapter();
        // Uses whatever list has been stored so far; setPackageNames refreshes the adapter later
        // once data comes in.
        mAppAdapter.setList(mPackageNames);
        mAppAdapter.setOnItemClickListener(this);
        mDataBinding.fileList.setAdapter(mAppAdapter);
        checkToShowNoData();
        mDataBinding.selectAllText.setOnClickListener(this);
        mDataBinding.collectButton.setOnClickListener(this);
        mDataBinding.editImage.setOnClickListener(this);
        mDataBinding.contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change re-queries: non-empty text goes to the searcher, and clearing
                // the box reloads the full list, so removing the query restores all apps.
                if (!TextUtils.isEmpty(s.toString())) {
                    search(s.toString());
                } else {
                    getApkListData();
                }
            }
        });

    }

    /**
     * 获取APK文件列表
     */
    private void getApkListData() {
        // The loading dialog stays up until accept receives the list.
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<List<String>>() {
            @Override
            public void doBackground(ObservableEmitter<List<String>> emitter) {
                // The package lookup happens in doBackground; its single result is handed to
                // accept.
                emitter.onNext(AeUtil.getNoSystemInstalledPackageNames());
            }

            @Override
            public void accept(List<String> packageNames) {
                dismissDialog();
                setPackageNames(packageNames);
            }
        });
    }

    @Override
    public void initData() {
        getApkListData();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // In edit mode a tap toggles that row's check instead of opening the detail dialog.
        if (mAppAdapter.showCheck) { //正在编辑
            clickSelectorOrNot(view, position);
        } else {
            showAppDetailDialog(position);
        }
    }

    private void checkToShowNoData() {
        if (mAppAdapter == null) return;
        // The empty hint is visible exactly when the adapter has zero items.
        mDataBinding.emptyText.setVisibility(mAppAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // While checkboxes are shown, back leaves edit mode and keeps the activity open.
        if (mAppAdapter != null && mAppAdapter.showCheck) {
            cancelModify();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Taps arriving within FastClickUtil's interval are ignored.
        if (FastClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ivBack: //返回
                onBackPressed();
                break;
            case R.id.ivEdit: //编辑
                clickModify();
                break;
            case R.id.tvSelectAll: //全选
                clickSelectAllOrNot();
                break;
            case R.id.tvCollect: //收藏
                // Collecting needs at least one checked package; otherwise only a hint toast
                // appears.
                if (!ObjectUtils.isNullOrEmpty(mSelList)) {
                    selListAddCollectList();
                } else {
                    ToastUtils.showShort(R.string.please_choose_hint);
                }
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    private void search(String content) {
        // Search results replace the shown list through setPackageNames, which also updates the
        // empty hint.
        AeAppSearcher.getInstance().search(content, new AeAppSearcher.SearchListener() {
            @Override
            public void onSearchResult(List<String> packageNames) {
                setPackageNames(packageNames);
            }
        });
    }

    /**
     * 加入收藏
     */
    private void selListAddCollectList() {
        for (String packageName : mSelList) {
            // Packages already in the collection are skipped. A success toast is requested for
            // each newly added package, so three new packages request three toasts.
            if (!AeCollectManager.getInstance().isPackageCollected(packageName)) {
                AeCollectManager.getInstance().addPackageName(packageName);
                ToastUtils.showShort(R.string.collect_success_hint);
            }
        }
        // Always leaves edit mode afterwards, which also clears the selection.
        cancelModify();
    }

    /**
     * 取消修改
     */
    private void cancelModify() {
        mDataBinding.bottomBar.setVisibility(View.GONE);
        mDataBinding.editImage.setVisibility(View.VISIBLE);
        mDataBinding.selectAllText.setVisibility(View.GONE);
        // Both adapter flags and the select-all toggle are reset before the redraw, so no row
        // keeps a checkmark.
        mAppAdapter.showCheck = false;
        mAppAdapter.checked = false;
        mClickAllSelector = true;
        mSelList.clear();
        mAppAdapter.notifyDataSetChanged();
        mDataBinding.selectAllText.setText(getString(R.string.select_all_text));
        // The counter is prefix + count + suffix; after the clear above the count is 0.
        mDataBinding.countText.setText(getString(R.string.select_left_1) + mSelList.size() + getString(R.string.file_size_left_text));
        mDataBinding.collectButton.setText(getString(R.string.collect_left_text) + mSelList.size() + "）");
    }

    /**
     * 点击修改
     */
    private void clickModify() {
        // Shows only the checkboxes; mSelList is not touched here.
        mDataBinding.bottomBar.setVisibility(View.VISIBLE);
        mDataBinding.editImage.setVisibility(View.GONE);
        mDataBinding.selectAllText.setVisibility(View.VISIBLE);
        mAppAdapter.showCheck = true;
        mAppAdapter.notifyDataSetChanged();
        mDataBinding.collectButton.setText(getString(R.string.collect_left_text) + mSelList.size() + "）");
    }

    /**
     * 点击全选
     */
    private void clickSelectAllOrNot() {
        mSelList.clear();
        // With 5 rows, the first tap checks all 5 and the counter reads 5. The second tap leaves
        // mSelList empty and the counter reads 0.
        if (mClickAllSelector) { //第一点点击状态
            mClickAllSelector = false;
            mDataBinding.selectAllText.setText(R.string.no_select_all_text);
            mAppAdapter.checked = true;
            mAppAdapter.notifyDataSetChanged();
            for (String packageName : mAppAdapter.getData()) { //将数据源全部添加进去
                mSelList.add(packageName);
            }
        } else { //第二点点击状态
            mClickAllSelector = true;
            mDataBinding.selectAllText.setText(getString(R.string.select_all_text));
            mAppAdapter.checked = false;
            mAppAdapter.notifyDataSetChanged();
        }
        mDataBinding.countText.setText(getString(R.string.select_left_1) + mSelList.size() + getString(R.string.file_size_left_text));
        mDataBinding.collectButton.setText(getString(R.string.collect_left_text) + mSelList.size() + "）");
    }

    /**
     * 选择或不选择
     *
     * @param view     布局
     * @param position 位置
     */
    private void clickSelectorOrNot(@NonNull View view, int position) {
        // Whether a row is checked is read from its ivSelect view's selected flag, not from
        // mSelList.
        ImageView selectImage = view.findViewById(R.id.ivSelect);
        if (selectImage.isSelected()) { //当前选中的，那选中变未选中
            selectImage.setSelected(false);
            selectImage.setImageResource(R.drawable.aweixuanz);
            // Removal is by value, so the package name at that position is dropped from the
            // selection.
            mSelList.remove(mAppAdapter.getItem(position));
        } else { //当前未选中的，那未选中变选中
            selectImage.setSelected(true);
            selectImage.setImageResource(R.drawable.axuanzhong);
            mSelList.add(mAppAdapter.getItem(position));
        }

        // Once the checked count equals the row count, select-all switches to its clear role. With
        // 4 rows, checking the fourth sets mClickAllSelector false, so the next select-all tap
        // unchecks everything.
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
        mDataBinding.collectButton.setText(getString(R.string.collect_left_text) + mSelList.size() + "）");
    }

    /**
     * 查看App详情
     *
     * @param packageName 包名
     */
    public final void lookAppDetail(String packageName) {
        // Opens the system app-details screen for the package; if it cannot be started, the
        // exception is only logged.
        Intent intent = IntentUtils.getLaunchAppDetailsSettingsIntent(packageName);
        try {
            startActivity(intent);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 卸载
     *
     * @param packageName 包名
     */
    public final void uninstallApp(String packageName) {
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // Started from the application context with FLAG_ACTIVITY_NEW_TASK; a blank
                // package name opens nothing.
                AppUtils.uninstallApp(packageName);
                // True is emitted once the uninstall request has been made. accept decides whether
                // to remove the row by checking the app's path, not this flag.
                emitter.onNext(true);
            }

            @Override
            public void accept(Boolean isOK) {
                //数据更新
                String appPath = AppUtils.getAppPath(packageName);
                // An empty install path is taken to mean the package is gone; otherwise the row
                // stays.
                if (TextUtils.isEmpty(appPath)) {
                    mAppAdapter.remove(packageName);
                    mAppAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public final void handleExport(final String apk) {
        // On Android 11 and later, all-files access is required. Without it, the user is sent to
        // the settings page and this call exports nothing, so export must be started again after
        // access is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { //AndroidR
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                startActivity(intent);
                return;
            } else {
                exportAfterGetPermission(apk);
            }
        } else {
            // Before Android 11, write-storage permission is requested at runtime; a denial does
            // nothing.
            PermissionUtils permission = PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permission.callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    exportAfterGetPermission(apk);
                }

                @Override
                public void onDenied() {

                }
            });
            permission.request();
        }
    }

    private void exportAfterGetPermission(final String apk) {
        GeneralEvtDialog.Builder builder;
        // If the export file already exists, the left button overwrites it and the right button
        // just closes. Otherwise the right button starts the export.
        if (AeExporter.getInstance().isExportExist(apk)) {
            builder = new GeneralEvtDialog.Builder(this)
                    .title(getString(R.string.prompt))
                    .content(getString(R.string.ae_apk_exist_tip_fmt,
                            AeExporter.getExportFileName(apk), AeExporter.getExportRootDir()))
                    .leftBtnText(getString(R.string.cover)).leftBtnListener(v -> startExport(apk))
                    .rightBtnText(getString(R.string.no_cover));
        } else {
            builder = new GeneralEvtDialog.Builder(this)
                    .title(getString(R.string.prompt))
                    .content(getString(R.string.ae_apk_not_exist_tip_fmt,
                            AppUtils.getAppName(apk), AeExporter.getExportRootDir()))
                    .rightBtnListener(v -> startExport(apk));
        }
        // Both dialog variants get a blue right-button label.
        builder.rightBtnTextColor(Color.parseColor("#0000FF"))
                .build().show();
    }

    /**
     * 导出
     */
    private void startExport(final String apk) {
        showDialog(getString(R.string.exporting));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // The export result is computed in doBackground and handed to accept.
                emitter.onNext(AeExporter.getInstance().export(apk));
            }

            @Override
            public void accept(Boolean isOk) {
                // A null or false result shows the failure toast.
                ToastUtils.showShort(getString((isOk != null && isOk) ? R.string.export_success : R.string.export_failure));
                dismissDialog();
            }
        });
    }

    /**
     * 设置包名
     */
    public void setPackageNames(List<String> apkInfoList) {
        // The list is stored even before the adapter exists, so initView can pick it up.
        this.mPackageNames = apkInfoList;
        if (mAppAdapter == null) return;
        mAppAdapter.setList(this.mPackageNames);
        checkToShowNoData();
    }

    /**
     * 显示App详情对话框
     *
     * @param position 位置
     */
    private void showAppDetailDialog(int position) {
        ApkEditDialog apkEditDialog = new ApkEditDialog(mContext);
        // The package name must be set before show so the dialog has its subject.
        apkEditDialog.packageName = mAppAdapter.getItem(position);
        // The listener carries this activity and the tapped row's position.
        apkEditDialog.setListener(new AppDetailDialogListener(this, position));
        apkEditDialog.show();
    }

    /**
     * 显示卸载对话框
     *
     * @param position 位置
     */
    public final void showUninstallDialog(int position) {
        // Only the listener, holding this activity and the position, is given to the uninstall
        // dialog.
        UninstallDialog uninstallDialog = new UninstallDialog(mContext);
        uninstallDialog.setListener(new AppDetailDialogListener(this, position));
        uninstallDialog.show();
    }
}
