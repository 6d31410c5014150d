/*
 * Holds one ByteArrayInputStream in a public final field set once by the constructor.
 */
package unnamed;

import java.io.ByteArrayInputStream;

public final class ByteStreamHolder {
   public final ByteArrayInputStream stream;
   public ByteStreamHolder(ByteArrayInputStream stream) {
      this.stream = stream;
   }
}
