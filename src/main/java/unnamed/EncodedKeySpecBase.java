package unnamed;

import java.security.spec.EncodedKeySpec;

public abstract class EncodedKeySpecBase extends EncodedKeySpec {
    protected EncodedKeySpecBase() {
        // No encoded key bytes reach the parent (an empty array, which it can copy); subclasses hold their own.
        super(new byte[0]);
    }
}
