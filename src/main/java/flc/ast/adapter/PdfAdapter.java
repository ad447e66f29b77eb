package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemRvPdfStyleBinding;

import util.DateUtil;
import util.FileUtil;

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
        // Every row shows the same icon whatever the file. Name, modified date and size are read
        // from the file at the path on each bind.
        dataBinding.ivIcon.setImageResource(R.drawable.ayinpinwenj);
        dataBinding.tvName.setText(FileUtil.getFileName(item.getPath()));
        dataBinding.tvDate.setText(DateUtil.formatDate(FileUtil.getLastModified(item.getPath()), "yyyy-MM-dd HH:mm"));
        dataBinding.tvSize.setText(FileUtil.formatFileSize(item.getPath()));
        // The tick mirrors the item's own selected flag, so toggling that flag needs a row refresh
        // to show.
        dataBinding.ivCheck.setSelected(item.isSelected());
    }
}
