/*
 * Builds a tree of path segments from keyword fields (type 4) in a document, for fields that match
 * a PathRule's kind, prefix and optional letter range. TextRangeWalker visits each field. A
 * matching field's text is split at colons by RangeCollector, or taken whole, and each segment
 * descends one level below root, creating nodes as needed. The last node reached receives a
 * PathEntry with bookmark indices and sequence commands. Sequence fields (type 12) update the
 * walker's latest matching command. On the first walker only, type-11 fields start a nested walker
 * over their resolved entry. ScopedLookup pre-scans a range, recording for each bookmark start and
 * end marker the sequence command seen last.
 */
package app.layout;

import app.font.PathUtils;
import app.text.AttributeMap;
import app.text.KeyedList;
import app.text.ListUtil;
import app.text.NameFilter;
import app.text.ObjectUtils;
import app.text.SimilarityMatcher;
import java.util.ArrayList;
import java.util.Comparator;

public final class PathNode {
   /**
    * Set once any entry added to this node reports isTerminal.
    */
   public boolean terminal;
   /**
    * Null until descend adds the first child, then ordered by StringComparator.
    */
   public AttributeMap<String,PathNode> children;
   /**
    * Created lazily when the first entry lands on this node; hasEntries tests for that.
    */
   public ArrayList<PathEntry> entries;
   /**
    * The range of the segment that created this node; the root keeps null.
    */
   public Change span = null;
   public PathNode(){}
   public PathNode(FieldInfo field,Change span){this.span=span;}
   public final boolean hasEntries(){return this.entries!=null;}
   public final boolean hasChildren(){return children!=null;}
   /**
    * Returns 0 when ObjectUtils.isSame holds. Otherwise it uses SimilarityMatcher.compare with
    * mode 1, and falls back to compareStrings only on a tie. Segments equal under this ordering
    * share one child.
    */
   public static final class StringComparator implements Comparator{
      public static StringComparator INSTANCE=new StringComparator();
      @Override
      public final int compare(Object first,Object second){
        boolean flag=ObjectUtils.isSame((String)first,(String)second);
        if(flag){return 0;}
        int result=SimilarityMatcher.compare((String)first,(String)second,1);
        if(result!=0){return result;}
        return SimilarityMatcher.compareStrings((String)first,(String)second);
      }
   }
   public static final class TextRangeWalker extends NodeVisitor2 {
      /**
       * Reset to 1 for each matching field; descend does nothing once it exceeds 7, so at most
       * seven levels are added per field. Example: a field with nine segments attaches its entry
       * to the seventh node.
       */
      public int depth;
      /**
       * Null when the rule has no sequenceName; otherwise the constructor pre-scans the given
       * range or node with it.
       */
      public ScopedLookup scope;
      public PathRule rule;
      public PathNode root;
      public EntrySource sink;
      /**
       * Only a walker with this true follows type-11 fields; the nested walkers it creates pass
       * false, so they do not recurse further.
       */
      public boolean first;
      public TextRangeWalker(PathRule rule,PathNode root,ElementScope range,EntrySource sink){
       super(null);
       this.rule=rule;
       this.root=root;
       this.scope=rule.sequenceName==null?null:new ScopedLookup(rule.sequenceName);
       if(this.scope!=null){this.scope.runTask(range);}
       this.first=true;
       this.sink=sink;
      }
      public TextRangeWalker(PathRule rule,PathNode root,boolean first,Node2 node,EntrySource sink){
         super(null);
         this.rule=rule;
         this.root=root;
         this.scope=rule.sequenceName==null?null:new ScopedLookup(rule.sequenceName);
         if(this.scope!=null){this.scope.acceptNode(node);}
         this.first=first;
         this.sink=sink;
      }
      /**
       * The node reached so far for the current field, reset to root when a field matches.
       */
      public PathNode current;
      /**
       * The latest sequence field whose name is similar to the rule's sequenceName; entries
       * without a bookmark use it as their start command.
       */
      public SequenceFieldCommand match;
      @Override
      public final void processField(){
       switch(this.currentNode.fieldType){
         case 11: {
            PageBreakNode pageBreak=(PageBreakNode)this.buildResult();
            if(first){
               Document2 entry=CellUtils.resolveEntry(pageBreak);
               if(entry!=null){
                  // The nested walker gets its own EntrySource only when the rule uses a sequence.
                  EntrySource source=rule.usesSequence()?new EntrySource(entry):null;
                  TextRangeWalker walker=new TextRangeWalker(rule,root,false,entry,source);
                  walker.acceptNode(entry);
               }
            }
           break;
          }
         case 4: {
            KeywordField field=(KeywordField)this.buildResult();
            FieldInfo info=new FieldInfo(field);
            boolean matched;
            // A field matches only when the kinds are equal, hasNonEmptyPrefix holds and, when a
            // letter range exists, the first letter falls inside it.
            if(rule.kind==info.kind&&field.hasNonEmptyPrefix(info)){
               if(rule.letterRange!=null){
                  // the first letter of the field text has to lie inside the rule's letter range
                  int index=NameFilter.firstLetterIndex(info.text);
                  // Example: with letterRange "AM", text starting "c" becomes 'C' and matches,
                  // while "q" becomes 'Q' and fails.
                  char letter=ListUtil.toUpperChar(info.text.charAt(index));
                  matched=letter>=rule.letterRange.charAt(0)&&letter<=rule.letterRange.charAt(1);
               } else {
                  matched=true;
               }
            } else {
               matched=false;
            }
            if(!matched){break;}
            this.current=this.root;
            this.depth=1;
            // indexOf(58) looks for a ':' character; without one, the whole text is a single
            // segment.
            if(info.text.indexOf(58)==-1){
               this.descend(info.text,info,info.range);
            } else {
               // text with colons becomes one path segment per part
               RangeCollector collector=new RangeCollector(this,info);
               RangeProcessor scanner=new InlineShapeNode(info.range,collector);
               scanner.prepareLayout();
               NodePosition pending=collector.pendingSpan;
               // The final segment runs from just after the last colon, or from the range start
               // when there was none, to the range end. Example: "a:b:c" yields three levels a, b,
               // c.
               collector.emitSegment(pending==null?collector.input.range.start.copy():pending,collector.input.range.end.copy());
            }
            PathNode node=this.current;
            // If no segment moved current off the root, nothing is recorded.
            if(node==this.root){break;}
            SequenceFieldCommand lastMatch=this.match;
            ScopedLookup lookup=this.scope;
            EntrySource entrySink=this.sink;
            if(!node.hasEntries()){
               node.entries=new ArrayList<>();
            }
            field.hasNonEmptyPrefix(info);
            String bookmarkName=info.bookmarkName;
            SdtTreeNode bookmark;
            // A named bookmark is used only if its model's first parent has the same node type as
            // the field start's first parent.
            if(NameFilter.hasText(bookmarkName)){
               bookmark=field.getStart().getDocument().getBookmarks().findByName(bookmarkName);
               if(bookmark!=null&&bookmark.model.getParentAt(0).getNodeType()!=field.getStart().getParentAt(0).getNodeType()){
                  bookmark=null;
               }
            } else {
               bookmark=null;
            }
            int startIndex=0;
            int endIndex;
            SequenceFieldCommand startCommand=null;
            SequenceFieldCommand endCommand;
            // With a bookmark, the indices come from it and from its next node. The start and end
            // commands are looked up by label in the scope's hit lists, and stay null without a
            // scope.
            if(bookmark!=null){
               startIndex=RangeNode.getIndex(bookmark);
               endIndex=RangeNode.getIndex(bookmark.next);
               if(lookup!=null){
                  startCommand=lookup.startHits.lookup(bookmark.getLabel());
                  endCommand=lookup.endHits.lookup(bookmark.getLabel());
               } else {
                  endCommand=null;
               }
            } else {
               // Without a bookmark, startIndex comes from the enclosing bookmark (0 when there is
               // none), endIndex is -1, and the start command is the walker's latest match.
               RangeNode enclosing=field.getStart().getDocument().getBookmarks().findContaining(field.getStart());
               if(enclosing!=null){
                  startIndex=RangeNode.getIndex(enclosing);
               }
               endCommand=null;
               startCommand=lastMatch;
               endIndex=-1;
            }
            PathEntry entry=new PathEntry(startIndex,endIndex,startCommand,endCommand,info,field,entrySink);
            ListUtil.add(node.entries,entry);
            if(info.isTerminal()){
               node.terminal=true;
            }
            break;
          }
         case 12: {
            SequenceFieldCommand command=(SequenceFieldCommand)this.buildResult();
            // The previous match is kept unless the rule uses a sequence and the names are
            // similar.
            match=rule.usesSequence()&&SimilarityMatcher.isSimilar(rule.sequenceName,command.getSequenceName())?command:match;
            break;
          }
         default:
            break;
       }
      }
      /**
       Moves to the child for the given path segment, creating it when missing.
       */
      public final void descend(String segment,FieldInfo info,Change range){
        // Enforces the seven-level limit described on depth.
        if(this.depth>7){return;}
        PathNode parent=this.current;
        PathNode child;
        if(parent.hasChildren()){
           // Looked up through the map's StringComparator, so a segment equal to an existing key
           // reuses that child.
           child=PathUtils.getIfContainsKey(parent.children,segment);
        } else {
           AttributeMap<String,PathNode> map=new AttributeMap<>();
           map.comparator=StringComparator.INSTANCE;
           parent.children=map;
           child=null;
        }
        if(child==null){
           child=new PathNode(info,range);
           parent.children.put(segment,child);
        }
        this.current=child;
        ++this.depth;
      }
      /**
       Collects the field text and splits it at unquoted colons into path segments.
       */
      public static final class RangeCollector extends SpaceNormalizingWriter {
        /**
         * Holds the current segment's characters; emitSegment empties it.
         */
        public StringBuilder buffer=new StringBuilder();
        public TextRangeWalker owner;
        public FieldInfo input;
        public RangeCollector(TextRangeWalker owner,FieldInfo input){
           super(input.range);
           this.owner=owner;
           this.input=input;
        }
        /**
         * The position just after the last colon, where the next segment starts; null before the
         * first colon.
         */
        public NodePosition pendingSpan;
        /**
         * The last accepted type-21 node, used as the node for colon positions.
         */
        public Node2 pendingType;
        @Override
        public final StringBuilder appendChar(StringBuilder builder,char ch,int offset){
          if(scanState.isStopped()){return null;}
          // A colon inside an escape stays part of the segment text.
          boolean flag=ch!=58||inEscape;
          if(flag){
            this.buffer.append(ch);
          } else {
             NodePosition start=this.pendingSpan==null?input.range.start.copy():this.pendingSpan;
             Node2 node=this.pendingType;
             NodePosition rangeStart=input.range.start;
             // Inside the range's start node, the offset is shifted by the start offset. Example:
             // start offset 5 and a colon at 3 make the segment end at 8, and the next one begins
             // at 9.
             offset=node==rangeStart.node?offset+rangeStart.offset:offset;
             this.pendingSpan=new NodePosition(node,offset+1);
             emitSegment(start,new NodePosition(node,offset));
          }
          return null;
        }
        @Override
        public final boolean accepts(Node2 node,Node2 child){
         // Skipped nodes and embedded elements are not scanned.
         boolean flag=!NodeUtils.isSkipped(child)&&!(child instanceof EmbeddedElement);
         if(flag&&!scanState.isStopped()&&node.getNodeType()==21){
            pendingType=node;
         }
         return flag;
        }
        @Override
        public final SegmentList addSegment(SegmentList run,CasedChar ch,int index){
          return super.addSegment(run,ch,index);
        }
        public final void emitSegment(NodePosition start,NodePosition end){
          String segment=buffer.toString();
          buffer.setLength(0);
          Change range=new ElementScope(start,end,null);
          owner.descend(segment,input,range);
        }
      }
   }
   /**
    * Records, for each bookmark start and end marker name, the most recent type-12 field whose
    * sequence name is similar to key. Markers met before any such field record null.
    */
   public static final class ScopedLookup extends NodeVisitor2 {
      public KeyedList<SequenceFieldCommand> startHits=new KeyedList<>(0);
      public KeyedList<SequenceFieldCommand> endHits=new KeyedList<>(0);
      public SequenceFieldCommand match;
      public String key;
      public ScopedLookup(String key){
         super(null);
         this.key=key;
      }
      @Override
      public final void processField(){
         boolean flag=this.currentNode.fieldType==12;
         if(!flag){return;}
         SequenceFieldCommand command=(SequenceFieldCommand)this.buildResult();
         flag=SimilarityMatcher.isSimilar(command.getSequenceName(),this.key);
         if(!flag){return;}
         this.match=command;
      }
      @Override
      public final int visitLinkW(RangeEndNode marker){
         KeyedList<SequenceFieldCommand> hits;
         hits=endHits;
         hits.put(marker.name,match,false);
         return 0;
      }
      @Override
      public final int visitLinkX(RangeStartNode marker){
         KeyedList<SequenceFieldCommand> hits;
         hits=startHits;
         hits.put(marker.name,match,false);
         return 0;
      }
   }
}
