/*
 * Keeps final references to the nine views of the output-record screen, among them a delete
 * button. The generated subclass finds them and passes them once through the constructor.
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

public abstract class ActivityApkOutPutRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final StkRelativeLayout contentContainer;

  @NonNull
  public final TextView countText;

  /**
   * Declared as StkTextView, so the subclass's cast of its slot must be to that type or the
   * constructor throws ClassCastException.
   */
  @NonNull
  public final StkTextView deleteButton;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final StkRecycleView fileList;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final TextView selectAllText;

  /**
   * Argument order puts countText before deleteButton, the reverse of the field order; callers
   * follow the parameter list, not the field list.
   */
  public ActivityApkOutPutRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImage, ImageView editImage, RelativeLayout bottomBar,
      StkRelativeLayout contentContainer, StkRecycleView fileList, TextView countText,
      StkTextView deleteButton, TextView emptyText, TextView selectAllText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.editImage = editImage;
    this.bottomBar = bottomBar;
    this.contentContainer = contentContainer;
    this.fileList = fileList;
    this.countText = countText;
    this.deleteButton = deleteButton;
    this.emptyText = emptyText;
    this.selectAllText = selectAllText;
  }
}
