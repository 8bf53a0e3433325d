/*
 * Builds a message from a fully qualified class name by reflection, using its no-argument
 * constructor.
 */
package com.jaltatia.endpoint.api.common;

import android.util.Log;

public class XMLMessageFactory
{
	private final static String TAG = "XMLMessageFactory";
	public static BaseMessage CreateMessage(String className)
	{
		try 
		{
			return (BaseMessage) Class.forName(className).newInstance();
		}
		catch (IllegalAccessException iae)
		{
			Log.e(TAG,iae.getMessage(),iae);
		}
        catch (InstantiationException ie)
        {
            Log.e(TAG,ie.getMessage(),ie);
        }
        catch (ClassNotFoundException cnfe)
        {
            Log.e(TAG,cnfe.getMessage(),cnfe);
        }
        // Reflection failures are logged and return null, so callers must check the result.
        return null;
	}
}
