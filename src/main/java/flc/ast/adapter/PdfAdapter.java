/*
 * Lists document files from MediaInfo items, reading name, last-modified time and size straight
 * from the file at each item's path. Every row uses the same fixed icon. The check mark follows
 * the item's own selected flag, so selection is tracked per item rather than in the adapter.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemRvPdfStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;
import stark.common.basic.media.MediaInfo;

import ysm.cadtopdf.transfer.R;

public class PdfAdapter extends BaseDBRVAdapter<MediaInfo, ItemRvPdfStyleBinding> {
    public PdfAdapter() {
        super(R.layout.item_rv_pdf_style, 0);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemRvPdfStyleBinding> holder, MediaInfo item) {
        super.convert(holder, item);
        ItemRvPdfStyleBinding dataBinding = holder.getDataBinding();
        dataBinding.ivIcon.setImageResource(R.drawable.ayinpinwenj);
        dataBinding.tvName.setText(FileUtils.getFileName(item.getPath()));
        // The modification time is formatted as yyyy-MM-dd HH:mm.
        dataBinding.tvDate.setText(TimeUtils.millis2String(FileUtils.getFileLastModified(item.getPath()), "yyyy-MM-dd HH:mm"));
        dataBinding.tvSize.setText(FileUtils.getSize(item.getPath()));
        dataBinding.ivCheck.setSelected(item.isSelected());
    }
}
