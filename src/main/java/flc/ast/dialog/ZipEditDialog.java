/*
 * Shows a bottom sheet of actions for an archive, reusing the APK action layout. The noShowSave
 * flag decides whether a save row comes first. Each tap closes the sheet and maps the row index to
 * one of four listener callbacks, so the flag must be the same when rows are built and when clicks
 * are mapped.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import bean.FuncInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import flc.ast.adapter.FuncAdapter;
import flc.ast.databinding.DialogApkEditStyleBinding;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseSmartDialog;

import ysm.cadtopdf.transfer.R;

public class ZipEditDialog extends BaseSmartDialog<DialogApkEditStyleBinding> {

    private FuncAdapter mFuncAdapter;

    private List<FuncInfo> mBeanList;

    /**
     * Read both when rows are built and on every click. Changing it after initView would make taps
     * call the wrong callbacks.
     */
    public boolean noShowSave ;
    /**
     * Null means taps only close the sheet.
     */
    private ZipEditListener listener;

    public void setListener(ZipEditListener listener) {
        this.listener = listener;
    }


    /**
     * For example, with noShowSave true the rows are entries 1, 2 and 3 at positions 0, 1 and 2.
     * With it false there are four rows, entries 0 to 3. The zip_edit_list array needs at least
     * four items.
     */
    private void getFuncData() {
        String[] editArr = getContext().getResources().getStringArray(R.array.zip_edit_list);
        if (!noShowSave)
           mBeanList.add(new FuncInfo(R.drawable.abaocc, editArr[0]));
        mBeanList.add(new FuncInfo(R.drawable.acmm, editArr[1]));
        mBeanList.add(new FuncInfo(R.drawable.afenx, editArr[2]));
        mBeanList.add(new FuncInfo(R.drawable.ashanc, editArr[3]));
        mFuncAdapter.setList(mBeanList);
    }


    public ZipEditDialog(@NonNull Context context) {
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
        // The list and adapter are created before getFuncData adds rows to them.
        mBeanList = new ArrayList<>();
        mDataBinding.listView.setLayoutManager(new LinearLayoutManager(getContext()));
        mFuncAdapter = new FuncAdapter();
        mDataBinding.listView.setAdapter(mFuncAdapter);
        getFuncData();

        mFuncAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                dismiss();
                if (listener != null) {
                    // Without the save item every action moves up by one position
                    if (position == 0) {
                        // Example: tapping position 1 calls onSecondAction when the save row is
                        // hidden (entry 2), but onFirstAction when it is shown (entry 1).
                        if (noShowSave){
                            listener.onFirstAction();
                        }else {
                            listener.onSave();
                        }
                    } else if (position == 1) {
                        if (noShowSave){
                            listener.onSecondAction();
                        }else {
                            listener.onFirstAction();
                        }
                    } else if (position == 2) {
                        if (noShowSave){
                            listener.onThirdAction();
                        }else {
                            listener.onSecondAction();
                        }
                    } else if (position == 3) {
                        // Position 3 exists only when the save row is shown, where it is the last
                        // of four rows.
                        listener.onThirdAction();
                    }
                }
            }
        });
    }


    /**
     * onSave is called only when the save row is shown. Which action each callback performs is up
     * to the implementation.
     */
    public interface ZipEditListener {
        void onSave();

        void onFirstAction();

        void onSecondAction();

        void onThirdAction();

    }
}
