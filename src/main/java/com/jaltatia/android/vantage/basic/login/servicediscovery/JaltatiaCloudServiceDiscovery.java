package com.jaltatia.android.vantage.basic.login.servicediscovery;

import android.text.TextUtils;
import android.util.Log;

import com.jaltatia.android.vantage.basic.Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Queries the Jaltatia Cloud accounts server over HTTPS and maps profile names to configuration file
 * servers.
 */
public class JaltatiaCloudServiceDiscovery {

    private static final String TAG = JaltatiaCloudServiceDiscovery.class.getSimpleName();

    // URL set-up
    private final String COMPANY_QUERY_API_FORMAT = "/companies/%s/products/equinoxcloudclient/public_application_setting/";
    private final String URL_BASE_FORMAT = "%s://%s";
    private final String API_URL_PATH_BASE = "/api/1.0";

    // TOP keys
    private final String PUBLIC_PROFILE_SETTING_KEY = "public_profile_setting";
    private final String VANTAGE_CLIENT_SETTINGS_KEY = "Vantage_Client_File_Server_Address";

    // Second level keys
    private final String PROFILE_NAME_KEY = "Profile_Name";
    private final String FILE_SERVER_URL_KEY = "Client_File_Server_Url";
    private final String GROUP_KEY = "Group";
    /**
     * Used when an entry has no group or an empty one.
     */
    private static final String DEFAULT_GROUP = "0";

    /**
     * Get all the Jaltatia Cloud account url's for a given domain (uses jaltatia cloud public API endpoint)
     * @param domain domain for example example.com
     * @return map of file urls for the given domain or empty map if nothing was found
     */
    public Map<String, DiscoveredFileServer> getConfigUrlsForDomain(String domain) {
        URL apiUrl = generateQueryURL(COMPANY_QUERY_API_FORMAT, domain);
        // If no URL can be built, an empty map is returned and no request is made.
        return apiUrl != null ? getConfigUrlsMap(jsonObjectFromHttpGet(apiUrl)) : Collections.emptyMap();
    }

    /**
     * Given resulting Json, it will extract the profile name and client file urls
     * @param jsonObject for get config URls
     * @return map of profile names to file urls
     */
    private Map<String, DiscoveredFileServer> getConfigUrlsMap(JsonObject jsonObject) {
        Log.d(TAG, "getConfigUrlsMap()");
        if (jsonObject != null) {
            Log.d(TAG, jsonObject.toString());
            // public_profile_setting may hold a JSON object encoded as a string. In that case the
            // inner object is parsed and its result is returned, even when empty, and the outer
            // object is not searched further.
            if (jsonObject.get(PUBLIC_PROFILE_SETTING_KEY) != null) {
                JsonElement publicProfileSetting = jsonObject.get(PUBLIC_PROFILE_SETTING_KEY);
                if (publicProfileSetting.isJsonPrimitive()) {
                    String publicProfileSettingJsonInString = publicProfileSetting.getAsString();
                    JsonObject publicProfileSettingJson = parseJsonObjectString(publicProfileSettingJsonInString);
                    return getConfigUrlsMap(publicProfileSettingJson);
                }
            }
            if (!jsonObject.has(VANTAGE_CLIENT_SETTINGS_KEY)) {
                Log.w(TAG, "JSON response for get config URLs missing top key Client_Settings_File_Address");
                return Collections.emptyMap();
            }
            // A later entry with the same profile name overwrites an earlier one.
            Map<String, DiscoveredFileServer> fileDiscoveredServerList = new HashMap<>();
            for (JsonElement jsonElement : getAssertedJsonArray(jsonObject, VANTAGE_CLIENT_SETTINGS_KEY)) {
                processAddressForConfigUrlsMap(fileDiscoveredServerList, jsonElement);
            }

            return fileDiscoveredServerList;
        }

        return Collections.emptyMap();
    }

    private void processAddressForConfigUrlsMap(Map<String, DiscoveredFileServer> fileDiscoveredServers, JsonElement jsonElement) {
        if (jsonElement.isJsonObject()) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            // Non-object array elements and entries lacking a name or URL are skipped without
            // logging.
            if (jsonObject.has(PROFILE_NAME_KEY) && jsonObject.has(FILE_SERVER_URL_KEY)) {
                String profileName = jsonObject.get(PROFILE_NAME_KEY).getAsString();
                String fileServerUrl = jsonObject.get(FILE_SERVER_URL_KEY).getAsString();
                String group = DEFAULT_GROUP;
                // An empty group string also falls back to the default "0".
                if (jsonObject.has(GROUP_KEY) && !TextUtils.isEmpty(jsonObject.get(GROUP_KEY).getAsString())) {
                    group = jsonObject.get(GROUP_KEY).getAsString();
                }
                if (!TextUtils.isEmpty(profileName) && !TextUtils.isEmpty(fileServerUrl)) {
                    try {
                        // Only entries whose URL parses are kept; malformed ones are logged and
                        // dropped.
                        fileDiscoveredServers.put(profileName, new DiscoveredFileServer(new URL(fileServerUrl), group));
                    } catch (MalformedURLException malformedURLException) {
                        // Issues with jaltatia cloud revert to default
                        Log.w(TAG, "Malformed URL returned from Jaltatia Cloud accounts server: " + fileServerUrl);
                    }
                } else {
                    // Issues with jaltatia cloud revert to default
                    Log.w(TAG, "Suspicious JSON entry found in get config URLs response: " + jsonObject.toString());
                }
            }
        }
    }

    private JsonArray getAssertedJsonArray(JsonObject resultJson, String key) {
        // Callers must check that the key exists first; a value that is not an array makes Gson
        // throw IllegalStateException.
        return resultJson.get(key).getAsJsonArray();
    }

    /**
     * Given a url format and a domain, it will create the assembled url
     * @param urlPathFormat url format that requires a String
     * @param param for now it is domain
     * @return url
     */
    private URL generateQueryURL(String urlPathFormat, String param) {
        StringBuilder builder = new StringBuilder(256)
                .append(serverUrlBase())
                .append(API_URL_PATH_BASE)
                .append(String.format(urlPathFormat, param));
        try {
            return new URL(builder.toString());
        } catch (MalformedURLException e) {
            // Should not happen
            Log.e(TAG, "Malformed Jaltatia Cloud URL");
            return null;
        }
    }

    /**
     * Builds the scheme and host part of the Jaltatia Cloud accounts server url
     * @return string of parts
     */
    private String serverUrlBase() {
        // The scheme is always https; only the host comes from Utils.
        return String.format(URL_BASE_FORMAT, "https", Utils.getJaltatiaCloudAccountServer());
    }

    /**
     * Given a url, runs http get and it returns a json object
     * @param url given url
     * @return json object of resulting string
     */
    public JsonObject jsonObjectFromHttpGet(URL url) {
        Log.d(TAG, "Executing query for url : " + url.toString());

        // A new client is built for each call.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();

        // try-with-resources closes the response. I/O failures yield null, which getConfigUrlsMap
        // turns into an empty map.
        try (Response response = client.newCall(request).execute()) {
            return parseJsonObjectString(response.body().string());
        } catch (IOException e) {
            Log.e(TAG, "Jaltatia Cloud query failed", e);
            // No reason to throw a fit we will revert to default.
        }

        return null;
    }

    private JsonObject parseJsonObjectString(String jsonInString) {
        Log.d(TAG, "parseJsonObjectString() : " + jsonInString);

        JsonElement jsonElement;
        try {
            jsonElement = JsonParser.parseString(jsonInString);
        } catch (JsonParseException e) {
            Log.w(TAG, "Response from Jaltatia Cloud accounts server is not valid JSON", e);
            return null;
        }
        // Valid JSON whose top level is not an object (array, primitive, null) yields null.
        return jsonElement.isJsonObject() ? jsonElement.getAsJsonObject() : null;
    }

}
