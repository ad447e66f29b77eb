/*
 * Walks a target element sequence in step with a source sequence tracker and rebuilds the target's
 * text runs so their formatting follows the source. Target characters collect in pendingText and
 * source characters in alternateText. flushText moves pending text into outputText and inserts a
 * new run before the current span, carrying a copy of the source formatting, whenever that
 * formatting no longer matches the open run. processSpans drives both walkers, applies paragraph
 * formatting at boundaries and recurses into paired cells. At the end it finishes every span it
 * touched.
 */
package app.layout;

import java.util.ArrayList;
import app.text.ListUtil;

public final class TextRunMerger extends NodeWalker
{  
  public Paragraph target;

  public ChildSequenceTracker source;

  public StringBuilder pendingText = new StringBuilder();
  public StringBuilder alternateText = new StringBuilder();
  public StringBuilder outputText = new StringBuilder();

  /**
   * Attribute ids compared by flushText to decide whether the open inserted run can keep taking
   * text.
   */
  public static int[] attrIds = new int[] { 30, 40, 265 };
  /**
   * Spans that were current at some point, each added once; they are finished after the walk.
   */
  public ArrayList<Item> spans = new ArrayList<>();

  /**
   * The span receiving target characters; changing it may flush text first.
   */
  public Item currentSpan;
  /**
   * The item where the last source character was read; finishSpan selects it.
   */
  public Item lastSpan;
  /**
   * The run most recently inserted by flushText; flushOutput writes outputText into it, and it is
   * null when no run is open.
   */
  public Item prevSpan;
  /**
   * While true, the character, swap and flush callbacks do nothing.
   */
  public boolean suppressed;

  /**
   * Each part is applied only when given. The break-run copy takes attribute 265 from dest's
   * existing properties, so that attribute is kept.
   */
  public static void mergeRanges(Paragraph dest, CountedSource signs1, Emitter signs2)
  {
    if (signs1 != null)
    {
      dest.paragraphFormat = copyForEdit(signs1, false);
    }
    if (signs2 != null)
    {
      Emitter props = dest.breakRunProperties;
      Emitter copy = copyForEdit(signs2, false);
      props.copyTo(copy, 265);
      dest.breakRunProperties = copy;
    }
  }
  
  public static void processSpans(Iterable<Node2> elements, Paragraph first, Paragraph target, ChildSequenceTracker tracker, Paragraph style)
  {
    TextRunMerger enc = new TextRunMerger(elements, first, target, tracker);

    while (true)
    {
      boolean more;
      // Both walkers must advance; the loop ends as soon as either is exhausted.
      if (enc.source.advance() && enc.advance())
      {
        // At a paragraph boundary on either side, paragraph format comes from the source's tail
        // paragraph, or its head if there is no tail, and an open span is finished. Both walkers
        // then run to their next paragraph boundary, and the loop stops if either runs out.
        if (enc.source.isParagraphBoundary() || enc.isParagraphBoundary())
        {
          NodeWalker walker = enc.source;
          Paragraph elem = walker.tail;
          if (elem == null)
          {
            elem = walker.head;
          }
          enc.applyStyle(elem);

          if (!enc.suppressed)
          {
            enc.finishSpan();
            enc.suppressed = true;
          }
          more = reachEnd(enc.source) && reachEnd(enc);
        }
        else
        {
          more = true;
        }
      }
      else
      {
        more = false;
      }
      if (!more)
      {
        break;
      }

      // At a run boundary, style is taken from the source and collection is re-enabled. If it was
      // suppressed and the current node is an item (type 21), the character at the offset is first
      // added to alternateText.
      if (enc.isRunBoundary())
      {
        enc.applyStyle(enc.source.isRunBoundary() ? enc.source.tail : enc.source.head);

        if (enc.suppressed)
        {
          if (enc.current.getNodeType() == 21)
          {
            char ch = ((Item)enc.current).text.charAt(enc.offset);
            enc.alternateText.append(ch);
            enc.lastSpan = (Item)enc.current;
          }
          enc.suppressed = false;
        }
        enc.source.suppressed = false;
        continue;
      }

      // The target's paragraph attributes are replaced by an edit copy of the source's, then items
      // and their span cells are paired in order.
      if (enc.isParagraphBoundary())
      {
        ParagraphStyle tail = enc.style;
        ParagraphStyle head = enc.source.style;
        tail.getParagraphAttrs().clear();
        copyForEdit(head.getParagraphAttrs(), true).applyTo(tail.getParagraphAttrs());

        NodeIterator2 src11 = new NodeIterator2<>(head.getItems());
        NodeCollection tailItems = tail.getItems();
        NodeIterator2 dest11 = NodeWalker.walk(tailItems, tailItems);
        StoryNode src = null;
        while (dest11.hasNext())
        {
          StoryNode dest2 = (StoryNode)dest11.next();
          // When the source has fewer items, the last source item is reused for the remaining
          // targets; with no source item at all, the loop stops.
          if (src11.hasNext())
          {
            src = (StoryNode)src11.next();
          }
          else if (src == null)
          {
            break;
          }
          dest2._props = copyForEdit(src._props, true);

          NodeCollection destSpans = dest2.getSpanCache();
          NodeIterator2 src1 = NodeWalker.walk(destSpans, destSpans);
          NodeCollection srcSpans = src.getSpanCache();
          NodeIterator2 dest1 = NodeWalker.walk(srcSpans, srcSpans);
          // Cells are paired until either side runs out, and extra cells are left untouched.
          while (src1.hasNext() && dest1.hasNext())
          {
            Child dest3 = (Child)src1.next();
            Child src3 = (Child)dest1.next();
            dest3.cellProperties = copyForEdit(src3.cellProperties, true);
            ElementScope src2 = new ElementScope(dest3.getFirst(), true, dest3.getLast(), true);
            ChildSequenceTracker dest4 = new ChildSequenceTracker(new ElementScope(src3.getFirst(), true, src3.getLast(), true), src3.getFirst());
            // A closing style is passed only when the target cell spans more than one paragraph.
            processSpans(src2, dest3.getFirst(), dest3.getLast(), dest4, (dest3.getFirst() != dest3.getLast() ? src3.getLast() : null));
          }
        }
        continue;
      }

      // An ordinary step flushes collected text against the source's current formatting. A source
      // run boundary also closes the span and suppresses collection until the next boundary.
      if (!enc.suppressed)
      {
        enc.flushText(enc.source.pendingStart, false);
        if (enc.source.isRunBoundary())
        {
          if (!enc.suppressed)
          {
            enc.finishSpan();
            enc.suppressed = true;
          }
          enc.source.suppressed = true;
        }
      }
    }

    // The last span is closed before each recorded span is finished.
    enc.finishSpan();
    for (Item dest3: enc.spans)
    {
      dest3.finish();
    }
    // The caller's style, when given, sets the target's paragraph format and break-run properties.
    if (style != null)
    {
      mergeRanges(enc.target, style.paragraphFormat, style.breakRunProperties);
    }

    // A head paragraph distinct from the target also takes the source head's paragraph format.
    Paragraph head = enc.head;
    if (head != null && head != enc.target)
    {
      Paragraph source0 = enc.source.head;
      if (source0 != null)
      {
        mergeRanges(head, source0.paragraphFormat, null);
      }
    }
  }

  @Override
  public final void onFlush()
  {
    if (suppressed)
    {
      return;
    }
    Emitter leftCounted = source.pendingStart;
    flushText(leftCounted, true);
  }

  @Override
  public final void onSourceChar(char ch)
  {
    if (suppressed)
    {
      return;
    }
    alternateText.append(ch);
    lastSpan = (Item)current;
  }

  /**
   * Selecting the span first means a change of item can flush text before this character is
   * buffered.
   */
  @Override
  public final void onTargetChar(char ch)
  {
    if (suppressed)
    {
      return;
    }
    selectSpan((Item)current);
    pendingText.append(ch);
  }

  /**
   * Returns false when span is already current. Otherwise the old span is recorded, and text is
   * flushed if the old and new spans differ in style key or need a break. Text is therefore never
   * merged across those edges.
   */
  public final boolean selectSpan(Item span)
  {
    if (currentSpan == span)
    {
      return false;
    }
    if (currentSpan != null)
    {
      ListUtil.addIfAbsent(spans, currentSpan);
    }
    if (currentSpan != null && span != null && (currentSpan.format.getStyleKey() != span.format.getStyleKey() || needsBreak(currentSpan, span)))
    {
      Emitter leftCounted = source.pendingStart;
      flushText(leftCounted, true);
    }
    currentSpan = span;
    return true;
  }

  /**
   * A new run starts when none is open, when attributes 30, 40 or 265 of the source differ from
   * the open run's format, or when the spans need a break. Passing leftWidth, or reaching a run
   * end, writes out and closes the run.
   */
  public final void flushText(Emitter signs, boolean leftWidth)
  {
    boolean dest = (prevSpan == null || !Emitter.attrsEqual(prevSpan.format, signs, attrIds) || needsBreak(prevSpan, currentSpan));
    if (dest)
    {
      flushOutput();
      // With nothing pending, no run is inserted and the open one is closed.
      if (pendingText.length() == 0)
      {
        prevSpan = null;
        return;
      }
      // currentSpan must be set here, because the new run is inserted before it in its parent.
      ContextSettings dest0 = currentSpan.getDocument();
      Emitter dest1 = currentSpan.format;
      ElementRun attrsCopy = (ElementRun) copyForEdit(signs, true);
      dest1.copyTo(attrsCopy, 265);
      prevSpan = new Item(dest0, "", attrsCopy);
      currentSpan.getParent().insertBefore(prevSpan, currentSpan);
      // Inside a parent of node type 28, the parent's group attributes are replaced by the same
      // source copy.
      if (currentSpan.getParent().getNodeType() == 28)
      {
        StructuredTag found = (StructuredTag)currentSpan.getParent();
        Emitter props = found.groupAttrs;
        Emitter copy = copyForEdit(signs, true);
        props.copyTo(copy, 265);
        found.groupAttrs = copy;
      }
    }
    if (pendingText.length() != 0)
    {
      outputText.append(pendingText);
      resetPending();
    }
    if (leftWidth || atRunEnd())
    {
      flushOutput();
      prevSpan = null;
    }
  }

  public final void finishSpan()
  {
    // When lastSpan is already current, the span's text is cut to start at offset: "Hello" with
    // offset 2 becomes "llo".
    if (!selectSpan(lastSpan))
    {
      if (currentSpan != null)
      {
        Item x2 = currentSpan;
        int offset = this.offset;
        String parent = x2.text;
        x2.setText(parent.substring(offset, parent.length() - offset + offset));
      }
    }
    
    // All span and buffer state is cleared, so the next span starts fresh.
    currentSpan = lastSpan = null;
    flushOutput();
    prevSpan = null;
    resetPending();
    alternateText.setLength(0);
  }

  /**
   * This does nothing until a tail paragraph exists; a null session merges only the source's run
   * formatting.
   */
  public final void applyStyle(Paragraph session)
  {
    if (tail == null)
    {
      return;
    }
    mergeRanges(tail, (session != null ? session.paragraphFormat : null), source.pendingStart);
  }

  /**
   * The open run's text is replaced by the whole accumulated output, and the buffer is cleared.
   */
  public final void flushOutput()
  {
    if (prevSpan == null)
    {
      return;
    }
    prevSpan.setText(outputText.toString());
    outputText.setLength(0);
  }

  public final void resetPending()
  {
    pendingText.setLength(0);
  }

  public TextRunMerger(Iterable<Node2> elements, Paragraph first, Paragraph target, ChildSequenceTracker source)
  {
    super(elements, first);
    this.target = target;
    this.source = source;
  }

  /**
   * True only when the spans have different parents and at least one of those parents has node
   * type 28.
   */
  public static boolean needsBreak(Node2 span1, Node2 span2)
  {
    return span1.getParent() != span2.getParent() && (span1.getParent().getNodeType() == 28 || span2.getParent().getNodeType() == 28);
  }

  @Override
  public final boolean isAtomic()
  {
    // A non-atomic walker is advanced step by step in reachEnd.
    return false;
  }

  @Override
  public final void onSwap()
  {
    if (suppressed)
    {
      return;
    }
    // The last source item becomes current and pending text is cleared before the buffers are
    // exchanged.
    selectSpan(lastSpan);
    lastSpan = null;
    resetPending();
    // The collected source text becomes the pending text and vice versa.
    StringBuilder swap = pendingText;
    pendingText = alternateText;
    alternateText = swap;
  }

  /**
   * An edit copy also loses attributes 12 and 14 and is normalized; a plain copy is only
   * duplicated.
   */
  public static <T extends RunElement> T copyForEdit(T source, boolean edit)
  {
    RunElement dest = (RunElement)source.duplicate();
    if (edit)
    {
      dest.removeAttribute(12);
      dest.removeAttribute(14);
      dest.normalize();
    }
    return (T)dest;
  }

  /**
   * An atomic walker only reports whether it sits at a boundary. Others advance until a paragraph
   * boundary and return false if they run out first.
   */
  public static boolean reachEnd(NodeWalker src)
  {
    if (src.isAtomic())
    {
      return src.isParagraphBoundary();
    }
    while (!src.isParagraphBoundary())
    {
      if (!src.advance())
      {
        return false;
      }
    }
    return true;
  }
}
