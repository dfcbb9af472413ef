package app.net;

/**
 * The data of an answer that carries none: a request that only succeeds or fails.
 */
public class BaseResponse {

    public static BaseResponse createEmpty() {
        return new BaseResponse();
    }
}
