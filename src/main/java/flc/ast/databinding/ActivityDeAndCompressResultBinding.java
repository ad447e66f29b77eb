/*
 * Keeps final references to the seven views of a result screen: title, name and description
 * labels, an icon, a save image and a back image. The generated subclass passes them once through
 * the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivityDeAndCompressResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final StkRelativeLayout contentContainer;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView saveImage;

  @NonNull
  public final TextView titleText;

  /**
   * The three ImageViews and the three TextViews share types, so swapping any two in a call
   * compiles and puts each view in the other's field.
   */
  public ActivityDeAndCompressResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImage, ImageView iconImage, ImageView saveImage,
      StkRelativeLayout contentContainer, TextView descText, TextView nameText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.iconImage = iconImage;
    this.saveImage = saveImage;
    this.contentContainer = contentContainer;
    this.descText = descText;
    this.nameText = nameText;
    this.titleText = titleText;
  }
}
