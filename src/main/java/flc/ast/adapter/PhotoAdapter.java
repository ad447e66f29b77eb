/*
 * Shows one image per row: each item is a string that Glide loads into the image view, and the row
 * binds nothing else.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemRvPhotoStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

import ysm.cadtopdf.transfer.R;

public class PhotoAdapter extends BaseDBRVAdapter<String, ItemRvPhotoStyleBinding> {

    public PhotoAdapter() {
        super(R.layout.item_rv_photo_style, 0);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemRvPhotoStyleBinding> holder, String item) {
        super.convert(holder, item);
        ItemRvPhotoStyleBinding dataBinding = holder.getDataBinding();
        // Glide cancels the earlier load into a recycled image view before starting this one, so a
        // reused row does not keep showing the previous picture.
        Glide.with(getContext()).load(item).into(dataBinding.ivImage);
    }
}
