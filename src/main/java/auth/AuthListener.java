package auth;

import authdata.AuthData;

/**
 * Receives either the auth response data through onResult, or a bare error signal.
 */
public interface AuthListener {
    void onResult(AuthData responseData);

    void onError();
}
