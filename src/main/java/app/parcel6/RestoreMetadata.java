/*
 * Immutable value holding two boolean flags, with equality, hashing and text all built from both
 * flags.
 */
package app.parcel6;

public final class RestoreMetadata {
   public final boolean isReloadingAfterProcessDeath;
   public final boolean initializedViaCompose;

   public RestoreMetadata(boolean isProcessDeath, boolean compose) {
      this.isReloadingAfterProcessDeath = isProcessDeath;
      this.initializedViaCompose = compose;
   }

   /**
    * Two instances are equal only when both flags match, for example (true, false) equals (true,
    * false) but not (true, true).
    */
   public final boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof RestoreMetadata)) {
         return false;
      } else {
         RestoreMetadata other = (RestoreMetadata)object;
         if (this.isReloadingAfterProcessDeath != other.isReloadingAfterProcessDeath) {
            return false;
         } else {
            return this.initializedViaCompose == other.initializedViaCompose;
         }
      }
   }

   /**
    * Combines the flags as 31 * h1 + h2 using Boolean.hashCode (1231 for true, 1237 for false).
    * For (true, false) this gives 1231 * 31 + 1237 = 39398, so equal objects always hash alike, as
    * equals requires.
    */
   public final int hashCode() {
      int result = Boolean.hashCode(this.isReloadingAfterProcessDeath);
      return result * 31 + Boolean.hashCode(this.initializedViaCompose);
   }

   /**
    * The printed label is Metadata rather than RestoreMetadata.
    */
   public final String toString() {
      return "Metadata(isReloadingAfterProcessDeath=" + this.isReloadingAfterProcessDeath + ", initializedViaCompose=" + this.initializedViaCompose + ")";
   }
}
