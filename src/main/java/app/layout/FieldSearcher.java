package app.layout;

import app.text.SimilarityMatcher;

/**
 * A search helper for fields surrounding segments of text.
 */
public final class FieldSearcher extends FlaggedNode
{
   public String instruction;
   public int fieldType;
   public boolean isEndSearch;
   public AbstractNode startMarker;
   public SizedNode endMarker;
   public boolean instructionMatch;
   public int matchLevel;
   
   /**
    * Initializes a new instance of the {@link FieldSearcher} class.
    * @param type search target type.
    * @param wantEnd search mode flag.
    */
   public FieldSearcher(int type, boolean wantEnd)
   {
      // Type mode: with wantEnd true, Q and S markers are matched by index; with false, R and T
      // markers are matched by width.
      super(0, null);
      this.fieldType = type;
      this.isEndSearch = wantEnd;
      instruction = "";
      this.instructionMatch = false;
      this.matchLevel = 1;
   }

   /**
    * Initializes a new instance of the {@link FieldSearcher} class.
    * @param instruction search instruction.
    * @param matchLevel match level.
    */
   public FieldSearcher(String instruction, int matchLevel)
   {
      // Instruction mode always checks start markers by label: level 1 checks Q nodes, level 0
      // checks S nodes.
      super(0, null);
      this.fieldType = -1;
      this.isEndSearch = true;
      this.instruction = instruction;
      this.instructionMatch = true;
      this.matchLevel = matchLevel;
   }
   
   /**Locates the field of the given type that follows or contains a node, if any.
    * @param node  node to search.
    * @param wantEnd selects the field type to look for.
    * @return found field or null.
    */
   public static AbstractNode findField(Node2 node, boolean wantEnd)
   {
      // wantEnd picks which of the two node types is searched for.
      int type = wantEnd ? 15  : 13;
         
      // A field found among an indexed node's children is kept only if its closing marker exists
      // in the parent and does not contain the node.
      if (node.isComposite())
      {
         AbstractNode field = (AbstractNode) ((CompositeNode)node).getChild (type, -1, true);
         if (field != null)
         {
            Node2 group = node.getParentNode();
            int mark = field.index;
            SizedNode close;
            try
            {
               // A missing parent reaches the caller as a RuntimeException wrapping the
               // NullPointerException.
               if (group == null)
                  throw new NullPointerException("node");
               
               FieldSearcher searcher = new FieldSearcher(mark, false);
               group.accept(searcher);
               close = searcher.endMarker;
            }
            catch(Exception e)
            {
               throw new RuntimeException(e);
            }
            
            if (close == null || node.isInside(close))
               field = null;
            
            return field;
         }
      }
      
      // Otherwise scan forward inside the parent until the type matches; the result is null when
      // nothing matches.
      CompositeNode group = node.getParent();
      do
      {
         node = node.nextNode(group);
      }
      while (node != null && node.getNodeType() != type);
      return (AbstractNode) node;
   }

   @Override
   public final int visitMarkQ(AbstractNode node)
   {
      if (isEndSearch)
      {
         boolean byInstruction = this.instructionMatch;
         // && binds tighter than ||: an index match in type mode, or a label match at level 1 in
         // instruction mode. A hit returns 2, anything else 0.
         if (!byInstruction && fieldType == node.index || byInstruction && matchLevel == 1 && SimilarityMatcher.matches(instruction, node.label, 0))
         {
            this.startMarker = node;
            return 2;
         }
      }
      return 0;
   }

   @Override
   public final int visitMarkR(SizedNode node)
   {
      if (!isEndSearch && fieldType == node.width)
      {
         this.endMarker = node;
         return 2;
      }
      return 0;
   }

   @Override
   public final int visitMarkS(AbstractNode node)
   {
      if (isEndSearch)
      {
         boolean byInstruction = this.instructionMatch;
         if (!byInstruction && fieldType == node.index || byInstruction && matchLevel == 0 && SimilarityMatcher.matches(instruction, node.label, 0))
         {
            this.startMarker = node;
            return 2;
         }
      }
      return 0;
   }

   @Override
   public final int visitMarkT(SizedNode node)
   {
      if (!isEndSearch && fieldType == node.width)
      {
         this.endMarker = node;
         return 2;
      }
      return 0;
   }
}
