// Stand-in for an unidentified bundled-library internal (a holder of a crash handler); only what the bundled fragments call.
package unnamed;

public class CrashReporter {
    public Object handler;
}
