/*
 * Chooses a mode and a value code for each of a session's primary and secondary sides, once, in
 * the constructor, from presence flags, stream items, ranges and names. swapped decides which side
 * is active, and strict adds separate handling for one-sided or mismatched sessions. getFlagCode
 * and computeStatus read the codes back through getActive and getInactive.
 */
package app.layout;

import app.text.NameFilter;
import app.text.SimilarityMatcher;

public final class ModeSelector {
   public Session source;
   public Side first;
   public Side second;
   public boolean swapped;
   public boolean strict;

   public ModeSelector(Session source, boolean swapped, boolean strict) {
      this.source = source;
      this.swapped = swapped;
      this.strict = strict;
      this.first = new Side(source, false);
      this.second = new Side(source, true);
      // Strict with only a secondary side goes to the else branch, leaving the primary zeroed.
      if(!this.strict || !this.source.isSecondaryOnly()) {
         // Strict and primary-only: the first side alone gets mode 2 and value 2.
         if(this.strict && this.source.isPrimaryOnly()) {
            this.first.mode = this.first.usable?2:0;
            this.first.value = this.first.hasRange?2:0;
            this.second.mode = 0;
            this.second.value = 0;
            return;
         }

         if(this.strict) {
            // sides that differ in item, index or name get separate modes
            boolean mismatch = true;
            if((this.source.hasPrimary() || this.source.hasSecondary()) && this.source.hasPrimary() == this.source.hasSecondary()) {
               Descriptor descriptor = this.source.getDescriptor();
               String primaryName = descriptor.getPrimaryName();
               String secondaryName = descriptor.getSecondaryName();
               Stream2 primaryStream = this.source.getStream(false);
               Stream2 secondaryStream = this.source.getStream(true);
               // Sides match when both or neither have an item, item indexes agree, and the names
               // are either both empty or similar at threshold 5; with neither side present,
               // mismatch stays true.
               if(primaryStream.hasItem() == secondaryStream.hasItem() && (!primaryStream.hasItem() || primaryStream.getIndex() == secondaryStream.getIndex()) && (!NameFilter.isNonEmpty(primaryName) && !NameFilter.isNonEmpty(secondaryName) || SimilarityMatcher.matches(primaryName, secondaryName, 5))) {
                  mismatch = false;
               }
            }

            if(mismatch) {
               if(this.swapped) {
                  this.first.mode = this.first.usable?2:0;
                  // Only when swapped does the first side keep a value, 1 if it has a range.
                  this.first.value = this.first.hasRange?1:0;
                  this.second.mode = this.second.usable?3:0;
                  this.second.value = this.second.hasRange?3:0;
               } else {
                  this.first.mode = this.first.usable?2:0;
                  this.first.value = 0;
                  this.second.mode = this.second.usable?3:0;
                  this.second.value = this.second.hasRange?3:0;
               }

               return;
            }
         }

         // Non-strict, or strict with matching sides: the active side takes mode and value 1 and
         // the other side is cleared.
         this.getActive().mode = this.getActive().usable?1:0;
         this.getActive().value = this.getActive().hasRange?1:0;
         this.getInactive().mode = 0;
         this.getInactive().value = 0;
      } else {
         this.first.mode = 0;
         this.first.value = 0;
         this.second.mode = this.second.usable?3:0;
         this.second.value = this.second.hasRange?3:0;
      }
   }

   public final int getFlagCode() {
      if(this.getActive().value != 0) {
         return this.getActive().value;
      }
      // Falls back to the inactive side's value only in strict mode; otherwise a zero active value
      // gives 0.
      return this.strict?this.getInactive().value:0;
   }

   public final int computeStatus() {
      // Returns 2 when neither side has a value; 2 is also the stream count at which a side's
      // hasRange is false.
      Side side = this.getActive().value == 0?this.getInactive():this.getActive();
      return side.value == 0?2:this.source.getStream(side.reversed).getCount();
   }

   public final Side getInactive() {
      return this.swapped?this.first:this.second;
   }

   public final Side getActive() {
      return this.swapped?this.second:this.first;
   }

   // Flags of one side, taken from the session's stream and descriptor
   public static final class Side {
      public boolean reversed;
      public boolean usable;
      public int mode;
      public boolean hasRange;
      public int value;

      public Side(Session session, boolean reversed) {
         this.reversed = reversed;
         // A side whose stream is absent keeps usable and hasRange false, so every branch gives it
         // mode and value 0.
         if(reversed?session.hasSecondary():session.hasPrimary()) {
            Stream2 stream = session.getStream(reversed);
            Descriptor descriptor = session.getDescriptor();
            boolean named = NameFilter.isNonEmpty(reversed?descriptor.getSecondaryName():descriptor.getPrimaryName());
            boolean hasItem = stream.hasItem();
            this.usable = named || hasItem;
            this.hasRange = stream.getCount() != 2;
         }

      }
   }
}
