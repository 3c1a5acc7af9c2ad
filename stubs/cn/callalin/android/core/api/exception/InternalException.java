// Stand-in for the Callalin core SDK's InternalException (response parse error); unchecked.
package cn.callalin.android.core.api.exception;

public class InternalException extends RuntimeException {
    public InternalException(String message) {
        super(message);
    }

    public InternalException(String message, Throwable cause) {
        super(message, cause);
    }
}
