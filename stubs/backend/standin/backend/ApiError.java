package standin.backend;

/**
 * Backend stand-in: an error answer, sent as the HTTP status with {"code": …, "message": …}.
 */
public class ApiError extends RuntimeException {
    final int status;
    final String code;

    public ApiError(int status, String code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    static ApiError notFound(String what) {
        return new ApiError(404, "NOT_FOUND", what + " not found");
    }

    static ApiError bad(String code) {
        return new ApiError(412, code, code);
    }
}
