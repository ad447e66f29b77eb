/*
 * Holds a list whose element kind is chosen by the caller, with a type code fixed at construction
 * that decides whether the backing ArrayList exists (types 15 and 18 start without one) and
 * changes a few behaviours such as hashCode and iteration. Callers read elements back through
 * casting accessors such as getBox, getFrame, getGroupAt or findByName2, so a list must only be
 * read as the kind it was filled with. Box methods (findByOwner, detachFrom, removeStale,
 * removeInactive, updateSiblings) treat the list as an ordered stack of boxes. Name lookups
 * compare with SimilarityMatcher.areEqual, and normalize rebuilds a keyed list into exactly 30
 * slots.
 */
package app.layout;

import base.ConstructorMarker;
import java.util.ArrayList;
import java.util.Iterator;
import app.text.DataReader;
import support.EmptyIterator;
import app.text.ListUtil;
import app.text.ObjectSet;
import app.text.SimilarityMatcher;
import app.text.StyleEntry;
import app.text.StylePair;

public class StyleList implements Iterable<Object> {
   /**
    * Set once by a constructor; the one-argument constructor uses 5, and copy creates type 10.
    */
   public final int type;
   /**
    * Null for types 15 and 18 until addIfAbsent creates it; the null-checking methods (getCount
    * and iterator for 15, iterator for 18, findByName2, applyAll, removeByName, addIfAbsent) allow
    * for that.
    */
   public ArrayList<Object> items;

   /**
    * Preallocates n slots for a type 5 list; n is only a capacity, so the list starts empty.
    */
   public StyleList(int n) {
      this.type = 5;
      this.items = new ArrayList<>(n);
   }

   /**
    * Decodes PacketCodec entries one after another and appends them, reading at most length bytes
    * and never past the stream's end.
    */
   public void readInto(DataReader reader, int length, Owner owner) {
      // Clamping to the stream length stops a length that overshoots the data from driving reads
      // past the end; for example, position 10, length 50 and stream length 40 give end 40.
      long end = Math.min(reader.stream.position() + length, reader.stream.length());

      // Each Geometry.read has to move the stream position forward, since only the position ends
      // this loop.
      while (reader.stream.position() < end) {
         PacketCodec codec = Geometry.read(reader, owner);
         ListUtil.addAndGetIndex(this.items, codec);
      }
   }

   /**
    * Compares two Frame lists pairwise in order; lists of different sizes differ at once, and
    * visited is handed to the content comparison.
    */
   public boolean sameAs(StyleList other, ObjectSet<StylePair> visited) {
      if (this.items.size() != other.items.size()) {
         return false;
      } else {
         for (int i = 0; i < this.items.size(); i++) {
            Frame frame = (Frame)this.items.get(i);
            Frame otherFrame = other.getFrame(i);
            boolean equal;
            if (frame.content.sameAs(otherFrame.content, visited)) {
               // Equal when both sides carry their value and agree on hasValue and, if present, on
               // value (compared with ==), or when either frame has ignoreValue set. In that case
               // only matching content is needed: a frame with ignoreValue true equals any frame
               // whose content matches.
               equal = (!frame.ignoreValue && !otherFrame.ignoreValue && frame.hasValue == otherFrame.hasValue && (!frame.hasValue || frame.value == otherFrame.value))
                  || frame.ignoreValue || otherFrame.ignoreValue;
            } else {
               equal = false;
            }

            if (!equal) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Pops boxes from the end of the list down to and including the box owned by owner, returning
    * false and removing nothing when no such box exists.
    */
   public boolean detachFrom(Object owner, BoxWrapper wrapper, boolean force) {
      // findByOwner also drops stale boxes, so the indices used below refer to the list after that
      // cleanup.
      boolean found = this.findByOwner(owner) != null;
      if (!found) {
         return false;
      } else {
         // Example: for [A, B, C] with B owned by owner, C is released, invalidated and removed,
         // then B, and the loop stops with A kept.
         for (int i = this.items.size() - 1; i >= 0; i--) {
            Box box = this.getBox(i);
            // Only an open box that is not already released is handed to the wrapper, so no box is
            // released twice here.
            if (!box.released && box.isOpen()) {
               wrapper.release(box, true);
            }

            box.invalidate();
            // The target is set to state 3 when forced or when the box is already closing.
            if (force || box.isClosing()) {
               box.target.setState(3);
            }

            this.items.remove(i);
            // The owner's box itself is removed before the loop stops.
            if (box.owner == owner) {
               break;
            }
         }

         return true;
      }
   }

   /**
    * Returns the first box whose owner is the same object as owner, by identity; a null owner
    * gives null without cleaning the list.
    */
   public Box findByOwner(Object owner) {
      if (owner == null) {
         return null;
      } else {
         // Stale boxes are removed first, so a stale box is never returned.
         this.removeStale();

         for (Box box : (ArrayList<Box>) (ArrayList) this.items) {
            if (owner == box.owner) {
               return box;
            }
         }

         return null;
      }
   }

   /**
    * Returns the first box, from the front, whose target is alive and which is not closing, or
    * null.
    */
   public Box findFirstActive() {
      for (Box box : (ArrayList<Box>) (ArrayList) this.items) {
         if (box.target.isAlive() && !box.isClosing()) {
            return box;
         }
      }

      return null;
   }

   /**
    * Removes every box whose target is dead or which is closing, and returns how many were
    * removed.
    */
   public int removeInactive() {
      int removed = 0;

      // Iterating from the end keeps the lower indices valid while items are removed.
      for (int i = this.items.size() - 1; i >= 0; i--) {
         Box box = this.getBox(i);
         if (!box.target.isAlive() || box.isClosing()) {
            this.items.remove(i);
            removed++;
         }
      }

      return removed;
   }

   /**
    * A null item throws NullPointerException naming "value" instead of being stored.
    */
   public int add(KeyedSlot item) {
      if (item == null) {
         throw new NullPointerException("value");
      } else {
         ListUtil.addAndGetIndex(this.items, item);
         // The new item is last, so its index is size minus one.
         return this.items.size() - 1;
      }
   }

   public int add(SlotEntry item) {
      if (item == null) {
         throw new NullPointerException("value");
      } else {
         ListUtil.addAndGetIndex(this.items, item);
         return this.items.size() - 1;
      }
   }

   /**
    * Every type code empties the list the same way; a list of type 15 or 18 whose items is still
    * null cannot be cleared.
    */
   public void clear() {
      switch (this.type) {
         case 3:
            this.items.clear();
            break;
         case 5:
            this.items.clear();
            break;
         case 7:
            this.items.clear();
            break;
         case 10:
            this.items.clear();
            break;
         case 11:
            this.items.clear();
            break;
         case 14:
            this.items.clear();
            break;
         default:
            this.items.clear();
      }
   }

   /**
    * Concatenates the text of every TextPart in order, skipping parts whose text is null; an empty
    * list gives an empty string.
    */
   public String getText() {
      StringBuilder builder = new StringBuilder();

      for (TextPart part : (ArrayList<TextPart>) (ArrayList) this.items) {
         if (part.text != null) {
            builder.append(part.text);
         }
      }

      return builder.toString();
   }

   /**
    * Removes only the first box owned by owner, by identity, and does nothing if there is none.
    */
   public void removeOwner(Object owner) {
      int index = 0;

      for (Box box : (ArrayList<Box>) (ArrayList) this.items) {
         if (owner == box.owner) {
            // Returning straight after the removal means the for-each loop never advances over the
            // changed list.
            this.items.remove(index);
            return;
         }

         index++;
      }
   }

   /** The match at index, in a list of regular expression matches (Regex.find). */
   public app.text.RegexMatch getMatchAt(int index) {
      return (app.text.RegexMatch) this.items.get(index);
   }

   /**
    * Every type reports the list size; only type 15 checks for a null list, reporting 0.
    */
   public int getCount() {
      switch (this.type) {
         case 2:
            return this.items.size();
         case 3:
            return this.items.size();
         case 4:
            return this.items.size();
         case 5:
            return this.items.size();
         case 6:
            return this.items.size();
         case 7:
            return this.items.size();
         case 8:
            return this.items.size();
         default:
            return this.items.size();
         case 10:
            return this.items.size();
         case 12:
            return this.items.size();
         case 13:
            return this.items.size();
         case 14:
            return this.items.size();
         case 15:
            return this.items != null ? this.items.size() : 0;
         case 16:
            return this.items.size();
         case 17:
            return this.items.size();
         case 19:
            return this.items.size();
      }
   }

   /**
    * Type 14 lists hash from their frames; every other type keeps the identity hash from Object.
    */
   @Override
   public int hashCode() {
      switch (this.type) {
         case 14:
            int hash = 0;

            for (Frame frame : (ArrayList<Frame>) (ArrayList) this.items) {
               // Folds the frames in order as hash*397 XOR frame hash; for frame hashes 1 then 2,
               // the steps give 1 and then 397 XOR 2 = 399.
               hash = hash * 397 ^ frame.hashCode();
            }

            return hash;
         default:
            return super.hashCode();
      }
   }

   @Override
   public Iterator iterator() {
      switch (this.type) {
         case 0:
            return this.items.iterator();
         case 1:
            return this.items.iterator();
         case 2:
            return this.items.iterator();
         case 3:
            return this.items.iterator();
         case 4:
            return this.items.iterator();
         case 5:
            return this.items.iterator();
         case 6:
            return this.items.iterator();
         case 7:
            return this.items.iterator();
         case 8:
            return this.items.iterator();
         case 9:
            return this.items.iterator();
         case 10:
            return this.items.iterator();
         case 11:
            return this.items.iterator();
         case 12:
            return this.items.iterator();
         case 13:
            return this.items.iterator();
         case 14:
            return this.items.iterator();
         case 15:
            // A type 15 list with no backing list iterates a fresh empty list.
            return (this.items == null ? new ArrayList() : this.items).iterator();
         case 16:
            return this.items.iterator();
         case 17:
            return this.items.iterator();
         case 18:
            // A type 18 list with no backing list gives the shared EmptyIterator.
            return this.hasItems() ? this.items.iterator() : EmptyIterator.INSTANCE;
         case 19:
            return this.items.iterator();
         default:
            return this.items.iterator();
      }
   }

   /**
    * Returns the first NamedValue whose name SimilarityMatcher.areEqual accepts, or null.
    */
   public NamedValue findByName(String name) {
      for (NamedValue value : (ArrayList<NamedValue>) (ArrayList) this.items) {
         if (SimilarityMatcher.areEqual(value.name, name)) {
            return value;
         }
      }

      return null;
   }

   /**
    * Same search over NamedRule items, returning null when no backing list exists yet.
    */
   public NamedRule findByName2(String name) {
      if (this.items == null) {
         return null;
      } else {
         for (int i = 0; i < this.items.size(); i++) {
            NamedRule rule = (NamedRule)this.items.get(i);
            if (SimilarityMatcher.areEqual(rule.name, name)) {
               return rule;
            }
         }

         return null;
      }
   }

   /**
    * Same search over StyleGroup items; unlike findByName2, this one does not check for a null
    * list.
    */
   public StyleGroup findByName3(String name) {
      for (StyleGroup group : (ArrayList<StyleGroup>) (ArrayList) this.items) {
         if (SimilarityMatcher.areEqual(group.name, name)) {
            return group;
         }
      }

      return null;
   }

   /**
    * Invalidates the first box whose target is the same object as box's target, and every box
    * after it; boxes before it are left alone.
    */
   public void updateSiblings(Box box) {
      boolean reached = false;

      for (Box sibling : (ArrayList<Box>) (ArrayList) this.items) {
         // The flag only goes from false to true, so once the first matching box is found every
         // later box is invalidated.
         reached |= sibling.target == box.target;
         if (reached) {
            sibling.invalidate();
         }
      }
   }

   /**
    * Rebuilds a keyed list into exactly 30 KeyedSlot entries ordered by the index KeyIndex.shared
    * gives each key; an empty list is left as it is.
    */
   public void normalize() {
      if (this.getCount() != 0) {
         KeyedSlot[] slots = new KeyedSlot[30];

         for (KeyedSlot slot : (Iterable<KeyedSlot>) (Iterable) this) {
            // Slots of kind 1 are dropped and never reach the rebuilt list.
            if (slot.kind != 1) {
               String key = slot.key;
               // Keys that KeyIndex.shared does not know (index -1) are dropped. If two slots
               // share an index, the later one overwrites the earlier.
               int index = KeyIndex.shared.indexOf(key, -1);
               if (index != -1) {
                  slots[index] = slot;
               }
            }
         }

         // Each position with no slot gets a fresh KeyedSlot; for example, if only the key at
         // index 4 was present, the other 29 positions are fresh slots.
         for (int i = 0; i < 30; i++) {
            if (slots[i] == null) {
               slots[i] = new KeyedSlot();
            }
         }

         // The slots are collected before clearing because the loop above iterates this same list.
         this.clear();

         for (int i = 0; i < 30; i++) {
            this.add(slots[i]);
         }
      }
   }

   /**
    * Builds a new type 10 list of new TextPart objects that share the original's text and hold the
    * result of run.copy().
    */
   public StyleList copy() {
      StyleList copy = new StyleList(10, null);

      for (TextPart part : (ArrayList<TextPart>) (ArrayList) this.items) {
         TextPart partCopy = new TextPart();
         partCopy.text = part.text;
         partCopy.run = (ElementRun)part.run.copy();
         ListUtil.addAndGetIndex(copy.items, partCopy);
      }

      return copy;
   }

   /**
    * Appends a StyleGroup and returns its index, size minus one; unlike add, a null item is not
    * rejected.
    */
   public int appendItem(StyleGroup item) {
      ListUtil.addAndGetIndex(this.items, item);
      return this.items.size() - 1;
   }

   /** Adds an entry to a type 3 list; returns its index. */
   public int addPrimary(StyleEntry entry) {
      ListUtil.addAndGetIndex(this.items, entry);
      return this.items.size() - 1;
   }

   /** Adds an entry to a type 4 list; returns its index. */
   public int addSecondary(ListEntry entry) {
      ListUtil.addAndGetIndex(this.items, entry);
      return this.items.size() - 1;
   }

   /**
    * Adds a rule only if no rule with a matching name is present, creating the backing list first
    * if needed.
    */
   public void addIfAbsent(NamedRule rule) {
      // Types 15 and 18 start without a list, so this is where such a list gets one.
      if (this.items == null) {
         this.items = new ArrayList();
      }

      if (this.findByName2(rule.name) == null) {
         ListUtil.addAndGetIndex(this.items, rule);
      }
   }

   /**
    * Every type except 15 and 18 starts with an empty list; those two leave items null until
    * addIfAbsent runs.
    */
   public StyleList(int type, ConstructorMarker marker) {
      this.type = type;
      switch (type) {
         case 1:
            this.items = new ArrayList();
            break;
         case 2:
            this.items = new ArrayList();
            break;
         case 3:
            this.items = new ArrayList();
            break;
         case 4:
            this.items = new ArrayList();
            break;
         case 5:
            this.items = new ArrayList();
            break;
         case 6:
            this.items = new ArrayList();
            break;
         case 7:
            this.items = new ArrayList();
            break;
         case 8:
            this.items = new ArrayList();
            break;
         case 9:
            this.items = new ArrayList();
            break;
         case 10:
            this.items = new ArrayList();
            break;
         case 11:
            this.items = new ArrayList();
            break;
         case 12:
            this.items = new ArrayList();
            break;
         case 13:
            this.items = new ArrayList();
            break;
         case 14:
            this.items = new ArrayList();
            break;
         case 15:
            break;
         case 16:
            this.items = new ArrayList();
            break;
         case 17:
            this.items = new ArrayList();
            break;
         case 18:
            break;
         case 19:
            this.items = new ArrayList();
            break;
         case 20:
            this.items = new ArrayList();
            break;
         default:
            this.items = new ArrayList();
      }
   }

   /**
    * Passes visitor to every NamedRule in order; a missing list means nothing is visited.
    */
   public void applyAll(NodeVisitor visitor) {
      if (this.items != null) {
         for (NamedRule rule : (ArrayList<NamedRule>) (ArrayList) this.items) {
            rule.accept(visitor);
         }
      }
   }

   /**
    * Removes each box reporting itself stale, walking backwards so removals do not shift the
    * indices still to be checked.
    */
   public void removeStale() {
      for (int i = this.items.size() - 1; i >= 0; i--) {
         if (this.getBox(i).isStale()) {
            this.items.remove(i);
         }
      }
   }

   /**
    * Reports whether the backing list exists, not whether it has elements.
    */
   public boolean hasItems() {
      return this.items != null;
   }

   public Frame getFrame(int index) {
      return (Frame)this.items.get(index);
   }

   public ListItem getEntryAt(int index) {
      return (ListItem)this.items.get(index);
   }

   /**
    * Removes the first rule whose name matches; a missing list or no match leaves the list
    * unchanged.
    */
   public void removeByName(String name) {
      if (this.items != null) {
         NamedRule rule = this.findByName2(name);
         if (rule != null) {
            this.items.remove(rule);
         }
      }
   }

   public RunContext getRuleAt(int index) {
      return (RunContext)this.items.get(index);
   }

   public Object get(int index) {
      return this.items.get(index);
   }

   public Box getBox(int index) {
      return (Box)this.items.get(index);
   }

   public PacketCodec getNodeAt(int i) {
      return (PacketCodec)this.items.get(i);
   }

   public StyleGroup getGroupAt(int index) {
      return (StyleGroup)this.items.get(index);
   }

   public MarkEntry getMarkAt(int index) {
      return (MarkEntry)this.items.get(index);
   }

   /**
    * An empty list throws IndexOutOfBoundsException here.
    */
   public TextPart first() {
      return (TextPart)this.items.get(0);
   }
}
