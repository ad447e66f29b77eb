/*
 * Lists video formats as selectable labels, highlighting the row at selectedPosition, which is 0
 * (the first row) by default. Each label is the format's suffix without its first character.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemRvFormatStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;
import stark.common.basic.media.video.VideoFormat;

import ysm.cadtopdf.transfer.R;

public class VideoFormatAdapter extends BaseDBRVAdapter<VideoFormat, ItemRvFormatStyleBinding> {

    public int selectedPosition;

    public VideoFormatAdapter() {
        super(R.layout.item_rv_format_style, 0);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemRvFormatStyleBinding> holder, VideoFormat item) {
        super.convert(holder, item);
        ItemRvFormatStyleBinding dataBinding = holder.getDataBinding();
        int position = holder.getAdapterPosition();
        dataBinding.tvFormat.setSelected(selectedPosition == position);
        // For a suffix such as ".mp4" this yields "mp4". An empty suffix would make substring(1)
        // throw.
        String name = item.getSuffix().substring(1);
        dataBinding.tvFormat.setText(name);
    }
}
