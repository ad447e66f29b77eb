/*
 * Lists the package names of collected apps and lets the user remove them from the collection or
 * export an app's package. getCollectApkListData loads the names in RxUtil's background step and
 * fills AppAdapter. A row tap either opens a dialog for that package or, in edit mode, adds the
 * row to or removes it from mSelList. Edit-mode state is spread over the adapter's showCheck and
 * checked flags, mClickAllSelector and mSelList, and clickModify, cancelModify and the two select
 * helpers update them together. handleExport checks storage access, exportAfterGetPermission asks
 * whether to write or overwrite, and startExport runs the export.
 */
package flc.ast.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.apkextract.lib.model.AeCollectManager;
import com.valtaza.apkextract.lib.model.AeExporter;

import app.text.ObjectUtils;

import flc.ast.BaseAc;
import flc.ast.adapter.AppAdapter;
import flc.ast.databinding.ActivityApkFileCollectBinding;
import flc.ast.dialog.CollectEditDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.GeneralEvtDialog;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;

import ysm.cadtopdf.transfer.R;

/**
 * The collected apps. Outside edit mode a tap opens CollectEditDialog; in edit mode the selected
 * packages can be removed from the collection in one go.
 */
public class ApkFileCollectActivity extends BaseAc<ActivityApkFileCollectBinding> {

    public AppAdapter mAppAdapter;
    /**
     * True when the next select-all tap selects every row; each method that sets this or
     * mAppAdapter.checked keeps it the opposite of checked.
     */
    private boolean mClickAllSelector;
    /**
     * Package names picked in edit mode, in tap order; the remove button deletes exactly these.
     */
    private List<String> mSelList;

    @Override
    public int onCreate() {
        return R.layout.activity_apk_file_collect;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.contentContainer);
        mClickAllSelector = true;
        mSelList = new ArrayList<>();
        mDataBinding.fileList.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.backImage.setOnClickListener(this);
        mAppAdapter = new AppAdapter();
        mAppAdapter.setOnItemClickListener(this);
        mDataBinding.fileList.setAdapter(mAppAdapter);
        mDataBinding.selectAllText.setOnClickListener(this);
        mDataBinding.collectButton.setOnClickListener(this);
        mDataBinding.editImage.setOnClickListener(this);
    }

    @Override
    public void initData() {
        getCollectApkListData();
    }

    /**
     * Reloads the collected packages behind a loading dialog.
     */
    public void getCollectApkListData() {
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<List<String>>() {
            @Override
            public void doBackground(ObservableEmitter<List<String>> emitter) {
                emitter.onNext(AeCollectManager.getInstance().getCollectPackageNames());
            }

            @Override
            public void accept(List<String> packageNames) {
                // The loading dialog closes before the list is replaced; the empty text then shows
                // only when the adapter has no rows.
                dismissDialog();
                mAppAdapter.setList(packageNames);
                mDataBinding.emptyText.setVisibility(mAppAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // showCheck is the edit-mode flag: clickModify sets it and cancelModify clears it.
        if (mAppAdapter.showCheck) {
            clickSelectorOrNot(view, position);
        } else {
            CollectEditDialog dialog = new CollectEditDialog(mContext);
            dialog.packageName = mAppAdapter.getItem(position);
            // The dialog gets the package name directly, and this activity and the tapped position
            // through the listener.
            dialog.setListener(new ApkFileCollectListener(this, position));
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // mAppAdapter is null before initView runs; in edit mode, back leaves edit mode instead of
        // closing the screen.
        if (mAppAdapter != null && mAppAdapter.showCheck) {
            cancelModify();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (FastClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivEdit:
                clickModify();
                break;
            case R.id.tvSelectAll:
                clickSelectAllOrNot();
                break;
            case R.id.tvCollect:
                // mSelList is walked before cancelModify clears it. The reload is asynchronous, so
                // cancelModify resets the screen first, and the fresh names replace the rows when
                // loading ends.
                if (!ObjectUtils.isNullOrEmpty(mSelList)) {
                    for (String packageName : mSelList) {
                        AeCollectManager.getInstance().delPackageName(packageName);
                    }
                    ToastUtils.showShort(R.string.remove_success_hint);
                    getCollectApkListData();
                    cancelModify();
                } else {
                    ToastUtils.showShort(R.string.please_choose_hint);
                }
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    /**
     * Leaves edit mode: hides the bottom bar and the select-all text, shows the edit image, drops
     * every selection and resets select-all, so the next tap on it selects all.
     */
    private void cancelModify() {
        mDataBinding.bottomBar.setVisibility(View.GONE);
        mDataBinding.editImage.setVisibility(View.VISIBLE);
        mDataBinding.selectAllText.setVisibility(View.GONE);
        mAppAdapter.showCheck = false;
        mAppAdapter.checked = false;
        mClickAllSelector = true;
        mSelList.clear();
        mAppAdapter.notifyDataSetChanged();
        mDataBinding.selectAllText.setText(getString(R.string.select_all_text));
        showCounts();
    }

    /**
     * Enters edit mode: shows the bottom bar and the select-all text, hides the edit image and
     * redraws the rows with check marks. The selection is not reset here.
     */
    private void clickModify() {
        mDataBinding.bottomBar.setVisibility(View.VISIBLE);
        mDataBinding.editImage.setVisibility(View.GONE);
        mDataBinding.selectAllText.setVisibility(View.VISIBLE);
        mAppAdapter.showCheck = true;
        mAppAdapter.notifyDataSetChanged();
        showCounts();
    }

    /**
     * Switches between select-all and select-none. For example, with mClickAllSelector true, one
     * tap makes it false and checked true, and copies every package in the adapter into mSelList.
     * A second tap flips both flags back and leaves mSelList empty.
     */
    private void clickSelectAllOrNot() {
        mSelList.clear();
        mClickAllSelector = !mClickAllSelector;
        mAppAdapter.checked = !mClickAllSelector;
        if (mAppAdapter.checked) {
            mSelList.addAll(mAppAdapter.getData());
        }
        mAppAdapter.notifyDataSetChanged();
        mDataBinding.selectAllText.setText(mAppAdapter.checked ? R.string.no_select_all_text : R.string.select_all_text);
        showCounts();
    }

    /**
     * Toggles one row according to its ivSelect image's selected state rather than mSelList, then
     * recomputes the select-all flags.
     */
    private void clickSelectorOrNot(@NonNull View view, int position) {
        ImageView selectImage = view.findViewById(R.id.ivSelect);
        if (selectImage.isSelected()) {
            selectImage.setSelected(false);
            selectImage.setImageResource(R.drawable.aweixuanz);
            mSelList.remove(mAppAdapter.getItem(position));
        } else {
            selectImage.setSelected(true);
            selectImage.setImageResource(R.drawable.axuanzhong);
            mSelList.add(mAppAdapter.getItem(position));
        }
        // With 4 rows, selecting the fourth makes both sizes 4, so checked turns true and the
        // select-all text switches to its deselect wording. Unselecting any row turns it false
        // again.
        mAppAdapter.checked = mSelList.size() == mAppAdapter.getData().size();
        mClickAllSelector = !mAppAdapter.checked;
        mDataBinding.selectAllText.setText(mAppAdapter.checked ? R.string.no_select_all_text : R.string.select_all_text);
        showCounts();
    }

    private void showCounts() {
        // Both labels are rebuilt from mSelList's size, so each change to the selection is
        // followed by a call here.
        mDataBinding.countText.setText(getString(R.string.select_left_1) + mSelList.size() + getString(R.string.file_size_left_text));
        mDataBinding.collectButton.setText(getString(R.string.remove_text) + mSelList.size() + "）");
    }

    public final void lookAppDetail(String packageName) {
        // If the settings screen fails to start, the exception is printed and swallowed.
        try {
            startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(packageName));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Exports as the list screen does: all-files access on API 30+, the write permission below.
     */
    public final void handleExport(final String apk) {
        // On API 30 and above without all-files access, the user is sent to the settings screen
        // and nothing is exported on this call; the export must be started again after access is
        // granted. Below API 30 the runtime write permission is requested, and a denial does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                startActivity(intent);
            } else {
                exportAfterGetPermission(apk);
            }
        } else {
            PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            exportAfterGetPermission(apk);
                        }

                        @Override
                        public void onDenied() {
                        }
                    }).request();
        }
    }

    private void exportAfterGetPermission(final String apk) {
        GeneralEvtDialog.Builder builder = new GeneralEvtDialog.Builder(this).title(getString(R.string.prompt));
        // When an export already exists, the left button re-exports and the right button has no
        // listener. Otherwise the right button starts the export.
        if (AeExporter.getInstance().isExportExist(apk)) {
            builder.content(getString(R.string.ae_apk_exist_tip_fmt, AeExporter.getExportFileName(apk), AeExporter.getExportRootDir()))
                    .leftBtnText(getString(R.string.cover)).leftBtnListener(v -> startExport(apk))
                    .rightBtnText(getString(R.string.no_cover));
        } else {
            builder.content(getString(R.string.ae_apk_not_exist_tip_fmt, AppUtils.getAppName(apk), AeExporter.getExportRootDir()))
                    .rightBtnListener(v -> startExport(apk));
        }
        builder.rightBtnTextColor(Color.parseColor("#0000FF")).build().show();
    }

    private void startExport(final String apk) {
        showDialog(getString(R.string.exporting));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                emitter.onNext(AeExporter.getInstance().export(apk));
            }

            @Override
            public void accept(Boolean isOk) {
                // A null result counts as a failure.
                ToastUtils.showShort(getString((isOk != null && isOk) ? R.string.export_success : R.string.export_failure));
                dismissDialog();
            }
        });
    }
}
