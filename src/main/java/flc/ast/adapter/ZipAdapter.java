/*
 * Lists files by path string and picks an icon in three tiers. Paths that MimeUtils treats as
 * video or image get a Glide thumbnail, audio gets a fixed icon, and anything else gets an icon
 * picked from the text after the last dot. Name, date and size are read from the file on every
 * bind. The check mark carries no per-item state.
 */
package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemRvZipStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;
import stark.common.basic.utils.MimeUtils;

import ysm.cadtopdf.transfer.R;

public class ZipAdapter extends BaseDBRVAdapter<String, ItemRvZipStyleBinding> {

    /**
     * Defaults to false. When true, the check icon is made INVISIBLE, keeping its space so the row
     * layout does not shift.
     */
    public boolean hideCheck;

    public ZipAdapter() {
        super(R.layout.item_rv_zip_style, 0);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemRvZipStyleBinding> holder, String item) {
        super.convert(holder, item);
        ItemRvZipStyleBinding dataBinding = holder.getDataBinding();

        if (MimeUtils.isVideoMimeType(item) || MimeUtils.isImgMimeType(item)) {
            Glide.with(getContext()).load(item).into(dataBinding.ivIcon);
        } else if (MimeUtils.isAudioMimeType(item)) {
            dataBinding.ivIcon.setImageResource(R.drawable.ayinpinwenj1);
        } else {
            // names without an extension fall through to the generic icon
            int dotIndex = item.lastIndexOf(".");
            // lastIndexOf searches the whole path, so for "/a.b/file" the suffix becomes
            // ".b/file", which matches nothing and gets the generic icon.
            String suffix = dotIndex >= 0 ? item.substring(dotIndex) : "";
            // Matching is exact and case-sensitive: ".pdf" and ".PDF" match but ".Pdf" does not,
            // and ".PPT" or ".DOC" fall to the generic icon.
            if (suffix.equals(".pdf") || suffix.equals(".PDF")) {
                dataBinding.ivIcon.setImageResource(R.drawable.ayinpinwenj);
            } else if (suffix.equals(".ppt") || suffix.equals(".pptx")) {
                dataBinding.ivIcon.setImageResource(R.drawable.appt);
            } else if (suffix.equals(".txt") || suffix.equals(".TXT")) {
                dataBinding.ivIcon.setImageResource(R.drawable.atxt);
            } else if (suffix.equals(".doc") || suffix.equals(".docx")) {
                dataBinding.ivIcon.setImageResource(R.drawable.adoc);
            } else if (suffix.equals(".xls") || suffix.equals(".xlsx")) {
                dataBinding.ivIcon.setImageResource(R.drawable.axcl);
            } else if (suffix.equals(".zip") || suffix.equals(".rar")) {
                dataBinding.ivIcon.setImageResource(R.drawable.yasuotubiao);
            } else {
                dataBinding.ivIcon.setImageResource(R.drawable.awenjianbao);
            }
        }

        dataBinding.tvName.setText(FileUtils.getFileName(item));
        dataBinding.tvDate.setText(TimeUtils.millis2String(FileUtils.getFileLastModified(item), "yyyy-MM-dd HH:mm"));
        dataBinding.tvSize.setText(FileUtils.getSize(item));
        dataBinding.ivCheck.setVisibility(hideCheck ? View.INVISIBLE : View.VISIBLE);
    }
}
