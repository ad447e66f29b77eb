/*
 * Keeps final references to the ten views of the file-list screen, among them a text input. The
 * generated subclass looks the views up and passes them once through the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkTextView;
import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivityApkFileListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final StkTextView collectButton;

  @NonNull
  public final StkRelativeLayout contentContainer;

  /**
   * Supplied as the first view argument, ahead of backImage, so a subclass must place it right
   * after the local field count.
   */
  @NonNull
  public final EditText contentEditText;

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
   * Arguments of the same declared type, such as the two ImageViews or the three TextViews, can be
   * swapped without a compile error, leaving views in the wrong fields.
   */
  public ActivityApkFileListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText contentEditText, ImageView backImage, ImageView editImage,
      RelativeLayout bottomBar, StkRelativeLayout contentContainer, StkRecycleView fileList,
      StkTextView collectButton, TextView countText, TextView emptyText, TextView selectAllText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEditText = contentEditText;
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
