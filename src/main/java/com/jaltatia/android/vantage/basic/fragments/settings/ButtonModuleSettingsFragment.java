/*
 * Builds a settings screen for the button module whose switches and fields are created in code
 * rather than from XML. The screen reads and writes the shared ButtonModule singleton and keeps
 * local choices in a private SharedPreferences file. A main-thread Handler re-runs
 * tickNetworkDiscovery once a second, so the discovery switch summary counts down while discovery
 * is on. Module callbacks refresh the switches, and a background lookup of the device's local IP
 * address fills in the summary shown when discovery is off. The listener and any pending tick are
 * added in onStart and removed in onStop.
 */
package com.jaltatia.android.vantage.basic.fragments.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.activities.UserPreferencesActivity;
import com.jaltatia.android.vantage.basic.buttonmodule.ButtonModule;
import com.jaltatia.android.vantage.basic.buttonmodule.communication.ButtonServer;
import com.jaltatia.android.vantage.basic.buttonmodule.communication.ConnectedDevice;
import com.jaltatia.android.vantage.basic.buttonmodule.utils.ButtonModuleError;
import com.jaltatia.android.vantage.basic.csdk.ConfigParametersNames;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.clientservices.user.User;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Objects;

public class ButtonModuleSettingsFragment extends PreferenceFragment implements ButtonModule.ButtonModuleListener {

    private static final String TAG = "ButtonModuleSettingsFragment";

    //region constants
    private static final int NETWORK_DISCOVERY_TIMER_INTERVAL = 1000; //1 sec
    //endregion

    //region UI
    private PreferenceScreen screen;
    /**
     * Master on/off switch; while it is off, showOtherPreferences takes the other four preferences
     * off the screen.
     */
    private SwitchPreference buttonModuleSwitch;
    /**
     * Its summary shows either the discovery name and seconds left, or the local IP address and
     * port.
     */
    private SwitchPreference networkDiscoverySwitch;
    private SwitchPreference shouldCallWithVideoSwitch;
    private EditTextPreference networkDiscoveryName;
    private Preference pairedButtonModules;
    //endregion

    //region members
    private  SharedPreferences mSharedPreferences;
    /**
     * Written by findMyIpAddress on a background thread and read on the main thread; empty means
     * the address is not known yet or the lookup failed.
     */
    private String myIpAddress = "";
    /**
     * Created together with the fragment, so it runs posted work on that thread's looper, which is
     * the thread that updates the preferences.
     */
    private final Handler handler = new Handler();
    /**
     * A single Runnable instance, so removeCallbacks can cancel the exact tick that postDelayed
     * queued.
     */
    private final Runnable runnable = this::tickNetworkDiscovery;
    //endregion

    public ButtonModuleSettingsFragment( ) {
        super();
    }

    //region Lifecycle methods
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before initShouldCallWithVideoSwitch, which reads the saved value from it.
        mSharedPreferences = Objects.requireNonNull(ElanApplication.getContext()).getSharedPreferences("button_module_preferences",Context.MODE_PRIVATE);
        screen = getPreferenceManager().createPreferenceScreen(getContext());
        initButtonModuleSwitch();
        initNetworkDiscoverySwitch();
        initNetworkDiscoveryName();
        // Each init adds its preference to the screen, so everything starts visible until the next
        // line removes the dependent ones when the module is disabled.
        initPairedButtonModules();
        initShouldCallWithVideoSwitch();
        showOtherPreferences(ButtonModule.getInstance().isEnabled());
        // The screen is attached only after all preferences exist and their visibility is settled.
        setPreferenceScreen(screen);
    }

    @Override
    public void onStart() {
        super.onStart();
        ButtonModule.getInstance().addListener(this);
        if(getActivity()!=null && isAdded()) {
            // Shows the current discovery state at once and, if discovery is running, starts the
            // one-second countdown loop.
            tickNetworkDiscovery();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override
    public void onStop() {
        super.onStop();
        ButtonModule.getInstance().removeListener(this);
        // Cancels a queued tick so the countdown does not keep touching preferences while the
        // fragment is stopped.
        handler.removeCallbacks(runnable);
    }
    //endregion

    //region ButtonModuleListener
    @Override
    public void onButtonModuleEnabled() {
        buttonModuleSwitch.setChecked(true);
    }

    @Override
    public void onButtonModuleDisabled() {
        buttonModuleSwitch.setChecked(false);
    }

    @Override
    public void onButtonModuleDisconnected(ConnectedDevice connectedDevice) {
        //ignored
    }

    @Override
    public void onNewButtonModuleConnected(ConnectedDevice connectedDevice) {
        //ignored
    }

    @Override
    public void onButtonModuleUserChanged(User oldUser, User newUser) {
        // Recomputes the summary, since the label includes the discovery name read from
        // ButtonModule.
        networkDiscoverySwitch.setSummary(getNetworkDiscoveryLabel());
    }

    @Override
    public void onNetworkDiscoveryChanged(String deviceIdHash, boolean isDiscoverable) {
        Log.d(TAG, "onNetworkDiscoveryChanged: " + (isDiscoverable ? "Discoverable" : "Not Discoverable"));
        // The tick runs before the switch is updated; when discovery has just ended, the tick
        // unchecks the switch, and setChecked then applies the reported value.
        tickNetworkDiscovery();
        networkDiscoverySwitch.setChecked(isDiscoverable);
        // Enables the switch again after the click handler disabled it while a start request was
        // pending.
        networkDiscoverySwitch.setEnabled(true);
    }

    @Override
    public void onNetworkDiscoveryNameChanged(String oldDiscoveryName, String newDiscoveryName) {
        networkDiscoveryName.setSummary(ButtonModule.getInstance().getNetworkDiscoveryName());
    }

    @Override
    public void onNewConnectionRequest(String deviceIdHash, String name, ButtonServer.ConnectionHandler connectionHandler) {
        //ignored
    }

    @Override
    public void onConnectionRequestTimeout(String deviceIdHash) {
        //ignored
    }

    @Override
    public void moveToForeground() {
        //ignored
    }

    @Override
    public void onFeatureClickHandlingMessage(String featureId, boolean added) {
        //ignored
    }

    @Override
    public void onFeatureInvocationError(ButtonModuleError error) {
        //ignored
    }
    //endregion

    //region UI initializations
    private void initButtonModuleSwitch() {
        buttonModuleSwitch = new SwitchPreference(getContext());
        screen.addPreference(buttonModuleSwitch);
        buttonModuleSwitch.setKey("button_module_enabled");
        buttonModuleSwitch.setTitle(R.string.button_module_settings_title);
        buttonModuleSwitch.setChecked(ButtonModule.getInstance().isEnabled());
        // The user can change the switch only when the module's configuration parameter is set to
        // neither "1" nor "0".
        buttonModuleSwitch.setEnabled(isButtonModuleSwitchEnabled());
        buttonModuleSwitch.setOnPreferenceChangeListener((preference, newValue) -> {
            Boolean isTurnedOn = (Boolean) newValue;
            Log.d(TAG, "Turning Expansion Module " + (isTurnedOn ? "on" : "off"));
            ButtonModule.getInstance().setEnabled(isTurnedOn);
            showOtherPreferences(isTurnedOn);
            if(isTurnedOn){
                // Starts the countdown when the module is switched on, in case discovery is
                // already active.
                tickNetworkDiscovery();
            }
            // Saved under the same key as the switch so the choice survives a fragment restart.
            mSharedPreferences.edit().putBoolean("button_module_enabled", isTurnedOn).apply();//Persist the new value to be returned when fragment restarts
            return true;
        });
    }

    private void initShouldCallWithVideoSwitch() {
        shouldCallWithVideoSwitch = new SwitchPreference(getContext());
        screen.addPreference(shouldCallWithVideoSwitch);
        shouldCallWithVideoSwitch.setSingleLineTitle(false);
        shouldCallWithVideoSwitch.setTitle(R.string.button_module_settings_should_call_with_video_title);
        boolean isShouldCallWithVideoChecked = mSharedPreferences.getBoolean("should_call_with_video",false);
        shouldCallWithVideoSwitch.setChecked(isShouldCallWithVideoChecked);
        shouldCallWithVideoSwitch.setOnPreferenceChangeListener((preference, newValue) -> {
            Boolean isChecked = (Boolean) newValue;
            Log.d(TAG, "ShouldCallWithVideoSwitch => " + (isChecked ? "on" : "off"));
            mSharedPreferences.edit().putBoolean("should_call_with_video", isChecked).apply();//Persist the new value to be returned when fragment restarts
            return true;
        });
    }

    private void initNetworkDiscoverySwitch() {
        networkDiscoverySwitch = new SwitchPreference(getContext());
        screen.addPreference(networkDiscoverySwitch);
        networkDiscoverySwitch.setSingleLineTitle(false);
        networkDiscoverySwitch.setTitle(R.string.button_module_settings_network_discovery);
        networkDiscoverySwitch.setChecked(ButtonModule.getInstance().isNetworkDiscoveryEnabled());
        // Looks up the local address off the main thread, because opening and connecting a socket
        // is network work.
        AsyncTask.execute(this::findMyIpAddress);
        networkDiscoverySwitch.setOnPreferenceClickListener(preference -> {
                    // Android toggles a SwitchPreference before it calls the click listener, so
                    // isChecked here already holds the new state. While a start request is
                    // pending, the switch is disabled until onNetworkDiscoveryChanged enables it
                    // again.
                    if (networkDiscoverySwitch.isChecked()) {
                        networkDiscoverySwitch.setEnabled(false);
                        ButtonModule.getInstance().startNetworkDiscovery();
                    } else {
                        ButtonModule.getInstance().stopNetworkDiscovery();
                    }
                    // Returning false means the click is not marked as fully handled here.
                    return false;
                }
        );
    }

    private void initNetworkDiscoveryName() {
        networkDiscoveryName = new EditTextPreference(getContext());
        screen.addPreference(networkDiscoveryName);
        networkDiscoveryName.setTitle(R.string.button_module_settings_network_discovery_name);
        networkDiscoveryName.setDialogTitle(R.string.button_module_settings_network_discovery_name);
        networkDiscoveryName.setDialogTitle(R.string.button_module_settings_network_discovery_name);
        // The hint shows the default name, so it appears when the field is cleared.
        networkDiscoveryName.getEditText().setHint(ButtonModule.getInstance().getDefaultNetworkDiscoveryName());
        updateEditTextInDialog(networkDiscoveryName.getEditText(), ButtonModule.getInstance().getNetworkDiscoveryName());
        networkDiscoveryName.setSummary(ButtonModule.getInstance().getNetworkDiscoveryName());
        networkDiscoveryName.setOnPreferenceChangeListener((preference, newValue) -> {
            if (newValue instanceof CharSequence) {
                ButtonModule.getInstance().setNetworkDiscoveryName((String) newValue);
                updateEditTextInDialog(networkDiscoveryName.getEditText(), ButtonModule.getInstance().getNetworkDiscoveryName());
            }
            // Returns false so the preference does not store newValue itself. The name lives in
            // ButtonModule, and the summary is updated through onNetworkDiscoveryNameChanged.
            return false;
        });
        networkDiscoveryName.setOnPreferenceClickListener((preference) -> {
            // Reloads the current name before the dialog opens, so it never shows an edit the user
            // did not save.
            updateEditTextInDialog(networkDiscoveryName.getEditText(), ButtonModule.getInstance().getNetworkDiscoveryName());
            return false;
        });
    }

    private void initPairedButtonModules() {
        pairedButtonModules = new Preference(getContext());
        screen.addPreference(pairedButtonModules);
        pairedButtonModules.setTitle(R.string.button_module_settings_paired_button_modules);
        pairedButtonModules.setOnPreferenceClickListener(preference -> {
                Log.d(TAG, "Opening PairedButtonModulesFragment");
                Activity container = getActivity();
                // Navigation works only when the host is UserPreferencesActivity; in any other
                // host the click is logged and does nothing.
                if (container instanceof UserPreferencesActivity)
                    ((UserPreferencesActivity)container).fragmentSwitcher("pairedButtonModules");
                return true;
        });
    }

    private void showOtherPreferences(boolean show) {
        if (show) {
            // PreferenceGroup.addPreference returns without change for a preference that is
            // already on the screen, so calling this again with true does no harm.
            screen.addPreference(networkDiscoverySwitch);
            screen.addPreference(networkDiscoveryName);
            screen.addPreference(pairedButtonModules);
            screen.addPreference(shouldCallWithVideoSwitch);
        } else {
            screen.removePreference(networkDiscoverySwitch);
            screen.removePreference(networkDiscoveryName);
            screen.removePreference(pairedButtonModules);
            screen.removePreference(shouldCallWithVideoSwitch);
        }
    }
    //endregion

    //region private methods
    private String getNetworkDiscoveryLabel() {
        // getString needs an attached context, so a detached fragment gets an empty label instead
        // of a crash.
        if (!isAdded()){
            Log.e(TAG, "getNetworkDiscoveryLabel: Fragment is not Attached to activity");
            return "";
        }
        String info = "";
        long secTilDisabling = ButtonModule.getInstance().getSecondsTillDisablingNetworkDiscovery();
        // When discovery is on with time left, the label shows the name and the seconds left.
        // Otherwise it shows the IP address and port, and it stays empty when the address is
        // unknown.
        if (ButtonModule.getInstance().isNetworkDiscoveryEnabled() && secTilDisabling > 0) {
            info = getString(
                    R.string.button_module_settings_network_discovery_on_info,
                    ButtonModule.getInstance().getNetworkDiscoveryName(),
                    secTilDisabling);
        } else if (!myIpAddress.isEmpty()) {
            info = getString(R.string.button_module_settings_network_discovery_off_info,
                    myIpAddress,
                    getConnectionPort());
        }
        return info;
    }

    private void tickNetworkDiscovery() {
        // Removing the queued tick first keeps callers such as onStart, onNetworkDiscoveryChanged
        // and the master switch from stacking several one-second loops.
        handler.removeCallbacks(runnable);
        long secTilDisabling = ButtonModule.getInstance().getSecondsTillDisablingNetworkDiscovery();
        boolean isEnabled = ButtonModule.getInstance().isNetworkDiscoveryEnabled();
        networkDiscoverySwitch.setSummary(getNetworkDiscoveryLabel());
        // Example: with 3 seconds left, the summary is refreshed at 3, 2 and 1 seconds left. Once
        // 0 is reported, the switch is unchecked and nothing more is queued.
        if (isEnabled && secTilDisabling > 0) {
            handler.postDelayed(runnable, NETWORK_DISCOVERY_TIMER_INTERVAL);
        } else {
            networkDiscoverySwitch.setChecked(false);
        }
    }

    private boolean isButtonModuleSwitchEnabled() {
        String restrictedButtonModuleFeatureValue = SDKManager.getInstance().getDeskPhoneServiceAdaptor().getParam(ConfigParametersNames.BUTTON_MODULE_ENABLE, true);
        // Example: "1" or "0" in any letter case locks the switch, while any other value, such as
        // an empty string, leaves it enabled.
        return !restrictedButtonModuleFeatureValue.equalsIgnoreCase("1") && !restrictedButtonModuleFeatureValue.equalsIgnoreCase("0");
    }

    private void updateEditTextInDialog(EditText editText, String newValue) {
        editText.setText(newValue);
        // Puts the cursor at the end of the text so the user can keep typing after the current
        // name.
        editText.setSelection(newValue.length());
    }
    //endregion

    //region helper functions
    private void findMyIpAddress() {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            /*tell the socket to do a connect call to find the outgoing address*/
            socket.connect(InetAddress.getByName("8.8.8.8"), 10002);
            InetAddress localInetAddress = socket.getLocalAddress();
            myIpAddress = localInetAddress.getHostAddress();
            // The summary is set on the handler's thread, and only while the fragment is still
            // attached, because this method runs on a background thread.
            handler.post(() -> {
                if (isAdded()) {
                    networkDiscoverySwitch.setSummary(getNetworkDiscoveryLabel());
                }
            });
        } catch (SocketException | UnknownHostException e) {
            Log.e(TAG, "Failed to load my ip address");
            // On failure the address stays empty, so the "off" label is left blank instead of
            // showing a stale address.
            myIpAddress = "";
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }

    private String getConnectionPort() {
        // The port is read from the same configuration source as the enable flag, and it is
        // fetched each time the label is built.
        return SDKManager.getInstance().getDeskPhoneServiceAdaptor().getParam(ConfigParametersNames.BUTTON_MODULE_CONNECTION_PORT, true);
    }
    //endregion
}
