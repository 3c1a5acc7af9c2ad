// Stand-in for the Callalin core SDK's HttpException (HTTP or I/O error); unchecked.
package cn.callalin.android.core.api.exception;

public class HttpException extends RuntimeException {
    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
