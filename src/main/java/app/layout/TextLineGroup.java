/*
 * Lays out one row of label texts at a level. layoutRuns must run first: it turns values into
 * measured text pieces and raises totalHeight to the tallest piece. layoutPieces then places the
 * pieces in equal-width slots, centred both ways, behind the frame shape unless direct style is
 * used.
 */
package app.layout;

import app.font.DataLabel;
import app.text.Bounds;
import app.text.ListUtil;
import app.text.Numbers;
import app.text.PackedSize;
import app.text.Regex;
import app.text.ShapeGroup;
import java.util.ArrayList;
import java.util.Objects;

public final class TextLineGroup {
  public TableBorderLayout context;
  
  public TextBlock frame;
  
  public ArrayList<TextPiece> pieces = new ArrayList<>();
  
  public int levelIndex;
  
  public SeriesData styleSource;
  
  /**
   * Starts at the frame's height, or 0 without a frame, and only grows as pieces are added.
   */
  public float totalHeight;
  
  /**
   * When true, values are used as given and the frame shape is left out; when false, each value is
   * looked up by id in styleSource.
   */
  public boolean useDirectStyle;
  
  public TextLineGroup(TableBorderLayout paramTableBorderLayout, SeriesData paramSeriesData, TextBlock paramLabelFrame, int paramInt, boolean paramBoolean) {
    this.context = paramTableBorderLayout;
    this.styleSource = paramSeriesData;
    this.frame = paramLabelFrame;
    this.levelIndex = paramInt;
    this.totalHeight = (paramLabelFrame == null) ? 0.0F : ListUtil.highFloat(paramLabelFrame.size);
    this.useDirectStyle = paramBoolean;
  }
  
  public final ShapeGroup layoutPieces(float paramFloat1, float paramFloat2) {
    ShapeGroup shapeGroup = new ShapeGroup();
    if (!this.useDirectStyle)
      shapeGroup.add(this.frame.frameShape); 
    for (TextPiece textPiece : this.pieces) {
      if (!textPiece.bounds.isEmpty()) {
        // With slot width 100, a 60×20 piece and totalHeight 30, the piece sits at x 20 and y 5
        // within its slot. Empty pieces are not added but still take up a slot.
        float f1 = (paramFloat1 - textPiece.bounds.width) / 2.0F;
        float f2 = (this.totalHeight - textPiece.bounds.height) / 2.0F;
        textPiece.shape.clipPath.set(f1 + paramFloat2, f2);
        shapeGroup.add(textPiece.shape);
      } 
      paramFloat2 += paramFloat1;
    } 
    return shapeGroup;
  }
  
  public final void layoutRuns(float paramFloat, Value[] paramArrayOfValue, boolean paramBoolean) {
    for (int b = 0; b < paramArrayOfValue.length; b++) {
      // The flag walks the values from last to first, reversing the slot order.
      Value value = paramBoolean ? paramArrayOfValue[paramArrayOfValue.length - (b + 1)] : paramArrayOfValue[b];
      // Values of kind 0 produce no piece and take no slot, unlike a missing styled value, which
      // adds an empty piece.
      if (value.kind != 0) {
        Value value1 = this.useDirectStyle ? value : this.styleSource.getValues().get(value.id);
        TableBorderLayout tableBorderLayout = this.context;
        Objects.requireNonNull(tableBorderLayout);
        TextPiece textPiece;
        if (value1 == null) {
          textPiece = new TextPiece(new ShapeGroup(), Bounds.EMPTY);
        } else {
          float f1;
          String str = value1.getText();
          if (value1.kind == 2) {
            NumericValue numericValue = (NumericValue)value1;
            if (TextUtil.isGeneralFormat(numericValue.formatCode)) {
              // Drop decimal places until the text fits the available width.
              float f = TextMeasurer.measureText(str, tableBorderLayout.table.getTxProps(), tableBorderLayout.layoutState);
              for (int b1 = 9; f > paramFloat && b1 >= 0; b1--, f = TextMeasurer.measureText(str, tableBorderLayout.table.getTxProps(), tableBorderLayout.layoutState))
                str = Numbers.formatRounded(numericValue.value, b1); 
            } 
          } 
          if (value1.kind != 2 || value1.isFormatted()) {
            ChartItemsRef chartItemsRef = tableBorderLayout.table.getTxProps();
            LayoutState2 layoutState2 = tableBorderLayout.layoutState;
            float f2 = paramFloat - DataLabel.toEmuInt(4);
            // The split happens after every non-word character, so punctuation and spaces stay at
            // the end of the piece before them.
            String[] arrayOfString = new Regex("(?<=[^\\w])", 32).pattern.split(str);
            int i = arrayOfString.length;
            float[] arrayOfFloat = new float[i];
            for (int b1 = 0; b1 < arrayOfString.length; b1++) {
              String str1 = arrayOfString[b1];
              arrayOfFloat[b1] = TextMeasurer.createMeasurer(chartItemsRef, layoutState2).width(str1);
            } 
            // Starting from the first piece's width means a single word wider than the limit still
            // counts toward the width.
            f1 = arrayOfFloat[0];
            // Widest run of consecutive words that still fits the available width.
            for (int b1 = 0; b1 < i; b1++) {
              float f6 = 0.0F;
              int j;
              // The strict comparison stops a run just before the piece that would reach the
              // limit.
              for (j = b1; j < i && arrayOfFloat[j] + f6 < f2; j++)
                f6 += arrayOfFloat[j]; 
              f1 = Math.max(f1, f6);
            } 
            // 91440 EMU (0.1 inch) of padding on each side.
            f1 = f1 + 91440.0F + 91440.0F;
          } else {
            f1 = TextMeasurer.measureSingleLine(str, tableBorderLayout.table.getTxProps(), tableBorderLayout.layoutState);
          } 
          // The layout width is never less than the slot width minus the small margin, even for
          // short text.
          float f7 = Math.max(paramFloat - DataLabel.toEmuInt(2), f1);
          TextLayoutOptions textLayoutOptions = new TextLayoutOptions(tableBorderLayout.table.getTxProps(), tableBorderLayout.table.getSpProps(), (ParagraphProps)tableBorderLayout.layoutState.metrics.extent().paragraphProps, (ShapeProperties)tableBorderLayout.layoutState.metrics.extent().shape, tableBorderLayout.layoutState.metrics.getScale(), f7);
          textPiece = TextPiece.create(TextMeasurer.toRuns(str), textLayoutOptions, tableBorderLayout.layoutState, false, false);
        } 
        ListUtil.add(this.pieces, textPiece);
        this.totalHeight = Math.max(this.totalHeight, textPiece.bounds.height);
      } 
    } 
  }
}
