package com.jaltatia.android.vantage.basic.calendar.utils;

/**
 * The result of an EWS request with its error text. A request succeeded when the error text
 * is empty; a failed request may carry no text at all (an exception without a message), which
 * still counts as an error.
 */
public class EWSResponse<T> {

    private final T result;
    private final String errorMessage;

    /**
     * @param result the request's result
     * @param errorMessage "" on success, otherwise the failure's message, which may be null
     */
    public EWSResponse(T result, String errorMessage) {
        this.result = result;
        this.errorMessage = errorMessage;
    }

    /** Returns the request's result. */
    public T getResult() {
        return result;
    }

    /** Returns the failure's message, "" when there is none; never null. */
    public String getErrorMessage() {
        return errorMessage != null ? errorMessage : "";
    }

    /** Returns whether the request failed. */
    public boolean hasError() {
        return errorMessage == null || !errorMessage.isEmpty();
    }
}
