/*
 * Holds final references to the nine views of the file-collect screen. A generated subclass
 * locates the views and passes them through the constructor, which stores each one exactly once.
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

public abstract class ActivityApkFileCollectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final StkTextView collectButton;

  @NonNull
  public final StkRelativeLayout contentContainer;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final StkRecycleView fileList;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final TextView selectAllText;

  /**
   * Parameter order differs from field order, and callers must follow the parameters. Two
   * arguments of the same type still compile if swapped, such as backImage and editImage, but each
   * view then lands in the other's field.
   */
  public ActivityApkFileCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, ImageView editImage, RelativeLayout bottomBar,
      StkRelativeLayout contentContainer, StkRecycleView fileList, StkTextView collectButton,
      TextView countText, TextView emptyText, TextView selectAllText) {
    // The third argument is the number of observable fields the base class tracks; the subclass
    // passes 0, so none are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.editImage = editImage;
    this.bottomBar = bottomBar;
    this.contentContainer = contentContainer;
    this.fileList = fileList;
    this.collectButton = collectButton;
    this.countText = countText;
    this.emptyText = emptyText;
    this.selectAllText = selectAllText;
  }
}
