/*
 * Shows a bottom sheet of four actions for an app in the collection list and runs the chosen one.
 * The rows are view details, remove from collection, export and share. Every tap closes the sheet
 * and then dispatches by row index through a listener that carries the collection activity and a
 * row position. Only removal uses packageName, and after a removal the activity reloads its list.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import bean.FuncInfo;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valtaza.apkextract.lib.model.AeCollectManager;
import com.valtaza.apkextract.lib.model.AeUtil;

import flc.ast.activity.ApkFileCollectActivity;
import flc.ast.activity.ApkFileCollectListener;
import flc.ast.adapter.FuncAdapter;
import flc.ast.databinding.DialogCollectEditStyleBinding;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseSmartDialog;

import ysm.cadtopdf.transfer.R;

public class CollectEditDialog extends BaseSmartDialog<DialogCollectEditStyleBinding> {

    /**
     * Built in initView, so it is null before the dialog view exists.
     */
    private FuncAdapter mFuncAdapter;

    /**
     * Row order here sets the position each action answers to in the click handler.
     */
    private List<FuncInfo> mBeanList;


    /**
     * Read only by the remove action, so it must be set before that row is tapped.
     */
    public String packageName;
    private CollectEditListener listener;

    public void setListener(CollectEditListener listener) {
        this.listener = listener;
    }

    /**
     * The second row takes edit_list entry 5 rather than entry 1, so the array needs at least six
     * items. The four rows map to positions 0 to 3.
     */
    private void getFuncData() {
        String[] editArr = getContext().getResources().getStringArray(R.array.edit_list);
        mBeanList.add(new FuncInfo(R.drawable.achakanxx, editArr[0]));
        mBeanList.add(new FuncInfo(R.drawable.afangrushouc, editArr[5]));
        mBeanList.add(new FuncInfo(R.drawable.adaochu, editArr[2]));
        mBeanList.add(new FuncInfo(R.drawable.afenxx, editArr[3]));
        mFuncAdapter.setList(mBeanList);
    }


    public CollectEditDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_collect_edit_style;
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
        // The list and adapter are created before getFuncData, which fills both.
        mBeanList = new ArrayList<>();
        mDataBinding.listView.setLayoutManager(new LinearLayoutManager(getContext()));
        mFuncAdapter = new FuncAdapter();
        mDataBinding.listView.setAdapter(mFuncAdapter);
        getFuncData();

        mFuncAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Closing comes first, so a tap with no listener still closes the sheet.
                dismiss();
                if (listener != null) {
                    if (position == 0) {
                        // The listener must be an ApkFileCollectListener.
                        // Any other CollectEditListener makes this cast throw, in every branch.
                        ApkFileCollectListener collectListener = (ApkFileCollectListener) listener;
                        ApkFileCollectActivity activity = collectListener.activity;
                        activity.lookAppDetail(activity.mAppAdapter.getItem(collectListener.position));
                    } else if (position == 1) {
                        // Removal runs only for a package that is still collected. Otherwise the
                        // tap ends after closing, with no hint shown.
                        if (AeCollectManager.getInstance().isPackageCollected(packageName)) {
                            // After deleting the package, the activity reloads its collected list,
                            // which drops the removed entry from the screen.
                            AeCollectManager.getInstance().delPackageName(packageName);
                            ToastUtils.showShort(R.string.remove_success_hint);
                            ((ApkFileCollectListener) listener).activity.getCollectApkListData();
                        }
                    } else if (position == 2) {
                        ApkFileCollectListener collectListener = (ApkFileCollectListener) listener;
                        ApkFileCollectActivity activity = collectListener.activity;
                        // The export uses the adapter row at position, not packageName.
                        activity.handleExport(activity.mAppAdapter.getItem(collectListener.position));

                    } else if (position == 3) {

                        ApkFileCollectListener collectListener = (ApkFileCollectListener) listener;
                        AeUtil.shareInstalledApk(collectListener.activity.mAppAdapter.getItem(collectListener.position));
                    }
                }
            }
        });
    }


    /**
     * Has no methods. Implementations supply public activity and position fields that are read
     * after a cast.
     */
    public interface CollectEditListener {
    }
}
