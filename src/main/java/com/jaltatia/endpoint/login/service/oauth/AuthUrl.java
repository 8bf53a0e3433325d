package com.jaltatia.endpoint.login.service.oauth;

/**
 * simple class for API(LoginService) to represent URL for authorization server
 */
public class AuthUrl {

    //-------------------------------------------------------------------------------------------------------------------
    //-------------------------------  Constants
    //-------------------------------------------------------------------------------------------------------------------
    /** no error (related to this URL) */
	public static final int AUTH_SERVER_ERROR_NONE = 0;
	
	/** No location header in response */
	public static final int AUTH_SERVER_ERROR_NO_LOCATION_HEADER = 1;
	
	/** could not connect due to certificate issues */
	public static final int AUTH_SERVER_ERROR_CERT = 2;
	
	/** could not connect */
	public static final int AUTH_SERVER_ERROR_CONNECTION = 3;
	
	/** unknown error */
	public static final int AUTH_SERVER_ERROR_UNKNOWN = 4;

	/** AS (bearer) url is missing */
	public static final int AUTH_SERVER_ERROR_BEARER_URL_MISSING = 5;

    /** Redirects to external domains are disallowed by administrator */
    public static final int AUTH_SERVER_ERROR_REDIRECT_BLOCKED_BY_ADMIN_CONFIG = 6;

    //-------------------------------------------------------------------------------------------------------------------
    //-------------------------------  Members
    //-------------------------------------------------------------------------------------------------------------------
    /**
     * URL to authorization server (may be null)
     */
    public String mUrl = null;

    /**
     * error related to this auth url
     */
    public int mErrorCode = AUTH_SERVER_ERROR_NONE;

    /**
     * mErrorCode is a plain int, so this text shows the number, not the constant name. A fresh
     * instance prints AuthUrl{mUrl='null', mErrorCode=0}. A blocked redirect with a URL set prints
     * AuthUrl{mUrl='<url>', mErrorCode=6}.
     */
    @Override
    public String toString()
    {
        return "AuthUrl{" +
                "mUrl='" + mUrl + '\'' +
                ", mErrorCode=" + mErrorCode +
                '}';
    }
}
