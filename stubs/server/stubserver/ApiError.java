/* Part of the API server STAND-IN (see StubServer): a failed call, answered as {errCode, errMsg}. */
package stubserver;

public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
