package unnamed;

import java.security.spec.EncodedKeySpec;

public abstract class EncodedKeySpecBase extends EncodedKeySpec {
    protected EncodedKeySpecBase() {
        // No encoded key bytes reach the parent; subclasses hold their own.
        super(null);
    }
}
