package com.jaltatia.android.vantage.basic.start;

import android.content.Context;

import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import signin.SignInService;

/**
 * The sign-in library on the device: its single-account application is the sign-in service's
 * stand-in (stubs/signin), as the library's own flow needs the sign-in service over the network,
 * which is not rebuilt (README). Registered in robolectric.properties.
 */
@Implements(value = PublicClientApplication.class, isInAndroidSdk = false)
public class ShadowPublicClientApplication {

    @Implementation
    protected static void createSingleAccountPublicClientApplication(Context context, int configFileResourceId,
            IPublicClientApplication.ISingleAccountApplicationCreatedListener listener) {
        listener.onCreated(new SignInService(context, configFileResourceId));
    }
}
