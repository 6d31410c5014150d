// Stand-in for a Firebase Auth internal task the status callback keeps (renamed library internal); only what the bundled fragments call.
package unnamed;

public class AuthTask {
}
