/*
 * Lists File entries and picks each icon in three tiers: a Glide thumbnail for video or image, a
 * fixed audio icon, then an icon chosen by the text after the last dot. The two adapter flags
 * drive the trailing icon. Outside editMode it shows the agenduo drawable; in editMode every row
 * shows the same selected or unselected check, depending on allSelected. No per-file selection is
 * kept here, so a change to either flag only shows once rows are rebound.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemRvFileStyleBinding;

import java.io.File;

import stark.common.basic.adapter.BaseDBRVAdapter;
import stark.common.basic.utils.MimeUtils;

import ysm.cadtopdf.transfer.R;

public class ZipFileAdapter extends BaseDBRVAdapter<File, ItemRvFileStyleBinding> {

    public boolean editMode;
    /**
     * Only read while editMode is true.
     */
    public boolean allSelected;

    public ZipFileAdapter() {
        super(R.layout.item_rv_file_style, 0);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemRvFileStyleBinding> holder, File item) {
        super.convert(holder, item);

        ItemRvFileStyleBinding dataBinding = holder.getDataBinding();

        if (MimeUtils.isVideoMimeType(item.getPath()) || MimeUtils.isImgMimeType(item.getPath())) {
            Glide.with(getContext()).load(item.getPath()).into(dataBinding.ivIcon);
        } else if (MimeUtils.isAudioMimeType(item.getPath())) {
            dataBinding.ivIcon.setImageResource(R.drawable.ayinpinwenj1);
        } else {
            // names without an extension fall through to the generic icon
            int dotIndex = item.getPath().lastIndexOf(".");
            // The dot is searched in the full path, so a dot in a parent folder name with none in
            // the file name yields a suffix containing '/'. That suffix falls to the generic icon.
            String suffix = dotIndex >= 0 ? item.getPath().substring(dotIndex) : "";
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

        dataBinding.tvName.setText(FileUtils.getFileName(item.getPath()));
        dataBinding.tvDate.setText(TimeUtils.millis2String(FileUtils.getFileLastModified(item.getPath()), "yyyy-MM-dd HH:mm"));
        dataBinding.tvSize.setText(FileUtils.getSize(item.getPath()));
        dataBinding.ivCheck.setImageResource(editMode ? R.drawable.aweixuanz : R.drawable.agenduo);

        // Each branch sets both the selected state and the image because recycled views keep the
        // previous row's values.
        if (editMode) {
            if (allSelected) {
                dataBinding.ivCheck.setSelected(true);
                dataBinding.ivCheck.setImageResource(R.drawable.axuanzhong);
            } else {
                dataBinding.ivCheck.setSelected(false);
                dataBinding.ivCheck.setImageResource(R.drawable.aweixuanz);
            }
        } else {
            dataBinding.ivCheck.setImageResource(R.drawable.agenduo);
        }
    }
}
