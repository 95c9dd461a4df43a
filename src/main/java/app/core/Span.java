/*
 * Holds an immutable pair of long start and end values; UNSET is a static constant equal to 0.
 */
package app.core;

public final class Span {
   public static final int UNSET;
   public final long start;
   public final long end;

   static {
      UNSET = 0;
   }

   public Span(long start, long end) {
      this.start = start;
      this.end = end;
   }
}
