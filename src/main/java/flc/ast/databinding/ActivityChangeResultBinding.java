/*
 * Keeps final references to the seven views of a result screen holding a PDF pager, an image
 * frame, a list, a page label and two images. The generated subclass finds them and passes them
 * once through the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import es.voghdev.pdfviewpager.library.PDFViewPager;

import stark.common.basic.view.StkTextView;
import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivityChangeResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final StkRelativeLayout contentContainer;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final StkRecycleView fileList;

  /**
   * Typed as the pdfviewpager library's PDFViewPager, so the view in that slot must be that class
   * or a subclass of it.
   */
  @NonNull
  public final PDFViewPager pdfPager;

  @NonNull
  public final StkTextView pageText;

  @NonNull
  public final ImageView saveImage;

  /**
   * imageFrame comes first in the arguments, though it is declared third among the fields.
   */
  public ActivityChangeResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout imageFrame, ImageView backImage, ImageView saveImage,
      PDFViewPager pdfPager, StkRelativeLayout contentContainer, StkRecycleView fileList,
      StkTextView pageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFrame = imageFrame;
    this.backImage = backImage;
    this.saveImage = saveImage;
    this.pdfPager = pdfPager;
    this.contentContainer = contentContainer;
    this.fileList = fileList;
    this.pageText = pageText;
  }
}
