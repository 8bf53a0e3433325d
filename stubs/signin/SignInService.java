/*
 * Signs in without any user interface the account that the login hint names in the accounts file,
 * else the first line with a token, and posts its answers to the main looper.
 */
package signin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.microsoft.identity.client.AcquireTokenParameters;
import com.microsoft.identity.client.AcquireTokenSilentParameters;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.ICurrentAccountResult;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.Prompt;
import com.microsoft.identity.client.PublicClientApplicationConfiguration;
import com.microsoft.identity.client.PublicClientApplicationConfigurationFactory;
import com.microsoft.identity.client.SilentAuthenticationCallback;
import com.microsoft.identity.client.exception.MsalClientException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

/*
 * Stand-in for the organisation's sign-in service, as the sign-in library's single-account
 * application gives it to the app: it is not rebuilt. Signing in signs in the account of
 * stubs/data/mail_accounts.txt (the one the login hint names, else the first); its access token is
 * that account's token, which the Graph part of the mail server stand-in accepts. Answers come on
 * the main looper, as the library's do. The library's configuration is read from the app's
 * configuration file by the library itself.
 */

/** The single-account application of the sign-in library, over the accounts of the data file. */
public class SignInService implements ISingleAccountPublicClientApplication {
    private static final String ACCOUNTS_FILE = "stubs/data/mail_accounts.txt";

    private final PublicClientApplicationConfiguration mConfiguration;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** The signed-in account's email and token, or null. */
    private String[] mAccount;

    /** The application for the app's configuration file (a raw resource). */
    public SignInService(Context context, int configFileResourceId) {
        mConfiguration = PublicClientApplicationConfigurationFactory.initializeConfiguration(context, configFileResourceId);
    }

    @Override
    public PublicClientApplicationConfiguration getConfiguration() {
        return mConfiguration;
    }

    @Override
    public void signIn(Activity activity, String loginHint, String[] scopes, AuthenticationCallback callback) {
        // The library opens its sign-in UI on the activity and reports an error if an account is
        // already signed in; this stub ignores the activity, reads the file, and with an account
        // already set skips the loop and succeeds with it whatever the hint.
        try (BufferedReader reader = new BufferedReader(new FileReader(ACCOUNTS_FILE))) {
            for (String line; (line = reader.readLine()) != null && mAccount == null; ) {
                String email = line.replaceFirst(".*email=([^ |]*).*", "$1");
                if (!line.startsWith("#") && line.contains("token=") && (loginHint == null || loginHint.equalsIgnoreCase(email))) {
                    mAccount = new String[] {email, line.replaceFirst(".*token=([^ |]*).*", "$1")};
                }
            }
        } catch (IOException e) {
            mHandler.post(() -> callback.onError(new MsalClientException("io_error", e.getMessage(), e)));
            return;
        }
        if (mAccount == null) {
            mHandler.post(callback::onCancel);
        } else {
            mHandler.post(() -> callback.onSuccess(result(scopes)));
        }
    }

    @Override
    public void acquireTokenSilentAsync(String[] scopes, String authority, SilentAuthenticationCallback callback) {
        // The authority is ignored and nothing is fetched: the result carries the file's token,
        // with an expiry an hour after the call.
        if (mAccount == null) {
            mHandler.post(() -> callback.onError(new MsalClientException("no_current_account", "No account is signed in.")));
        } else {
            mHandler.post(() -> callback.onSuccess(result(scopes)));
        }
    }

    @Override
    public void signOut(SignOutCallback callback) {
        mAccount = null;
        mHandler.post(callback::onSignOut);
    }

    /** The result of a sign-in of the signed-in account. */
    private IAuthenticationResult result(String[] scopes) {
        String[] account = mAccount;
        return new IAuthenticationResult() {
            public String getAccessToken() { return account[1]; }
            public String getAuthorizationHeader() { return "Bearer " + account[1]; }
            public String getAuthenticationScheme() { return "Bearer"; }
            public Date getExpiresOn() { return new Date(System.currentTimeMillis() + 3600000L); }
            public String getTenantId() { return "organizations"; }
            public IAccount getAccount() {
                return new IAccount() {
                    public String getId() { return account[0]; }
                    public String getAuthority() { return mConfiguration.getDefaultAuthority().getAuthorityURL().toString(); }
                    public Map<String, ?> getClaims() { return null; }
                    public String getUsername() { return account[0]; }
                    public String getTenantId() { return "organizations"; }
                    public String getIdToken() { return null; }
                };
            }
            public String[] getScope() { return scopes; }
            public UUID getCorrelationId() { return UUID.randomUUID(); }
        };
    }

    // What the app does not call.

    @Override
    public void getCurrentAccountAsync(CurrentAccountCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ICurrentAccountResult getCurrentAccount() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void signIn(Activity activity, String loginHint, String[] scopes, Prompt prompt, AuthenticationCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void signInAgain(Activity activity, String[] scopes, Prompt prompt, AuthenticationCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean signOut() {
        throw new UnsupportedOperationException();
    }

    @Override
    public IAuthenticationResult acquireTokenSilent(String[] scopes, String authority) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void acquireToken(Activity activity, String[] scopes, AuthenticationCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void acquireToken(AcquireTokenParameters parameters) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void acquireTokenSilentAsync(AcquireTokenSilentParameters parameters) {
        throw new UnsupportedOperationException();
    }

    @Override
    public IAuthenticationResult acquireTokenSilent(AcquireTokenSilentParameters parameters) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void acquireTokenWithDeviceCode(String[] scopes, DeviceCodeFlowCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isSharedDevice() {
        // Always false here, while the library reports whether the device is in shared device
        // mode.
        return false;
    }
}
