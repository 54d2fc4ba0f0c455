/*
 * Immutable value pair of a group index and a child index, with equality, hashing and text form
 * all based on both fields.
 */
package com.velvatra.fileclean.zen.function.similarphoto.adapter;

public final class ImageAnchor {
   public final int groupIndex;
   public final int childIndex;

   public ImageAnchor(int i, int i2) {
      this.groupIndex = i;
      this.childIndex = i2;
   }

   @Override
   public String toString() {
      return "ImageAnchor(groupIndex=" + this.groupIndex + ", childIndex=" + this.childIndex + ')';
   }

   @Override
   public int hashCode() {
      int result = Integer.hashCode(this.groupIndex);
      // Integer.hashCode returns the int itself, so for (2, 5) this gives 2 * 31 + 5 = 67.
      return result * 31 + Integer.hashCode(this.childIndex);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) return true;
      // A null argument fails this check, and because the class is final, instanceof here matches
      // only exact ImageAnchor objects.
      if (!(other instanceof ImageAnchor)) return false;
      ImageAnchor that = (ImageAnchor) other;
      if (this.groupIndex != that.groupIndex) return false;
      return this.childIndex == that.childIndex;
   }
}
