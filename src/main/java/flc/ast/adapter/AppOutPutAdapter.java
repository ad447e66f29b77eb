/*
 * Binds exported-app records into the same row layout used for installed apps, taking name,
 * version and package from each AeExportInfo. The showCheck and checked flags apply to the whole
 * adapter, so all rows share one check state that only updates on rebind.
 */
package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.valtaza.apkextract.lib.model.AeExportInfo;

import flc.ast.databinding.ItemRvAppStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

import ysm.cadtopdf.transfer.R;

public class AppOutPutAdapter extends BaseDBRVAdapter<AeExportInfo, ItemRvAppStyleBinding> {

    public boolean showCheck;
    public boolean checked;

    public AppOutPutAdapter() {
        super(R.layout.item_rv_app_style, 0);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemRvAppStyleBinding> holder, AeExportInfo item) {
        super.convert(holder, item);
        ItemRvAppStyleBinding dataBinding = holder.getDataBinding();
        // Icon and size are resolved through the package name, unlike the name and version below,
        // which come straight from the record.
        dataBinding.ivIcon.setImageDrawable(AppUtils.getAppIcon(item.packageName));
        dataBinding.tvName.setText(item.appName + "(" + item.versionName + ")");
        dataBinding.tvPackage.setText(item.packageName);
        dataBinding.tvSize.setText(FileUtils.getSize(AppUtils.getAppPath(item.packageName)));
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
