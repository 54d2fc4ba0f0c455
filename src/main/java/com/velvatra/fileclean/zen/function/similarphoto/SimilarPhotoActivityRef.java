/*
 * Holds one final reference to a ZFSimilarPhotoActivity, fixed when the object is built.
 */
package com.velvatra.fileclean.zen.function.similarphoto;

public final class SimilarPhotoActivityRef {
   public final ZFSimilarPhotoActivity activity;

   public SimilarPhotoActivityRef(ZFSimilarPhotoActivity activity) {
      this.activity = activity;
   }
}
