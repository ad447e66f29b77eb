/*
 * Binds one installed app per row, where each item is a package name looked up through AppUtils
 * for icon, name, version and size. Two adapter-wide flags, showCheck and checked, decide whether
 * the check mark is shown and which image it gets. Every row therefore shows the same check state,
 * and a change to either flag only appears once rows are rebound.
 */
package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemRvAppStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

import ysm.cadtopdf.transfer.R;

public class AppAdapter extends BaseDBRVAdapter<String, ItemRvAppStyleBinding> {
    /**
     * When false the check icon is INVISIBLE, so it still keeps its layout space and the row does
     * not shift.
     */
    public boolean showCheck;
    public boolean checked;

    public AppAdapter() {
        super(R.layout.item_rv_app_style, 0);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemRvAppStyleBinding> holder, String item) {
        super.convert(holder, item);
        ItemRvAppStyleBinding dataBinding = holder.getDataBinding();
        dataBinding.ivIcon.setImageDrawable(AppUtils.getAppIcon(item));
        dataBinding.tvName.setText(AppUtils.getAppName(item) + "(" + AppUtils.getAppVersionName(item) + ")");
        dataBinding.tvPackage.setText(item);
        dataBinding.tvSize.setText(FileUtils.getSize(AppUtils.getAppPath(item)));
        dataBinding.tvName.setSelected(true);
        dataBinding.tvPackage.setSelected(true);
        dataBinding.ivCheck.setVisibility(showCheck ? View.VISIBLE : View.INVISIBLE);
        if (checked) {
            dataBinding.ivCheck.setImageResource(R.drawable.axuanzhong);
            dataBinding.ivCheck.setSelected(true);
        } else {
            dataBinding.ivCheck.setImageResource(R.drawable.aweixuanz);
            dataBinding.ivCheck.setSelected(false);
        }
    }
}
