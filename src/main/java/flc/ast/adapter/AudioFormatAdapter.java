/*
 * Lists audio formats as selectable labels, highlighting the row whose adapter position equals
 * selectedPosition and showing each format's name() in lowercase.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemRvFormatStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;
import stark.common.basic.media.audio.AudioFormat;

import ysm.cadtopdf.transfer.R;

public class AudioFormatAdapter extends BaseDBRVAdapter<AudioFormat, ItemRvFormatStyleBinding> {

    /**
     * Starts at 0, so the first row is highlighted until a caller sets another position and the
     * rows are rebound.
     */
    public int selectedPosition;

    public AudioFormatAdapter() {
        super(R.layout.item_rv_format_style, 0);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemRvFormatStyleBinding> holder, AudioFormat item) {
        super.convert(holder, item);
        ItemRvFormatStyleBinding dataBinding = holder.getDataBinding();
        int position = holder.getAdapterPosition();
        dataBinding.tvFormat.setSelected(selectedPosition == position);
        String name = item.name();
        // toLowerCase() without an argument uses the device's default locale.
        name = name.toLowerCase();
        dataBinding.tvFormat.setText(name);
    }
}
