// Stand-in for a renamed Tink internal (TinkBugException); only what the bundled fragments call.
package unnamed;

public class CodedRuntimeException extends RuntimeException {
    public final int code;

    public CodedRuntimeException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
}
