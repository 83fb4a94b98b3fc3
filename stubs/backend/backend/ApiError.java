/*
 * Stand-in back end (stubs/backend): a refused call. Not part of the app.
 */
package backend;

/** A call the back end refuses: answered as the envelope {code, msg, data, success=false}. */
public final class ApiError extends RuntimeException {
    final int status;
    final String code;
    final Object data;

    public ApiError(String code, String msg) {
        this(200, code, msg, null);
    }

    public ApiError(int status, String code, String msg, Object data) {
        super(msg);
        this.status = status;
        this.code = code;
        this.data = data;
    }

    /** The answer to a call that needs a signed-in user and has no valid x-glw-token. */
    public static ApiError login() {
        return new ApiError("401", "请登录");
    }

    public static ApiError notFound(String what) {
        return new ApiError("404", what + "不存在");
    }
}
