// Stand-in for Firebase Auth's SignInMethodQueryResult (renamed library internal); only what the bundled fragments call.
package unnamed;

import java.util.List;

public class MethodQueryResult {
    public List methods;
}
