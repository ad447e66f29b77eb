/*
 * Shows the feature entries as icon-plus-title rows built from each FuncInfo's iconRes and title.
 */
package flc.ast.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemRvFuncStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

import ysm.cadtopdf.transfer.R;

public class FuncAdapter extends BaseDBRVAdapter<bean.FuncInfo, ItemRvFuncStyleBinding> {
    public FuncAdapter() {
        super(R.layout.item_rv_func_style, 0);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemRvFuncStyleBinding> holder, bean.FuncInfo item) {
        super.convert(holder, item);
        ItemRvFuncStyleBinding dataBinding = holder.getDataBinding();
        dataBinding.ivIcon.setImageResource(item.iconRes);
        dataBinding.tvTitle.setText(item.title);
        // Only the row at adapter position 4 gets title colour #FF5A66. Every other row is reset
        // to black, which is needed because recycled views keep the colour of whatever row they
        // last showed.
        if (holder.getAdapterPosition() == 4) {
            dataBinding.tvTitle.setTextColor(Color.parseColor("#FF5A66"));
        } else {
            dataBinding.tvTitle.setTextColor(Color.parseColor("#000000"));
        }
    }
}
