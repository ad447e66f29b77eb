/*
 * Key made of a name plus an optional type and owner. Equality and hashing cover all three parts.
 * The constructor folds the variant or base names of the type and owner into the stored name, so
 * two keys built from the same inputs compare and hash equal.
 */
package app.text;

public class NamedKey implements Named{
   public final Enum type;
   public final Enum owner;
   public final String name;

   @Override
   public final String getName() {
      return this.name;
   }

   @Override
   public boolean equals(Object obj) {
      if(this == obj) {
         return true;
      } else if(!(obj instanceof  NamedKey)) {
         return false;
      } else {
         NamedKey key = (NamedKey)obj;
         if(this.owner != null) {
            if(!this.owner.equals(key.owner)) {
               return false;
            }
         } else if(key.owner != null) {
            return false;
         }

         if(this.type != null) {
            if(!this.type.equals(key.type)) {
               return false;
            }
         } else if(key.type != null) {
            return false;
         }

         if(!this.name.equals(key.name)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Mixes name, owner and type in that order with the multiplier 31. A null part adds 0, which
      // agrees with equals treating two null parts as equal.
      int result = this.name.hashCode();
      result = 31 * result + (this.owner != null?this.owner.hashCode():0);
      result = 31 * result + (this.type != null?this.type.hashCode():0);
      return result;
   }

   public NamedKey(String name, Enum type, Owner owner) {
      this.type = type;
      this.owner = owner;
      if(type instanceof KeyType) {
         // Example: name "k", a KeyType whose variant name is "v" and an owner whose variant name
         // is "o" give "k/v/o". Without an owner the result is "k/v".
         this.name = new StringBuilder().append(name).append("/").append(((KeyType)type).variant.name).append(owner != null?"/" + owner.variant.name:"").toString();
      } else if(type instanceof KeyTypes.WrappedType) {
         // Wrapped and derived types both give name(base), for example "k(b)". Two such keys can
         // share a name string, but equals still tells them apart by type.
         this.name = new StringBuilder().append(name).append("(").append(((KeyTypes.WrappedType)type).base.name).append(")").toString();
      } else if(type instanceof KeyTypes.DerivedType) {
         this.name = new StringBuilder().append(name).append("(").append(((KeyTypes.DerivedType)type).base.name).append(")").toString();
      } else {
         this.name = name;
      }

   }
}
