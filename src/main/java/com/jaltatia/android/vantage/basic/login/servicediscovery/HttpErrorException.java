package com.jaltatia.android.vantage.basic.login.servicediscovery;

import android.text.TextUtils;

import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;

/**
 * Unchecked, so it passes through callers without throws clauses.
 */
public class HttpErrorException extends RuntimeException {

    private static final long serialVersionUID = 4186864571761571218L;

    private final int statusCode;
    private final URL url;
    private final String reasonPhrase;
    private final String errorText;
    private final String responseBody;

    /**
     * HTTP status code and reason - such as 404 'Not found'
     * @param statusCode HTTP status code
     * @param url URL that yielded the problem
     * @param reasonPhrase HTTP status reason phrase
     */
    public HttpErrorException(int statusCode, URL url, String reasonPhrase) {
        this(statusCode, url, reasonPhrase, "");
    }

    /**
     * HTTP status code and reason - such as 404 'Not found'
     * @param statusCode HTTP status code
     * @param url URL that yielded the problem
     * @param reasonPhrase HTTP status reason phrase
     * @param httpResponseBody HTTP response body
     */
    public HttpErrorException(int statusCode, URL url, String reasonPhrase, String httpResponseBody) {
        this.statusCode = statusCode;
        this.url = url;
        this.reasonPhrase = reasonPhrase;
        // With no separate text, errorText equals reasonPhrase and getMessage adds no quoted part.
        this.errorText = reasonPhrase;
        // A null or empty body is stored as "".
        this.responseBody = TextUtils.isEmpty(httpResponseBody) ? "" : httpResponseBody;
    }

    /**
     * Another exception caused the problem
     * @param statusCode HTTP status code
     * @param url URL that yielded the problem
     * @param reasonPhrase HTTP status reason phrase
     * @param wrapped Wrapped exception
     */
    public HttpErrorException(int statusCode, URL url, String reasonPhrase, Throwable wrapped) {
        // reasonPhrase doubles as errorText here.
        this(statusCode, url, reasonPhrase, reasonPhrase, wrapped);
    }

    /**
     * Another exception caused the problem
     * @param statusCode HTTP status code
     * @param url URL that yielded the problem
     * @param reasonPhrase HTTP status reason phrase
     * @param errorText human readable description of the error
     * @param wrapped Wrapped exception
     */
    public HttpErrorException(int statusCode, URL url, String reasonPhrase, String errorText, Throwable wrapped) {
        // wrapped becomes the cause returned by getCause().
        super(wrapped);
        this.statusCode = statusCode;
        this.url = url;
        this.reasonPhrase = reasonPhrase;
        this.errorText = errorText;
        // The response body is not kept when wrapping another exception.
        this.responseBody = "";
    }

    public int getStatusCode() {
        return statusCode;
    }

    public URL getUrl() {
        return url;
    }

    /**
     * Get the human-readable reason for a failed HTTP access. Provides context for machine-readable status codes. For example: "Not found"
     *
     * @see #getErrorText()
     * @return A human readable reason for the failure.
     */
    public String getReasonPhrase() {
        return reasonPhrase;
    }

    /**
     *
     * @return A human readable description of the error.
     */
    public String getErrorText() {
        return errorText;
    }

    /**
     *
     * @return HTTP response body as {@link String}
     */
    public String getResponseBody() {
        return responseBody;
    }

    /**
     * @return A human-readable form of the cause of this exception.
     */
    @Override
    public String getMessage() {
        // 404 with "Not found" gives "404 Not found". With errorText "No such page" it gives: 404
        // Not found: "No such page".
        final StringBuilder message = new StringBuilder(256);
        message.append(statusCode);
        if (!TextUtils.isEmpty(reasonPhrase)) {
            message.append(' ');
            message.append(reasonPhrase);
        }
        if (!TextUtils.equals(reasonPhrase, errorText)) {
            message.append(": \"");
            message.append(errorText);
            message.append('"');
        }
        return message.toString();
    }

    /**
     * Throwable is Serializable, so both directions are blocked here explicitly. Any attempt to
     * write or read this exception throws NotSerializableException.
     */
    private void writeObject(ObjectOutputStream stream) throws NotSerializableException {
        // HttpErrorException is not serializable
        throw new NotSerializableException(HttpErrorException.class.getName());
    }

    private void readObject(ObjectInputStream stream) throws NotSerializableException, ClassNotFoundException {
        // HttpErrorException is not deserializable
        throw new NotSerializableException(HttpErrorException.class.getName());
    }
}
