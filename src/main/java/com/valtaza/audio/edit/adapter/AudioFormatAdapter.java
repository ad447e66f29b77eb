package com.valtaza.audio.edit.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.valtaza.audio.edit.databinding.ItemAeFormatBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;
import stark.common.basic.media.audio.AudioFormat;

import ysm.cadtopdf.transfer.R;

/**
 * The format grid of the convert page; the cell of selectedFormat is highlighted, and none is
 * until one is tapped.
 */
public class AudioFormatAdapter extends BaseDBRVAdapter<AudioFormat, ItemAeFormatBinding> {

    public AudioFormat selectedFormat;

    public AudioFormatAdapter() {
        super(R.layout.item_ae_format, 0);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<ItemAeFormatBinding> holder, AudioFormat item) {
        super.convert(holder, item);
        ItemAeFormatBinding dataBinding = holder.getDataBinding();
        dataBinding.tvFormat.setText(item.name());
        dataBinding.tvFormat.setSelected(item == selectedFormat);
    }
}
