// Stand-in for kotlin.Result: the real class names its statics constructor-impl, box-impl, ..., which Java cannot call.
package kotlin;

import java.io.Serializable;

/**
 * Boxes compare by identity here, unlike kotlin.Result, whose equals compares the wrapped values.
 */
public final class Result {
    public final Object value;

    private Result(Object value) {
        this.value = value;
    }

    public static Object constructor_impl(Object value) {
        return value;
    }

    public static Result box_impl(Object value) {
        return new Result(value);
    }

    public final Object unbox_impl() {
        return this.value;
    }

    public static boolean isFailure_impl(Object value) {
        return value instanceof Failure;
    }

    public static Throwable exceptionOrNull_impl(Object value) {
        return value instanceof Failure ? ((Failure) value).exception : null;
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
