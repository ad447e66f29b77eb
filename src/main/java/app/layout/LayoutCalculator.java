/*
 * Measures how tall and wide text box content is and bundles the state that applyState later turns
 * into a shape. The constructor gathers the box and its linked boxes into nodes. resolve finds the
 * box for a node and gets a layout engine, falling back to the one on the chain's first box. It
 * then swaps this instance's cache into the engine, sets sizes, runs layoutText, records
 * lastDelta, restores the cache and packs the result. All measurements are integer thousandths,
 * divided by 1000 where floats are produced.
 */
package app.layout;

import app.font.DataLabel;
import app.font.PathUtils;
import app.text.ListUtil;
import app.text.PackedSize;
import app.text.ShapeGroup;
import java.util.ArrayList;
import java.util.HashMap;

/** Measures text boxes, including chains of linked boxes, and packs their layout state. */
public final class LayoutCalculator implements LayoutCallback
{
  /**
   * Filled by InlineBox.containsBoxes in the constructor; resolve looks a node's box up here and
   * returns null when it is absent.
   */
  public HashMap<ElementKey,InlineBox> nodes = new HashMap<ElementKey,InlineBox>();
  /** True if the box is linked to a previous or next box. */
  public boolean multiLine;
  /**
   * Content height as a float (thousandths divided by 1000), written by layoutText and returned as
   * is by computeDelta when dirty is false.
   */
  public float textHeight;
  /**
   * Absolute vertical extent of the last resolved box's parts, or 0 when computeDelta clamped the
   * width.
   */
  public float lastDelta;
  /**
   * layoutText and computeDelta do their work only while this is true; resolve sets it false after
   * measuring a chain of linked boxes.
   */
  public boolean dirty;
  /**
   * Set by computeDelta when the width left after the indent is zero or less; resolve reads it and
   * resets it to false.
   */
  public boolean clamped;
  /**
   * Installed in the engine's settings while resolve measures, then replaced by the engine's own
   * cache again.
   */
  public MetricsCache cache = new MetricsCache();
  public LayoutCalculator(InlineBox box)
  {
	if(box.getWrappedNode().getParent()!= null)
	{
	  box.getWrappedNode().getParent().getNodeType();
	}
	InlineBox.containsBoxes(box, nodes);
	// True when the box has either a previous or a next linked box.
	multiLine = box.nextSibling != null || box.previousSibling != null;
  }
  /**
   * Content width of the container: for element type 2 it comes from the holder's
   * DocumentSettings.contentWidth, otherwise from the container itself.
   */
  public static int resolveIndex(LayoutContainer container)
  {
	if(container.getElementType() == 2)
	{
	  LayoutNode2 node = (LayoutNode2)container;
	  return ((DocumentSettings)((LayoutHolder)node.holder).settings).contentWidth;
	}
	return container.getContentWidth();
  }
  /** Bundles the layout state that applyState expects. */
  public static Object packState(TextBoxNode value,InlineBox container,LayoutEngine engine,DrawingInfo context,LayoutContainer state)
  {
	// The chain is walked back to its first box, and findLayout(false) is called on it before
	// packing. The array order (value, container, engine, context, state) must match the type
	// checks in applyState.
	container.getDrawingInfo(false);
	InlineBox first=container;
	while(first.previousSibling != null)
	{
	  first=first.previousSibling;
	}
	first.findLayout(false);
	return new Object[]{value,container,engine,context,state};
  }
  /**
   * Sets textHeight to the lowest bottom among the content parts, capped at info.width. Example:
   * limit 50000 and part bottoms 12000 and 30000 give textHeight 30.0. With no parts, maxBottom
   * stays Integer.MIN_VALUE, and textHeight becomes that value divided by 1000.
   */
  public final void layoutText(DrawingInfo info)
  {
	if(!dirty)
	{
	  return;
	}
	int limit=info.width;
	int maxBottom=Integer.MIN_VALUE;
	int bottom;
	LayoutNode part=info.firstPart;
	// Stops scanning once some part's bottom has reached the limit, because the result is capped
	// there anyway.
	while(part!= null&&maxBottom<limit)
	{
	  switch(part.getElementType())
	  {
		// Vertical blocks measure from the calendar content's top plus the text defaults' size.
		// Other blocks measure the end offset minus the layout's offsetTop.
		case 8:
		{
		  BlockNode node=(BlockNode)part;
		  int nodeBottom=node.getEndOffset();
		  if(part.getFormat().isVertical())
		  {
			LayoutValue value=node.calendar;
			int inner=nodeBottom-((BoxMetrics)((BoxValue)((BoxValue)((Calendar)value).inner).content).metrics).top;
			bottom=((TextDefaults)((TextBlock)((Calendar)value).block).defaults).size+inner;
		  }
		  else
		  {
			bottom=nodeBottom-((BoxLayoutNode)node.layout).offsetTop;
		  }
		  break;
		}
		case 32:
		{
		  BlockBox block=(BlockBox)part;
		  // When the paragraph's spacing rule does not apply, the part counts as filling the whole
		  // limit.
		  if(!SpacingRules.applies(block.getParagraphFormat().getSpacingRule()))
		  {
			bottom=limit;
		  }
		  else
		  {
			int offset=block.offset;
			// A negative offset cancels out, and a positive one adds on. Example: content 4000
			// with offset -200 gives 4000-200+200 = 4000, and with offset 300 gives 4300.
			int height=BlockBox.getContentHeight(block)+offset-Math.min(0,block.offset);
			// A negative outer height is treated as 0.
			bottom=Math.max(0,((LineLayout)block.lineLayout).getOuterHeight())+height;
		  }
		  break;
		}
		default:
		{
		  throw new IllegalStateException("Unexpected content part type in a text box.");
		}
	  }
	  maxBottom=Math.max(maxBottom,bottom);
	  part=part.getNextChild();
	}
	textHeight = Math.min(maxBottom,limit)/1000F;
  }
  /**
   * When dirty, returns the available width as a float minus the node's indent. Relative nodes use
   * page width minus left and right margins from the section settings: the parts' section, or the
   * ancestor(1) section when its mode is not 1. Other nodes use resolveIndex, taken from
   * ancestor(3) for a bold type-16 container. Example: width 120000 and indent 20 give 100.0;
   * indent 130 gives -10, which is clamped.
   */
  public final float computeDelta(LayoutContainer container,TextBoxNode node)
  {
	if(!dirty)
	{
	  return textHeight;
	}
	int width;
	boolean flag=node.isRelative();
	boolean isClamped=false;
	if(flag)
	{
	  LayoutHolder section=(LayoutHolder)container.parts.find(2);
	  DocumentSettings sectionSettings=(DocumentSettings)section.content;
	  LayoutHolder holder=sectionSettings.getMode()!=1?(LayoutHolder)((Section)container.getAncestor(1)).holder:section;
	  DocumentSettings settings=(DocumentSettings)holder.settings;
	  width=settings.pageWidth-settings.leftMargin-settings.rightMargin;
	}
	else
	{
	  LayoutContainer target=container.getElementType()==16&&((TextDefaults)((TextBlock)((Calendar)((BoxValue)((BoxLayoutNode)container).box).calendar).block).defaults).bold?(LayoutContainer)container.getAncestor(3):container;
	  width=resolveIndex(target);
	}
	float delta=width/1000F;
	float indent=node.getIndent();
	delta-=indent;
	if(delta<=0.0F)
	{
	  isClamped=true;
	}
	this.clamped=isClamped;
	// A clamped width becomes 0.001 rather than zero or negative.
	delta=isClamped?0.001F:delta;
	return delta;
  }
  public final Object resolve(TextBoxNode node)
  {
	 try{
	InlineBox container = PathUtils.getIfKeyExists(this.nodes, node);
	// A node that is not one of this calculator's boxes yields null.
	if(container == null)
	{
	  return null;
	}

	LayoutContainer state = (LayoutContainer)container.getAncestor(19);
	LayoutEngine engine = container.findLayout(false);
	InlineBox first=container;
	while(first.previousSibling != null)
	{
	  first=first.previousSibling;
	}
	 // With no engine of its own, the box uses the first box's engine; if that one has already
	 // completed, the state is packed at once, without measuring or swapping the cache.
	 if(engine==null){
        engine = first.findLayout(false);
        if(engine.completed){
            return packState(node,container,engine,container.ensureDrawingInfo(),state);
        }
    }
	// The engine's own cache is kept here and put back before the final packState.
	MetricsCache saved=engine.getMetricsCache();
	MetricsCache current=this.cache;
	engine.context.settings.metricsCache=current;
	long[] sizes;
    // For a chain, every wrapped node is collected in order from first to last and measured
    // together, and only this path clears dirty.
    if(first.nextSibling!= null)
	{
	   TextBoxNode[] boxes;
	   ArrayList list=new ArrayList();
	  while(first!= null)
	  {
		TextBoxNode wrapped=first.getWrappedNode();
		list.add(wrapped);
		list.size();
		first=first.nextSibling;
	  }
	boxes=new TextBoxNode[list.size()];
	for(int index=0;index<list.size();index++){
	    boxes[index]=(TextBoxNode)list.get(index);
	}
	
	sizes=DiagramWriter.measureAll(boxes);
	dirty=false;
	}
	else
	{
	  // A single box gets one packed size that combines computeDelta's result with the constant
	  // 1.0737419E06F.
	  sizes=new long[]{ListUtil.pack(computeDelta(state,node), 1.0737419E06F)};
	}
	engine.setSizes(sizes);
	layoutText(container.ensureDrawingInfo());
	// The extent spans from the smallest offsetY to the largest offsetY plus trailing space.
	// Example: parts at 1000 (trailing 4000) and 6000 (trailing 2000) give 8000-1000, so the delta
	// is 7.0.
	int top=Integer.MAX_VALUE;
	int bottom=Integer.MIN_VALUE;
	LayoutNode part=container.ensureDrawingInfo().firstPart;
	while(part!= null)
	{
	  top=Math.min(top, part.getOffsetY());
	  bottom=Math.max(bottom, part.getOffsetY()+part.getTrailingSpace());
	  part=part.getNextChild();
	}
	float delta=(bottom-top)/1000F;
	// A clamped width forces the delta to 0 and consumes the flag.
	if(clamped)
	{
	  delta=0.0F;
	  clamped = false;
	}
	lastDelta = Math.abs(delta);
	 engine.context.settings.metricsCache=saved;
	return packState(node,container,engine,container.ensureDrawingInfo(),state);
	 
	}catch(Exception e){
         // Any exception from the lookup or measuring steps is rethrown wrapped in a
         // RuntimeException.
         throw new RuntimeException(e);
    }
  }
  /**
   * Accepts only the five-element array built by packState and throws IllegalArgumentException for
   * anything else. The low 32 bits of size hold the width's float bits and the high bits hold the
   * height; these and extent are converted to thousandths.
   */
  public final ShapeGroup applyState(Object state,long size,float extent,RenderTarget target)
  {
	if(state instanceof Object[])
	{
	  Object[] parts = (Object[])state;
	  if(parts.length == 5 && parts[0] instanceof TextBoxNode && parts[1] instanceof InlineBox
			&& parts[2] instanceof LayoutEngine && parts[3] instanceof DrawingInfo
			&& parts[4] instanceof LayoutContainer)
	  {
        DrawingInfo infoStruct=(DrawingInfo)parts[3];
        infoStruct.target=target;
		TextBoxNode valueObj = (TextBoxNode)parts[0];
		// Compared before the width is overwritten, and only for nodes of kind 2.
		boolean widthChanged = infoStruct.width != DataLabel.toThousandths(Float.intBitsToFloat((int)size)) && valueObj.getKind() == 2;
		infoStruct.width=DataLabel.toThousandths(Float.intBitsToFloat((int)size));
		infoStruct.height = DataLabel.toThousandths(ListUtil.highFloat(size));
		infoStruct.extent = DataLabel.toThousandths(extent);
		if(widthChanged)
		{
		  LayoutNode part = infoStruct.firstPart;
		  while(part != null)
		  {
			if(part.getElementType() == 32)
			{
			  BlockBox block = (BlockBox)part;
			  // The target rotation is 2 when rotated, otherwise 0. Only blocks whose stored
			  // rotation differs get their offset and then their height remeasured at the new
			  // width.
			  int rotation = block.isRotated() ? 2 : 0;
			  if(BlockRotation.getRotation(block) != rotation)
			  {
				int offset = block.offset = BlockMeasurer.measureOffset(block);
				block.height = BlockMeasurer.measureHeight(block,infoStruct.width,offset);
				BlockRotation.update(block);
			  }
			}
			else if(part.getElementType() == 8)
			{
			  BlockNode node = (BlockNode)part;
			  // Fixed-width nodes have their text block range reset to span 0 through the new
			  // width.
			  if(node.hasFixedWidth())
			  {
				 int width=infoStruct.width-0;
				 TextBlock block=((TextBlock)((Calendar)node.calendar).block);
				 block.setRange(0,width);
			  }
			  int rotation = node.isRotated() ? 2 : 0;
			  if(((RotationState)((Calendar)node.calendar).state).rotation != rotation)
			  {
				node.height = ShapeFactory.measure(node);
			  }
			}
			part = part.getNextChild();
		  }
		}
		// The shape tree is built on the first call and returned unchanged on later calls.
		if(infoStruct.shape == null)
		{
		  infoStruct.shape=ChartXmlWriter.buildShapeTree(infoStruct,true);
		}
		return (ShapeGroup)infoStruct.shape;
	  }
	}
    
	throw new IllegalArgumentException("Invalid object\r\nParameter name: opaque");
  }
}
