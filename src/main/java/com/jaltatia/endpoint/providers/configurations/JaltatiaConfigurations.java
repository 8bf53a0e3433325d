package com.jaltatia.endpoint.providers.configurations;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

import com.jaltatia.appsutils.securityutils.CryptoUtil;
import com.jaltatia.endpoint.api.ClearFipsModeResetRequest;
import com.jaltatia.endpoint.api.ClearPPMUserDataRequest;
import com.jaltatia.endpoint.api.MultiProcessResetSettingsRequest;
import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.sparkmsg.SparkMessenger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * API for Configurations database. Provides static methods for getting/setting
 * parameters in SPARK configuration table. Methods for restoring default values
 * and notifying content observers.
 */
public class JaltatiaConfigurations
{
	//-------------------------------------------------------------------------------------------------------------------
	// Constants
	//-------------------------------------------------------------------------------------------------------------------

      private static final String TAG = "JaltatiaConfigurations";
		
      public static final String AUTHORITY = "com.jaltatia.endpoint.providers.configuration";
      
      public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/spark");
      
	  public static final String DB_INITIALIZATION_COMPLETED = "com.jaltatia.endpoint.intent.action.configurations.init.complete";
	  	
	//-------------------------------------------------------------------------------------------------------------------
	// Classes
	//-------------------------------------------------------------------------------------------------------------------

	/**
	 * BaseColumns for JaltatiaConfigurations
	 */
	public static class Parameters implements BaseColumns, ParameterColumns
	{
		/**
		 * Only a holder for the column name constants; it is never instantiated.
		 */
		private Parameters()
		{
		}
	}

	/**
	 * Parameter columns for JaltatiaConfigurations
	 */
	public interface ParameterColumns
	{
		public static final String NAME = "name";
		public static final String CURRENT_VALUE = "current_value";
		public static final String TIME_STAMP = "time_stamp";
	}
	
	private enum EncryptionType {
		DEVICE_KEY,
		USER_KEY;
	}
	
	//-------------------------------------------------------------------------------------------------------------------
	// Class Attributes
	//-------------------------------------------------------------------------------------------------------------------

	private static final boolean LOCAL_LOGV = android.util.Log.isLoggable(TAG, Log.VERBOSE);
	private static final boolean LOCAL_LOGD = android.util.Log.isLoggable(TAG, Log.DEBUG);
	  
	private static SparkMessenger mMessenger;
    
	private static final SimpleDateFormat sTimeStampFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());

    /**
     * Exact, case-sensitive names listed here are encrypted on every write and decrypted on every
     * read. Adding a name changes both paths. A row already stored in plain text still reads back
     * as-is, because a failed decryption falls back to the raw value.
     */
    private static Map<String, JaltatiaConfigurations.EncryptionType> EncryptedParamsMap = new HashMap<String, JaltatiaConfigurations.EncryptionType>();	  
    static
    {
    	EncryptedParamsMap.put("Dot1xPassword", EncryptionType.DEVICE_KEY);
    	EncryptedParamsMap.put("SipUserPassword", EncryptionType.DEVICE_KEY);
    	EncryptedParamsMap.put("Ssopassword", EncryptionType.DEVICE_KEY);
    	EncryptedParamsMap.put("AdminUserPassword", EncryptionType.DEVICE_KEY);
    	EncryptedParamsMap.put("AdminPassword", EncryptionType.DEVICE_KEY);
    	EncryptedParamsMap.put("NonPersistentExchangeUserPassword", EncryptionType.DEVICE_KEY);
    	EncryptedParamsMap.put("ModularMessagingUserPassword", EncryptionType.DEVICE_KEY);
    	EncryptedParamsMap.put("WmlPassword", EncryptionType.DEVICE_KEY);
    	EncryptedParamsMap.put("InstantMsgPassword", EncryptionType.DEVICE_KEY);
    	EncryptedParamsMap.put("HtmlPassword", EncryptionType.DEVICE_KEY);
    	EncryptedParamsMap.put("HttpProxyPassword", EncryptionType.DEVICE_KEY);
    	
    	EncryptedParamsMap.put("ExchangeUserPassword", EncryptionType.USER_KEY);
    	
    	EncryptedParamsMap.put("DirPassword", EncryptionType.DEVICE_KEY);
    	EncryptedParamsMap.put("ForceSipPassword", EncryptionType.DEVICE_KEY);
    	EncryptedParamsMap.put("XsiWebPassword", EncryptionType.DEVICE_KEY);
    	EncryptedParamsMap.put("DebugReportPassword", EncryptionType.DEVICE_KEY);
    	EncryptedParamsMap.put("StationAccessCodeSalt", EncryptionType.DEVICE_KEY);
    	EncryptedParamsMap.put("StationAccessCodeHash", EncryptionType.DEVICE_KEY);
    	EncryptedParamsMap.put("HttpAuthPassword", EncryptionType.DEVICE_KEY);
    	EncryptedParamsMap.put("DevicePassword", EncryptionType.DEVICE_KEY);

    	EncryptedParamsMap.put("UserAuthAccessToken", EncryptionType.DEVICE_KEY);
    	EncryptedParamsMap.put("UserAuthRefreshToken", EncryptionType.DEVICE_KEY);
    }
	//-------------------------------------------------------------------------------------------------------------------
	// Public methods
	//-------------------------------------------------------------------------------------------------------------------

	/**
	 * Gets the value of the specified parameter from configuration table.
	 * 
	 * @param resolver
	 *            content resolver used to get the value
	 * @param name
	 *            parameter name to get
	 * @return value of parameter. Returns null if resolver is null, if query
	 *         fails, if parameter does not exist in the database or if value
	 *         does not exist.
	 */	
	public static String getParameter(ContentResolver resolver, String name)
	{
        // A null resolver or name returns null, the same result as a missing parameter, so callers
        // cannot tell the cases apart.
        if (resolver == null)
        {
            Log.w(TAG, "getParameter("+name+"): resolver is null");
            return null;
        }
		
        if (name == null)
        {
            Log.w(TAG, "getParameter: paramater name = "+name);
            return null;
        }

		Cursor cursor = null;		
		String[] projection = new String[] { ParameterColumns.CURRENT_VALUE };
		String selection = "name=?";
		String[] selectionArgs = new String[] { name };
		
		// Query exceptions are only logged. The cursor stays null and the check below returns
		// null.
		try
		{
			cursor = resolver.query(CONTENT_URI, projection, selection, selectionArgs, null);
		}
		catch (Exception e)
		{
			Log.e(TAG, "getParameter("+name+"): exception thrown in resolver.query()");    		   		
		}	
		
		if (cursor == null)
		{
			Log.w(TAG, "getParameter("+name+"): query failed");    		   			
			return null;
		}

		// No row for the name means not configured. The typed getters turn this null into their
		// default.
		if (cursor.getCount() < 1)
		{
			Log.e(TAG, "getParameter("+name+"): parameter does not exist in database.");    		   										
			cursor.close();
			return null;
		}		
		// With duplicate rows only the first is used, and which row comes first is up to the
		// provider.
		if (cursor.getCount() > 1)
		{
			Log.w(TAG, "getParameter("+name+"): multiple entries found");    		   						
		}
		if (cursor.moveToFirst() == false)
		{
			Log.w(TAG, "unable to get data for " + name);
			cursor.close();
			return null;
		}
		int value_index = cursor.getColumnIndex(ParameterColumns.CURRENT_VALUE);
		if (value_index == -1)
		{
			Log.w(TAG, "No value exists for "+name);
			cursor.close();
			return null;
		}
		
		String ret = cursor.getString(value_index);
		
		// This name is logged only through the gated verbose helper. Encrypted names log only that
		// they were read, never the value. All other values are logged at verbose level
		// unconditionally.
		if (name.equals("DownloadInstallPercentage"))  
		{
			LocalVerboseLog("getParameter("+name+")="+ret);			
		}
		else if (isParameterEncrypted(name))
		{
		    android.util.Log.v(TAG, "getParameter("+name+") read");
		}
		else
		{
		    android.util.Log.v(TAG, "getParameter("+name+")="+ret);			
		}
        
		// handle encryption here
		if (name != null) {
			// If decryption returns null, the stored string is returned unchanged rather than
			// null.
			EncryptionType type = GetParameterEncryptionType(name);
			if (type != null) {
				switch (type) {
					case DEVICE_KEY:
					case USER_KEY:
						{
							String decrpytedResult = null;
							decrpytedResult = CryptoUtil.AESDecryptStringDeviceKey(ret);
							LocalVerboseLog("getParameter("+name+") is encrypted");
							LocalVerboseLog("getParameter: decrypt("+name+") "+(decrpytedResult != null ? "succeeded" : "failed"));
							if (decrpytedResult != null)
							{
								ret = decrpytedResult;
							}
						}
						break;
				}
			}
		}
		
		cursor.close();
		
		return ret;
	}
	
	/**
	 * Sets the value of the specified parameter in configuration table.
	 * 
	 * @param resolver
	 *            content resolver used to set the value
	 * @param name
	 *            parameter name to set
	 * @param value
	 *            parameter value
	 * @param notify
	 *            observer that will be notified when the url that changes is
	 *            this name. This observer is in addition to all the
	 *            ContentObservers watching this department
	 * @return true if setting was successful; otherwise false
	 */
	public static boolean setParameter(ContentResolver resolver, String name, String value, ContentObserver notify)
	{
        // The timestamp is taken in local time with a numeric zone offset such as +0100. Observers
        // are notified only when at least one row was updated. An unknown name returns false and
        // sends no notification.
        String timeStampValue;
        synchronized (sTimeStampFormat)
        {
              timeStampValue = sTimeStampFormat.format(getCurrentTimestampDate());
        }
        boolean success = setParameter(resolver, name, value, timeStampValue);
        if (success)
        {
              notifyChange(resolver, name, notify);
        }            
        return success;
	}
	
	/**
	 * Sets the value of the specified parameter in configuration table.
	 * 
	 * @param resolver
	 *            content resolver used to set the value
	 * @param name
	 *            parameter name to set
	 * @param value
	 *            parameter value
	 * @return true if setting was successful; otherwise false
	 */		
    public static boolean setParameter(ContentResolver resolver, String name, String value)
    {   	
    	// The cast picks the ContentObserver overload. A bare null would match both this one and
    	// the private String-timestamp overload.
    	return setParameter(resolver, name, value, (ContentObserver) null);
    }    

	/**
	 * Gets the value of the specified parameter in configuration table. If
	 * parameter is null, returns default value instead. Value in config table
	 * should be either "0" for false or "1" for true.
	 * 
	 * @param resolver
	 *            content resolver used to get the value
	 * @param name
	 *            parameter name to get
	 * @param def
	 *            value to return if parameter in config table is null
	 * @return true if parameter value is "1", false if parameter value is
	 *         anything else, def if parameter is null
	 */
	public static boolean getParameterAsBool(ContentResolver resolver, String name, boolean def)
	{
		String value = getParameter(resolver, name);
		if (value != null)
		{
			// Only exactly "1" is true. "true", " 1" and "" all give false.
			return value.equals("1");
		}
		else
		{
			return def;
		}
	}


	/**
	 * Gets the value of the specified parameter in configuration table as an
	 * int. If parameter is null or cannot be converted (parameter) into an
	 * integer, returns default value instead.
	 * 
	 * @param resolver
	 *            content resolver used to get the value
	 * @param name
	 *            parameter name to get
	 * @param def
	 *            value to return if parameter in config table is null or
	 *            cannot be converted to int
	 * @return value of parameter converted to an int. Returns def if
	 *         parameter is null or if parameter cannot be parsed as an int
	 */
	public static int getParameterAsInt(ContentResolver resolver, String name, int def)
	{
		String value = getParameter(resolver, name);
		int retVal = def;

		if (value != null)
		{
			try
			{
				// Accepts an optional sign, e.g. "-5". Values such as "1.0", " 7" or anything past
				// int range fall back to def.
				retVal = Integer.parseInt(value);
			}
			catch (NumberFormatException nfe)
			{
				// value is wrong = return default value
				Log.e(TAG, "getParameterAsInt("+name+")="+value+": NumberFormatException");
			}
		}

		return retVal;
	}
	
	/**
	 * Sets the value of the specified parameter in configuration table. Converts boolean value into either "0" for false or "1" for true and then passes it to setParameter()
	 * 
	 * @param resolver
	 *            content resolver used to set the value
	 * @param name
	 *            parameter name to set
	 * @param value
	 *            boolean to set as parameter value
	 * @return true if setting was successful; otherwise false
	 */	
	public static boolean setParameterAsBool(ContentResolver resolver, String name, boolean value)
	{
		// "1"/"0" is the exact form getParameterAsBool reads back as true/false.
		return setParameter(resolver, name, value ? "1" : "0");
	}
	

	/**
	 * Sets the value of the specified parameter in configuration table. Converts
	 * integer value into a string and then passes it to setParameter()
	 * 
	 * @param resolver
	 *            content resolver used to set the value
	 * @param name
	 *            parameter name to set
	 * @param value
	 *            integer to set as parameter value 
	 * @return true if setting was successful; otherwise false
	 */
	public static boolean setParameterAsInt(ContentResolver resolver, String name, int value)
	{
		return setParameter(resolver, name, String.valueOf(value));
	}		

	
	   /**
	    * Create and return a Uri for a specific property.
	    */
	   public static Uri getUriFor(String name)
	   {
		   return getUriFor(CONTENT_URI, name);   		 
	   }
	   		
	   public static void resetValues(Context context)
	   {
		   Log.d(TAG, "resetValues");
		   
    		// No value is changed here. The reset runs wherever the request is handled, and this
    		// call returns before it completes.
    		MultiProcessResetSettingsRequest request = new MultiProcessResetSettingsRequest();
    		request.m_sType = "init";
    		request.m_bTypeSpecified = true;
    		
    		sendRequest(request, context);
	   }
	   
	   private static void sendRequest(BaseRequest request, Context context)
	   {
		   // The messenger is created once, with the first caller's Context, and reused for every
		   // later request regardless of the context passed.
		   if (mMessenger == null)
		   {
			   Log.d(TAG, "mMessenger == null , will create new one");

			   mMessenger = new SparkMessenger(context);
		   }
		   
		   // A failed send is only logged; callers get no result.
		   if (mMessenger.sendMessage(request) == false)
			{
		    	Log.i(TAG, "failed to send MultiProcessResetSettingsRequest, or ClearPPMUserDataRequest, or clearFipsModeReset");
			}
	   }
	   
      public static void clearPPMUserData(Context context)
	   {
		   Log.d(TAG, "clearPPMUserData");
  		
		   ClearPPMUserDataRequest request = new ClearPPMUserDataRequest();

  		   sendRequest(request, context);  		   
	   }
      
      public static void clearFipsModeReset(Context context) {
          Log.d(TAG, "clearFipsModeAndReset");

          ClearFipsModeResetRequest request = new ClearFipsModeResetRequest();

          sendRequest(request, context);
      }
	
	/**
	 * Defines if/what encryption need to apply to specific parameter
	 * @param paramName
	 * @return EncryptionType.DEVICE_KEY or EncryptionType.USER_KEY if encryption need to apply, 
	 * null if parameter is not be encrypted
	 */
	public static EncryptionType GetParameterEncryptionType(String paramName)
	{
		EncryptionType ret = EncryptedParamsMap.get(paramName);
		LocalDebugLog("GetParameterEncryptionType("+paramName+")="+ret);
		return ret;
	}

	public static boolean isParameterEncrypted(String paramName)
	{
		return GetParameterEncryptionType(paramName) != null;
	}

	//-------------------------------------------------------------------------------------------------------------------
	// Private methods
	//-------------------------------------------------------------------------------------------------------------------
	
	private static void notifyChange(ContentResolver resolver, String name, ContentObserver observer)
	{		
		// The given observer is treated as the originator of the change. It receives this
		// notification only if its deliverSelfNotifications() returns true.
		resolver.notifyChange(Uri.withAppendedPath(CONTENT_URI, name), observer);
	}	

	private static boolean setParameter(ContentResolver resolver, String name, String value, String timeStampValue)
	{
		if (resolver == null)
        {
            Log.w(TAG, "setParameter("+name+"): resolver is null");
            return false;
        }		
        if (name == null)
        {
            Log.w(TAG, "setParameter: paramater name = "+name);
            return false;
        }
        
        // handle encryption here
        EncryptionType type = GetParameterEncryptionType(name);
		// The value is replaced before logging and storing, so the plain secret is never written
		// to the table.
		if (EncryptionType.DEVICE_KEY == type  ||
			EncryptionType.USER_KEY == type)
		{
			String encryptedResult = CryptoUtil.AESEncryptStringDeviceKey(value);
			
			LocalVerboseLog("getParameter("+name+") should be encrypted");
			LocalVerboseLog("getParameter: encrypt("+name+") "+(encryptedResult != null ? "succeeded" : "failed"));

			if (encryptedResult == null && value != null)
			{
				return false;
			}

			value = encryptedResult;
		}

		ContentValues values = new ContentValues();
        values.put(ParameterColumns.CURRENT_VALUE, value);
        values.put(ParameterColumns.TIME_STAMP, timeStampValue);
        String where = ParameterColumns.NAME + "=?";
        String[] whereArgs = new String[] {name};
        // Any name in the encryption map is masked in every log line below.
        String loggedValue = (type != null) ? "***" : value;
        
        LocalVerboseLog("setParameter("+name+", "+loggedValue+", "+timeStampValue+")");

        int rows = 0;
        try
        {
        	if (resolver != null)
        	     rows = resolver.update(CONTENT_URI, values, where, whereArgs);
        }
        catch (Exception e)
        {
        	Log.e(TAG, "exception in setParameter ", e);        	
        }
        
        // update() never inserts, so a name with no existing row cannot be created here and the
        // call returns false.
        if (rows == 0)
    	{
        	LocalDebugLog("setParameter("+name+", "+loggedValue+", "+timeStampValue+") failed");        		
    	    return false;
    	}
       
	    // Every row with this name received the same value, and the call still counts as success.
	    if (rows > 1)
	    {
	         Log.w(TAG, "there are " + rows + " rows with the same parameter name");	        	
    	     return true;
	    }
	    
	    // only one row was updated
    	
    	Log.d(TAG, "Local setParameter("+name + "="+ loggedValue+", "+timeStampValue+") succeeded");        		
	    
	    return true;
    }    	

	private static Uri getUriFor(Uri uri, String name)
	{		
		return Uri.withAppendedPath(uri, name);
	}
	
	//---------------------------------------------------------------------------
	private static Date getCurrentTimestampDate()
	{		
		return new Date();
	}

	//---------------------------------------------------------------------------
	private static void LocalVerboseLog(String message)
	{
		if( LOCAL_LOGV )
		{
			Log.v(TAG, message);
		}
	}

	//---------------------------------------------------------------------------
	private static void LocalDebugLog(String message)
	{
		if( LOCAL_LOGD )
		{
			Log.d(TAG, message);
		}
	}	
}
