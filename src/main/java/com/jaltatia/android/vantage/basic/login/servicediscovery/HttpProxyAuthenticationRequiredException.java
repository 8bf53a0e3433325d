package com.jaltatia.android.vantage.basic.login.servicediscovery;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import okhttp3.Challenge;
import okhttp3.Response;

/**
 * HTTP error of "407 Proxy authentication required".
 *
 * This indicates that requested URL is available, but there is a proxy server on the way that needs
 * authentication before it passes the request through.
 */
public class HttpProxyAuthenticationRequiredException extends HttpErrorException {

    /**
     * The UID exists only to satisfy Serializable; writeObject and readObject still refuse to
     * serialize this class.
     */
    private static final long serialVersionUID = -139186637287716456L;

    /** Realm to use for HTTP proxy authentication (taken from the response challenges) */
    private final String realm;


    public HttpProxyAuthenticationRequiredException(@NonNull Response response) {
        super(response.code(), response.request().url().url(), response.message());
        realm = getRealmFromResponse(response);
    }

    public HttpProxyAuthenticationRequiredException(@NonNull Response response, Throwable e) {
        super(response.code(), response.request().url().url(), response.message(), e);
        realm = getRealmFromResponse(response);
    }

    /**
     * Uses the fixed 407 code and reason text, because there is no response to read them from.
     */
    public HttpProxyAuthenticationRequiredException(@NonNull URL url, @NonNull String realm) {
        super(HttpURLConnection.HTTP_PROXY_AUTH, url, "Proxy Authentication Required");
        this.realm = realm;
    }

    /**
     * The cause's message becomes the detail message, and the realm is left empty.
     */
    public HttpProxyAuthenticationRequiredException(@NonNull URL url, @NonNull Throwable cause) {
        this(url, cause.getMessage(), cause);
    }

    public HttpProxyAuthenticationRequiredException(@NonNull URL url, @NonNull String detailMessage, Throwable cause) {
        super(HttpURLConnection.HTTP_PROXY_AUTH, url, detailMessage, detailMessage, cause);
        // No response is available here, so the realm is always empty.
        realm = "";
    }

    /**
     * @return name of the authentication realm that should be used for HTTP proxy authentication
     * (taken from the response challenges), or empty string if the realm was not
     * found in the response.
     */
    @NonNull
    public String getRealm() {
        return realm;
    }


    /**
     * Java serialization calls these private hooks through reflection. Throwing from them blocks
     * serialization in both directions.
     */
    @SuppressWarnings("MethodOverridesPrivateMethod")
    private void writeObject(ObjectOutputStream out) throws NotSerializableException {
        // Mark this class unsupported for Java serialization.
        throw new NotSerializableException(HttpProxyAuthenticationRequiredException.class.getName());
    }

    @SuppressWarnings("MethodOverridesPrivateMethod")
    private void readObject(ObjectInputStream in) throws NotSerializableException, ClassNotFoundException {
        // Mark this class unsupported for Java serialization.
        throw new NotSerializableException(HttpProxyAuthenticationRequiredException.class.getName());
    }

    /**
     * The realm is taken only when the 407 response carries exactly one challenge. With zero
     * challenges or several, the realm becomes an empty string and a warning is logged.
     */
    private static String getRealmFromResponse(@NonNull Response response) {
        String realm;
        List<Challenge> challenges = response.challenges();
        if (challenges.size() == 1) {
            realm = challenges.get(0).realm();
            if (realm == null) {
                realm = "";
            }
        } else {
            Log.w(HttpProxyAuthenticationRequiredException.class.getSimpleName(),
                    "Expected to see only proxy authentication challenge, got instead: " + challenges);
            realm = "";
        }
        return realm;
    }
}
