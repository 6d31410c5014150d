// Stand-in for RxJava's Exceptions.throwIfFatal and a Kotlin/AutoValue null-pointer throw (renamed library helpers); only what the bundled fragments call.
package unnamed;

public final class Exceptions {
    private Exceptions() {
    }

    public static void throwIfFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        }
        if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        }
        if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }

    public static void raiseNullPointer(String message) {
        throw new NullPointerException(message);
    }
}
