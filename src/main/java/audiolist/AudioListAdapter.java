/*
 * Backs a RecyclerView of audio files whose data is the public items list. Each row shows the file
 * name of an item's path, and its delete image removes that item and animates the removal. Code
 * that changes items in any other way must send the matching notify call itself, as the join and
 * mix page does after appending a picked file.
 */
package audiolist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.valtaza.audio.edit.databinding.ItemAeAudioBinding;

import java.util.ArrayList;
import java.util.List;

import ysm.cadtopdf.transfer.R;

/**
 * The audio files to join or mix, in list order; a row's remove image takes it out of the list.
 */
public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.ViewHolder> {

    /**
     * Shared with callers, who append to it directly and read it as the ordered input of the edit.
     */
    public List<AudioItem> items = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAeAudioBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_ae_audio, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.tvName.setText(FileUtils.getFileName(items.get(position).path));
        // The click reads the holder's current position instead of the bound one, because earlier
        // removals shift rows without rebinding them. NO_POSITION means the row is already on its
        // way out, so a second tap during the animation does nothing.
        holder.binding.ivDelete.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                items.remove(pos);
                notifyItemRemoved(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class AudioItem {
        public String path;

        public AudioItem(String path) {
            this.path = path;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemAeAudioBinding binding;

        ViewHolder(ItemAeAudioBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
