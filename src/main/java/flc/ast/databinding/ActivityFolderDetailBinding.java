/*
 * Holds typed references to the ten views of the folder detail screen. These run from the outer
 * container and back image, through the title, edit text, file list and empty-state text, to the
 * bottom bar with its count, save and delete views. Each field is final and set once by the
 * constructor. A subclass looks the views up and passes them in.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkTextView;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivityFolderDetailBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout containerLayout;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView folderNameText;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final StkRecycleView fileList;
    @NonNull
    public final TextView noDataText;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final StkTextView tvDelete;

    /**
     * Argument order must match the order in which the subclass casts its lookup slots. obj and i
     * go straight to ViewDataBinding as the binding component and the count of observed local
     * fields.
     */
    public ActivityFolderDetailBinding(Object obj, View view, int i, StkRelativeLayout containerLayout, ImageView ivBack, TextView folderNameText, TextView tvEdit, StkRecycleView fileList, TextView noDataText, RelativeLayout bottomLayout, TextView countText, TextView tvSave, StkTextView tvDelete) {
        super(obj, view, i);
        this.containerLayout = containerLayout;
        this.ivBack = ivBack;
        this.folderNameText = folderNameText;
        this.tvEdit = tvEdit;
        this.fileList = fileList;
        this.noDataText = noDataText;
        this.bottomLayout = bottomLayout;
        this.countText = countText;
        this.tvSave = tvSave;
        this.tvDelete = tvDelete;
    }
}
