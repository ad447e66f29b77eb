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

/**
 * Views of the change-record screen. There is no editImage or selectAllText here; the manage /
 * select-all header (tvEdit) is the TextView countText, and editText (tvCount) shows the count.
 */
public abstract class ActivityChangeRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final StkRelativeLayout contentContainer;

  @NonNull
  public final TextView countText;

  @NonNull
  public final StkTextView deleteButton;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final StkRecycleView fileList;

  @NonNull
  public final TextView editText;

  /**
   * Eight views are taken in this order. The Impl's casts must line up with it, including countText
   * (objects[2]) and editText (objects[7]) before emptyText (objects[5]).
   */
  public ActivityChangeRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImage, RelativeLayout bottomBar,
      StkRelativeLayout contentContainer, StkRecycleView fileList, TextView countText,
      StkTextView deleteButton, TextView editText, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.bottomBar = bottomBar;
    this.contentContainer = contentContainer;
    this.fileList = fileList;
    this.countText = countText;
    this.deleteButton = deleteButton;
    this.editText = editText;
    this.emptyText = emptyText;
  }
}
