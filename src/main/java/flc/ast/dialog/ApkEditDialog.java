/*
 * Shows a bottom sheet of five actions for one app in the app list and runs the chosen one. The
 * caller sets packageName and a listener before use. initView then builds the rows and a click
 * handler. Each click closes the sheet and picks an action by row index. The collect row works on
 * packageName alone. The view, export, share and uninstall rows reach back to the list activity
 * and the row index carried by the listener.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import bean.FuncInfo;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valtaza.apkextract.lib.model.AeCollectManager;
import com.valtaza.apkextract.lib.model.AeUtil;

import flc.ast.activity.ApkFileListActivity;
import flc.ast.activity.AppDetailDialogListener;
import flc.ast.activity.DeleteConfirmListener;
import flc.ast.adapter.FuncAdapter;
import flc.ast.databinding.DialogApkEditStyleBinding;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseSmartDialog;
import stark.common.basic.utils.DialogUtil;

import ysm.cadtopdf.transfer.R;

public class ApkEditDialog extends BaseSmartDialog<DialogApkEditStyleBinding> {

    /**
     * Created in initView, so it is null until the dialog view has been built.
     */
    private FuncAdapter mFuncAdapter;

    /**
     * Holds the rows in display order; a row's index here is the position that the click handler
     * receives.
     */
    private List<FuncInfo> mBeanList;


    /**
     * Read only by the collect action at click time, so it must be set before the user taps that
     * row.
     */
    public String packageName;
    /**
     * When null, every click just closes the sheet and does nothing else.
     */
    private ApkEditListener listener;

    public void setListener(ApkEditListener listener) {
        this.listener = listener;
    }

    /**
     * Adds five rows using entries 0 to 4 of edit_list, so that array needs at least five items or
     * this throws. Moving a row here changes which action its position triggers below.
     */
    private void getFuncData() {
        String[] editArr = getContext().getResources().getStringArray(R.array.edit_list);
        mBeanList.add(new FuncInfo(R.drawable.achakanxx, editArr[0]));
        mBeanList.add(new FuncInfo(R.drawable.afangrushouc, editArr[1]));
        mBeanList.add(new FuncInfo(R.drawable.adaochu, editArr[2]));
        mBeanList.add(new FuncInfo(R.drawable.afenxx, editArr[3]));
        mBeanList.add(new FuncInfo(R.drawable.axiezai, editArr[4]));
        mFuncAdapter.setList(mBeanList);
    }


    public ApkEditDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_apk_edit_style;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public void initView(View view) {
        // The list and adapter must exist before getFuncData runs, because it appends to the list
        // and hands it to the adapter.
        mBeanList = new ArrayList<>();
        mDataBinding.listView.setLayoutManager(new LinearLayoutManager(getContext()));
        mFuncAdapter = new FuncAdapter();
        mDataBinding.listView.setAdapter(mFuncAdapter);
        getFuncData();

        mFuncAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The sheet closes first on every tap, even when no listener is set.
                dismiss();
                if (listener != null) {
                    if (position == 0) {
                        // The listener must be an AppDetailDialogListener. Any
                        // other ApkEditListener makes this cast throw. The same holds for every
                        // branch below.
                        AppDetailDialogListener editListener = (AppDetailDialogListener) listener;
                        ApkFileListActivity activity = editListener.activity;
                        activity.lookAppDetail(activity.mAppAdapter.getItem(editListener.position));
                    } else if (position == 1) {
                        // Collecting is guarded, so a package already in the collection is not
                        // added twice and the user only sees a hint.
                        if (AeCollectManager.getInstance().isPackageCollected(packageName)) {
                            ToastUtils.showShort(R.string.already_collect_hint);
                        } else {
                            AeCollectManager.getInstance().addPackageName(packageName);
                            ToastUtils.showShort(R.string.collect_success_hint);
                        }
                    } else if (position == 2) {
                        AppDetailDialogListener editListener = (AppDetailDialogListener) listener;
                        ApkFileListActivity activity = editListener.activity;
                        // The export works on the adapter row at position at click time, not
                        // on packageName.
                        activity.handleExport(activity.mAppAdapter.getItem(editListener.position));

                    } else if (position == 3) {

                        AppDetailDialogListener editListener = (AppDetailDialogListener) listener;
                        // Sharing takes the adapter row at position as the package to share.
                        AeUtil.shareInstalledApk(editListener.activity.mAppAdapter.getItem(editListener.position));
                    } else if (position == 4) {
                        AppDetailDialogListener editListener = (AppDetailDialogListener) listener;
                        // Uninstalling needs the delete-packages permission; ask the user first if it is missing
                        if (!PermissionUtils.isGranted("android.permission.REQUEST_DELETE_PACKAGES")) {
                            // The confirm dialog gets a DeleteConfirmListener built from the same
                            // listener, so the activity and row position stay together after the
                            // user answers.
                            DialogUtil.asConfirm(editListener.activity.mContext,
                                    editListener.activity.getString(R.string.prompt_text_hint),
                                    editListener.activity.getString(R.string.get_delete_req_text),
                                    new DeleteConfirmListener(editListener)).show();
                        } else {
                            // With the permission already granted, the uninstall prompt opens
                            // straight away for the same row position.
                            editListener.activity.showUninstallDialog(editListener.position);
                        }
                    }
                }
            }
        });
    }


    /**
     * Has no methods. Callers pass an implementation whose public activity and position fields the
     * click handler reads after a cast.
     */
    public interface ApkEditListener {
    }
}
