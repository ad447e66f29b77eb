/*
 * Shows picked media entries as rows with a Glide thumbnail plus file name, last-modified time and
 * size read from the entry's path. The check mark mirrors each entry's isChecked(), so selection
 * lives on the items and a toggle only shows after that row is rebound.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.valtaza.picselect.entity.SelectMediaEntity;

import flc.ast.databinding.ItemRvAlbumStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

import ysm.cadtopdf.transfer.R;

public class PhotoAlbumAdapter extends BaseDBRVAdapter<SelectMediaEntity, ItemRvAlbumStyleBinding> {
    public PhotoAlbumAdapter() {
        super(R.layout.item_rv_album_style, 0);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemRvAlbumStyleBinding> holder, SelectMediaEntity item) {
        super.convert(holder, item);
        ItemRvAlbumStyleBinding dataBinding = holder.getDataBinding();
        Glide.with(getContext()).load(item.getPath()).into(dataBinding.ivImage);
        dataBinding.tvName.setText(FileUtils.getFileName(item.getPath()));
        // The time is formatted as yyyy-MM-dd HH:mm from the file's last-modified millis.
        dataBinding.tvDate.setText(TimeUtils.millis2String(FileUtils.getFileLastModified(item.getPath()), "yyyy-MM-dd HH:mm"));
        dataBinding.tvSize.setText(FileUtils.getSize(item.getPath()));
        dataBinding.ivCheck.setSelected(item.isChecked());
    }
}
