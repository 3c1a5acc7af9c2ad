// Stand-in for the Callalin core SDK's ApiException (server answered success=false); unchecked.
package cn.callalin.android.core.api.exception;

public class ApiException extends RuntimeException {
    private final int errorCode;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
