package app.layout;

import java.util.Objects;

/**
 * Base class for document fields providing common field functionality.
 * Manages field properties, separator ranges, and value formatting.
 */
public class FieldBase extends DocumentField {
   
   /**
    * Null means not built yet; hasTree tests only this field, and getOrBuildFieldTree fills it on
    * the next read.
    */
   public FieldState fieldState; // cached field state, rebuilt on demand
   public Registry lazyFormatter; // created on first use
   public FieldUpdateContext updateContext;
   
   public FieldBase()
   {
   }
   
   /**
    * The context holds the begin, separator and end nodes that getProperties, getSeparatorRange
    * and getStyleSettings read back.
    */
   public FieldBase(FieldContext fieldData)
   {
      this.fieldData = fieldData;
   }
   
   /**
    * Gets the text of the field result.
    */
   public String getFieldValue()
   {
      // Without a separator this is an empty string; false drops line breaks from the extracted
      // text.
      return buildText(false);
   }
   
   public String getCodeText()
   {
      return fieldData.toCodeText(true);
   }
   
   public int applyTo(NodeVisitor visitor)
   {
      throw new UnsupportedOperationException();
   }

   public void initialize(FieldBegin begin, FieldStart separator, FlagNode end) {
      // Replaces the whole context, so any separator cached in the previous one is forgotten.
      fieldData = new FieldContext(begin, separator, end);
   }

   public void onVisit(NodeVisitor visitor)
   {
   }
   
   /**
    * Gets the manager that owns the result tree.
    */
   public final LayoutRoot getDocument()
   {
      // Valid only while resultTree is set, that is while isUpdating is true.
      return this.resultTree.getRoot();
   }
   
   public final boolean hasTree()
   {
      return fieldState != null;
   }

   /**
   * Clears the result tree.
   */
   public void reset()
   {
      // Only clears resultTree, so isUpdating turns false; fieldState stays cached.
      this.resultTree = null;
   }
   
   // Updates the field once (DocumentBuilder.insertField after inserting it).
   public void flush()
   {
      beginUpdate();
      reset();
   }

   // Throws if an update is already in progress.
   public void beginUpdate()
   {
      // The guard depends on resultTree, so a second call before reset throws.
      if (isUpdating())
         throw new IllegalStateException("The field is being updated already.");
      
      LayoutRoot.update(this, null);
      fieldRange = new FieldRange(getRangeSpan(0));
   }

   // Creates an iterator over the field's value, if the document knows one
   public FieldEditor createIterator()
   {
      // Needs resultTree to be set; returns null when the registry has no entry for this field.
      RecordRegistry<FieldData> dictionary = this.resultTree.getRoot().fieldLookup;
      FieldData data = dictionary.find(this);
      if (data != null)
         return new FieldRenderer(this, data);
      
      return null;
   }

   public int getAlignment()
   {
      // Gives 3 when the field length is marked and 0 otherwise.
      return RunUtils.isMarked(getFieldLength()) ? 3 : 0;
   }
   
   /** Gets the value formatter. */
   public Registry getFormatter()
   {
      // Built on the first call and reused by every later call.
      if (lazyFormatter != null)
         return lazyFormatter;
      
      return lazyFormatter = new Registry(this);
   }

   public ElementScope getRangeOrNull()
   {
      return null;
   }
   
   // Creates the separator field, if not already there
   public final void createSeparator(boolean useEmpty)
   {
      // Returns early so a field never gets a second separator.
      if (hasSeparator())
         return;
      
      // With useEmpty false, a kind 0 field without a separator is rejected; useEmpty true creates
      // one anyway.
      if (!useEmpty && (FieldUtils.runKind(getFieldLength()) == 0))
         throw new IllegalStateException("Cannot set result of a field that does not have a separator.");

      // The separator is created under the end node's parent, using the begin node's length.
      FieldStart separator = new FieldStart(this.getStyleSettings().getDocument(), new Emitter(), getProperties().fieldType);
      this.getStyleSettings().getParent().insertNode(separator, this.getStyleSettings(), false);
      // The context start and the end node's enabled flag are set together, because
      // getSeparatorRange trusts the cached start only while both agree.
      this.fieldData.start = separator;
      this.getStyleSettings().enabled = true;
   }
   
   /** Gets the separator range of the field, if it exists. */
   public FieldStart getSeparatorRange()
   {
      // The cache holds only while "start present" matches the enabled flag; otherwise start is
      // re-derived from the begin node, or cleared when the flag is off.
      if (((FieldStart) this.fieldData.start != null) == this.getStyleSettings().enabled)
         return (FieldStart) this.fieldData.start;
      
      this.fieldData.start = this.getStyleSettings().enabled ? (FieldStart) FieldContext.forBegin(this.getProperties()).start : null;
      return (FieldStart) this.fieldData.start;
   }
   
   public final ElementScope createSpan()
   {
      // An empty field yields Change.EMPTY; otherwise the span runs from the begin node to the end
      // node.
      return !this.isEmpty() ? new ElementScope(this.getProperties(), true, this.getStyleSettings(), true) : ElementScope.EMPTY;
   }
   
   public boolean needsSeparator()
   {
      // Kind 0 fields and fields whose built tree already has a separator never need one;
      // otherwise option 54 of the formatter decides.
      if (FieldUtils.runKind(this.getFieldLength()) == 0)
         return false;
      
      if (this.getOrBuildFieldTree().separator != null)
         return false;
      
      return this.getFormatter().getFormatOps().hasOption(54);
   }
   
   public final FieldState getOrBuildFieldTree()
   {
      if (!this.hasTree())
         this.refreshTree();
      return this.fieldState;
   }
   
   /**
    * While updating, every child's owner is cleared before the state is rebuilt. Afterwards a
    * child still at null is detached, and one left at the sentinel gets a Releaser.
    */
   public void refreshTree()
   {
      if (this.isUpdating())
      {
         LayoutRun node = this.resultTree;
         node.marked = RunUtils.isMarked(node.context.getFieldLength());
         if (node.hasChildren())
         {
            LayoutRun child = null;
            while (true)
            {
               if (child == null)
                  child = node.firstChild;
               else
                  child = child.nextSibling;
               
               if (child == null)
                  break;
               
               child.owner = null;
               child.dirty = child.reverse;
            }
         }
      }
      
      this.fieldState = new FieldState(this);
      
      if (this.isUpdating())
      {
         LayoutRun node = this.resultTree;
         node.next = null;
         if (node.hasChildren())
         {
            LayoutRun child = null;
            while (true)
            {
               if (child == null)
                  child = node.firstChild;
               else
                  child = child.nextSibling;
               
               if (child == null)
                  break;
               
               if (child.owner == LayoutRun.sentinel)
                  child.owner = new LayoutRun.Releaser(node.context);

               if (child.owner == null)
                  RunUtils.detach(child);
            }
         }
         
         // When the root has no child flag, each earlier run is re-marked and its flag pushed to
         // its children; the method returns once no earlier run remains.
         if (!LayoutRun.rootOf(node.parent).hasChild)
         {
            // walk back through the earlier runs and propagate their state to the children
            while (true)
            {
               node = node.getPrevious();
               if (node == null)
                  return;

               node.marked = RunUtils.isMarked(node.context.getFieldLength());
               if (node.hasChildren())
               {
                  LayoutRun child = null;
                  while (true)
                  {
                     if (child == null)
                        child = node.firstChild;
                     else
                        child = child.nextSibling;
                     
                     if (child == null)
                        break;
                     
                     node.propagateFlag(child);
                  }
               }
            }
         }
      }
   }
   
   public final boolean hasSeparator()
   {
      return this.getSeparatorRange() != null;
   }
   
   public final boolean isEmpty()
   {
      // Counts as empty when either the begin node or the end node has no run context.
      return (this.getProperties().getParent() == null) || (this.getStyleSettings().getParent() == null);
   }
   
   public final ElementScope getRangeSpan(int marked)
   {
      if (isEmpty())
         return ElementScope.EMPTY;
      
      // 0 is the code part, from begin to end node; 1 is the result part, from separator to end
      // node, and is empty without a separator. Other values throw.
      switch (marked)
      {
         case 0:
            return new ElementScope(this.getProperties(), false, fieldData.getEndNode(), false);
         case 1:
            if (this.hasSeparator())
               return new ElementScope(getSeparatorRange(), false, this.getStyleSettings(), false);
            
            return ElementScope.EMPTY;
         default:
            throw new IllegalStateException();
      }
   }
   
   public final String buildText(boolean keepBreaks)
   {
      // A field without a separator always yields an empty string.
      if (this.hasSeparator())
         return TextExtractor.extractTextWithOptions(this.getSeparatorRange(), false, this.getStyleSettings(), false, keepBreaks);
      
      return "";
   }
   
   public final boolean isUpdating()
   {
      return this.resultTree != null;
   }
   
   /** The date picture used when the code has no \@ switch; null: a field without a date of its own has none. */
   public String getDefaultDateFormat() {
      return null;
   }

   public int getWidthSetting()
   {
      // Uses widthValue only when hasWidth is set and defaultWidth otherwise; this builds the tree
      // if it is missing.
      return this.getOrBuildFieldTree().hasWidth ? this.getOrBuildFieldTree().widthValue : this.getOrBuildFieldTree().defaultWidth;
   }

   public int getFieldLength()
   {
      return this.getProperties().fieldType;
   }
   
   /** The document the field stands in: the root of the tree its begin node is in. */
   /** The node that holds the field's form settings: its begin node (DateFieldToken). */
   public FieldBegin getContainer()
   {
      return getProperties();
   }

   /** The field's type, as its begin node gives it (DeleteTracker: 13 for a table of contents). */
   public int getMode()
   {
      return getFieldLength();
   }

   public StyleContext getOwnerDocument()
   {
      return (StyleContext) getProperties().getRootNode();
   }

   /** Gets the field begin node. */
   public FieldBegin getProperties()
   {
      return (FieldBegin) fieldData.begin;
   }

   /** The context the field is updated in, made on first use. */
   public FieldUpdateContext getContext()
   {
      if (updateContext == null)
         updateContext = new FieldUpdateContext();
      return updateContext;
   }

   /** The field begin node, as ImageElement names it. */
   public final FieldBegin getStartNode()
   {
      return getProperties();
   }

   /** Indicates whether the field is locked against changes. */
   public boolean isLocked()
   {
      // Reads the begin node directly, the same node getProperties returns.
      return ((FieldBegin) fieldData.begin).locked;
   }
   
   /** Gets the field end node. */
   /** Writes nodes into the field's result, before its end. */
   public ResultWriter getResultWriter()
   {
      return new ResultWriter(getStyleSettings());
   }

   public FlagNode getStyleSettings()
   {
      return (FlagNode) fieldData.end;
   }
   
   /** Updates a (sub)field result according to specifications. */
   public void setResultText(String value)
   {
      // Order matters: ensure a separator (throws for a kind 0 field without one), refresh the
      // runs, write the value, then drop the runner so it never outlives this call.
      Objects.requireNonNull(value, "value");
      this.createSeparator(false);
      this.refreshRuns();
      new Executor(this, value).applyChange();
      this.subRunner = null;
   }
   
   /**
    * Applies formatting to the code part (mode 0) or to the result part (mode 1) of the field.
    */
   public final void applyFormatting(int mode)
   {
      switch (mode)
      {
         case 0:
            // The code part always uses flag 1; the result part takes its flags from
            // RunUtils.flagsFor.
            RangeOps.applyRange (this.getProperties (), false, this.fieldData.getEndNode (), false, 1);
            break;
         
         case 1:
            if (this.hasSeparator ())
               RangeOps.applyRange (this.getSeparatorRange (), false, this.getStyleSettings (), false, RunUtils.flagsFor (this));
            break;
         
         default:
            throw new IllegalStateException ();
      }
   }
   
   /** Whether the field is due to be updated: the dirty flag of its begin node. */
   public boolean isUpdateNeeded()
   {
      return getProperties().dirty;
   }

   /** Marks the field as changed (due to be updated) or not, on its begin node. */
   public void setChanged(boolean changed)
   {
      getProperties().dirty = changed;
   }

   /** The paragraph the field's begin node stands in. */
   public Paragraph getParagraph()
   {
      return getProperties().getParagraph();
   }

   /** The date and time pattern the field's result takes when its code gives none; null for none. */
   public String getFormatPattern()
   {
      return null;
   }

   public boolean isExtraField()
   {
      return false;
   }
   
   /** Indicates whether the field contains nested content. */
   public final boolean hasNestedRun()
   {
      return this.getProperties().findChild(4) != null;
   }

   public final boolean hasVisibleContent()
   {
      // Only the result part counts. Its two boundary nodes are skipped, type 21 nodes count by
      // text length, and other nodes count as 1 unless blank.
      ElementScope range = this.getRangeSpan(1);
      if (range.isEmpty())
         return false;
      
      NodeIterator scan = new NodeIterator(range);
      while (scan.hasNext())
      {
         Node2 node = scan.getCursorNode();
         if (range.startNode != node && range.endNode != node)
         {
            int textLen;
            if (node.getNodeType() != 21)
            {
               textLen = TextChecks.isBlank(node) ? 0 : 1;
            }
            else
            {
               node.getText();
               textLen = node.getText().length();
            }
            if (textLen > 0)
               return true;
         }
      }
      
      return false;
   }

   public String getLinkTarget()
   {
      return null;
   }
   
   public Node2 getPeer()
   {
      return null;
   }
   
   public final void refreshRuns()
   {
      SubRunner runner;
      
      // The runner exists only when a separator is needed; with no runner the session fields are
      // left as they were.
      if (this.needsSeparator())
      {
         runner = new SubRunner(this);
      }
      else
      {
         runner = null;
      }

      this.subRunner = runner;
      if (this.subRunner != null)
      {
         // Each session is taken only when both the node and its store exist; otherwise the
         // previous value stays.
         if (this.getSeparatorRange() != null && this.getSeparatorRange().getSessionStore() != null)
            this.separatorRun = (Session) this.getSeparatorRange().getSessionStore().getOrCreateSession(false);
         
         if (this.getStyleSettings() != null && this.getStyleSettings().getSessionStore() != null)
            this.resultRun = (Session) this.getStyleSettings().getSessionStore().getOrCreateSession(false);
      }
   }

   public Session separatorRun;
   public Session resultRun;
   public FieldContext fieldData;
   public LayoutRun resultTree;
   public SubRunner subRunner;
   /** The parts of the field, taken when its update begins (SwitchTree). */
   public FieldRange fieldRange;
}
