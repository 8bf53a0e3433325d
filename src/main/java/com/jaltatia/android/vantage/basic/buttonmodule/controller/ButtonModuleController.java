/*
 * Bridges the phone app and external button modules: it owns a ButtonServer for the network link,
 * a ButtonsManager that gathers feature buttons, and a ButtonClickHandler that acts on presses.
 * Incoming requests arrive in onMessage and are either answered directly, queued as a button-list
 * fetch on a background HandlerThread, or handed to the click handler. Button changes flow back up
 * from the manager and are serialized to JSON and sent through the server. Device lock state is
 * checked every five seconds on that thread and on screen broadcasts, and is pushed to modules as
 * a flag. init must run before start, because start and the preference paths use the context and
 * preferences it stores, and the background thread must exist (from start or changeUser) before a
 * LIST request is handled.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.controller;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.Log;

import com.jaltatia.android.vantage.basic.buttonmodule.ButtonModule;
import com.jaltatia.android.vantage.basic.buttonmodule.communication.ButtonServer;
import com.jaltatia.android.vantage.basic.buttonmodule.communication.ButtonServerInterface;
import com.jaltatia.android.vantage.basic.buttonmodule.communication.ButtonServerListener;
import com.jaltatia.android.vantage.basic.buttonmodule.communication.ConnectedDevice;
import com.jaltatia.android.vantage.basic.buttonmodule.communication.PairedDevice;
import com.jaltatia.android.vantage.basic.buttonmodule.communication.Request;
import com.jaltatia.android.vantage.basic.buttonmodule.communication.Response;
import com.jaltatia.android.vantage.basic.buttonmodule.models.ButtonListResponsePayload;
import com.jaltatia.android.vantage.basic.buttonmodule.models.ButtonResponsePayload;
import com.jaltatia.android.vantage.basic.buttonmodule.models.DeviceLockedResponsePayload;
import com.jaltatia.android.vantage.basic.buttonmodule.models.EditButton;
import com.jaltatia.android.vantage.basic.buttonmodule.models.FeatureButton;
import com.jaltatia.android.vantage.basic.buttonmodule.models.MultipleButtonsResponsePayload;
import com.jaltatia.android.vantage.basic.buttonmodule.models.UserPayload;
import com.jaltatia.android.vantage.basic.buttonmodule.models.ringback.RingBackActiveCall;
import com.jaltatia.android.vantage.basic.buttonmodule.models.ringback.RingbackListResponsePayload;
import com.jaltatia.android.vantage.basic.buttonmodule.user.UserController;
import com.jaltatia.android.vantage.basic.buttonmodule.user.UserControllerInterface;
import com.jaltatia.android.vantage.basic.buttonmodule.utils.ButtonModuleError;
import com.jaltatia.android.vantage.basic.csdk.ConfigParametersNames;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.clientservices.user.User;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Controller of ButtonModule, controls ButtonServer and Buttons manager.
 */
public class ButtonModuleController implements ButtonModuleControllerInterface,
        ButtonServerListener, FeatureButtonsChangeListener, ButtonClickHandler.ButtonClickHandlerCallback {

    /**
     * TAG for logging output.
     */
    public static final String TAG = ButtonModuleController.class.getSimpleName();
    /**
     * Receives the user switch that initChangeUserRunnable posts on the background thread.
     */
    private final UserControllerInterface userController;
    private final ButtonsManagerInterface buttonsManager;
    /**
     * Acts on BUTTON and RINGBACK_DISABLE requests and reports back through the
     * ButtonClickHandlerCallback methods implemented in this class.
     */
    private final ButtonClickHandlerInterface buttonClickHandler;
    private final ButtonServerInterface buttonServer;
    /**
     * Fixed at construction from the first getInstance call; it receives connection prompts,
     * connect and disconnect events and click messages.
     */
    private final ButtonModuleControllerListener listener;
    /**
     * Volatile so the instance written inside the synchronized getInstance is seen by other
     * threads.
     */
    private static volatile ButtonModuleController instance;
    /**
     * Preferences key for the raw JSON positions map last accepted by setButtonPositions.
     */
    private static final String BUTTONS_POSITIONS = "buttons_positions";
    /**
     * Preferences key for the paired-device map stored as JSON.
     */
    private static final String CONNECTION_DATA_KEY = "connection_data_key";


    /**
     * Static and lazily built by getGson, so every instance shares one Gson.
     */
    private static Gson gson;
    private Context context;
    private SharedPreferences preferences;
    /**
     * Thread and handler are replaced whenever startBackgroundThread runs with isThreadRunning
     * false, for example on the first start after stop.
     */
    private HandlerThread featureButtonsThread;
    private Handler handler;
    /**
     * Last user passed to changeUser, compared by reference to skip repeated switches.
     */
    private User currentUser;
    private Runnable changeUserRunnable;
    /**
     * Kept as one instance so removeCallbacks in fetchAsyncButtons can find an earlier queued
     * fetch.
     */
    private Runnable fetchButtonsRunnable = this::processListRequest;
    /**
     * Kept as one instance so checkDeviceLock and cancelHandlerTasks can remove the pending poll.
     */
    private Runnable deviceLockCheckerRunnable = this::checkDeviceLock;
    private boolean isThreadRunning = false;
    private KeyguardManager kgMgr;
    /**
     * These start empty, so a user payload sent before setUserData carries blank fields.
     */
    private String name = "";
    private String extension = "";
    private String provider = "";
    /**
     * Cached lock state; it is sent to modules and is returned when the keyguard service is not
     * yet available.
     */
    private boolean isDeviceLocked = false;
    /**
     * Runs a lock check right away on the registered broadcasts instead of waiting for the next
     * five-second poll.
     */
    private BroadcastReceiver lockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkDeviceLock();
        }
    };
    /**
     * Maps a target index in the button list (0-based) to the button to place there, filled from
     * POSITIONS requests or preferences; null until one is loaded.
     */
    private HashMap<Integer, EditButton> buttonsPositions;

    /**
     * Wraps the switch so it can run on the background handler and be removed later if still
     * pending.
     */
    private Runnable createUserRunnable(User user) {
        return () -> userController.changeUser(user);
    }

    /**
     * Interface listener of ButtonModuleController.
     */
    public interface ButtonModuleControllerListener {
        /**
         * Called when new button module is connected to Vantage.
         *
         * @param connectedDevice aka ButtonModule to which connection is made.
         */
        void onNewButtonModuleConnected(ConnectedDevice connectedDevice);

        /**
         * Called when button module disconnects while the server is running.
         *
         * @param connectedDevice aka ButtonModule from which connection is disconnected.
         */
        void onButtonModuleDisconnected(ConnectedDevice connectedDevice);

        /**
         * Called when new button has to be accepted.
         *
         * @param deviceId I'D of the device requesting connection.
         * @param deviceName Name of the device requesting connection.
         * @param handler Handler for accepting or denying.
         */
        void onConnectionRequest(String deviceId, String deviceName, ButtonServer.ConnectionHandler handler);

        /**
         * Connection request handling timeout.
         *
         * @param deviceId device which could not connect due to timeout.
         */
        void onConnectionRequestTimeout(String deviceId);

        /**
         * Message displayed when click on feature is handled.
         *
         * @param message message
         * @param success isSuccess
         */
        void onFeatureClickHandlingMessage(String message, boolean success);

        /**
         * Error message when there's a problem with feature invocation.
         *
         * @param buttonModuleError error enum, containing code and message.
         */
        void onFeatureInvocationError(ButtonModuleError buttonModuleError);

        /**
         * Used to move APP_BASIC on top of other apps.
         */
        void moveToForeground();

    }

    /**
     * Constructor of ButtonModuleController with specified listener.
     *
     * @param listener listener.
     */
    private ButtonModuleController(ButtonModuleControllerListener listener) {
        this.userController = UserController.getInstance();
        // ButtonsManager gets this class as its change listener and ButtonClickHandler as its
        // callback, so both report back into this controller.
        this.buttonsManager = new ButtonsManager(this);
        this.buttonClickHandler = new ButtonClickHandler(this);
        this.buttonServer = ButtonServer.getInstance();
        this.listener = listener;
    }

    /**
     * Gets singleton instance of ButtonModuleController with specified listener.
     *
     * @param listener listener of ButtonModuleController.
     * @return singleton instance
     */
    synchronized public static ButtonModuleControllerInterface getInstance(ButtonModuleControllerListener listener) {
        // Only the first call's listener is used; later calls return the existing instance and
        // ignore their argument.
        if (ButtonModuleController.instance == null) {
            ButtonModuleController.instance = new ButtonModuleController(listener);
        }
        return ButtonModuleController.instance;
    }

    /**
     * Initialises button module controller.
     *
     * @param context     Context of the application
     * @param preferences Shared preferences of application
     */
    public void init(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
        // Until this runs the keyguard service is null and isLocked falls back to the cached flag.
        this.kgMgr = context.getSystemService(KeyguardManager.class);
        buttonClickHandler.setContext(context);
    }

    /**
     * Sets username, extension and provider to later send to button module(s).
     *
     * @param name      name of user.
     * @param extension extension of user.
     * @param provider  provider of user.
     */
    public void setUserData(String name, String extension, String provider) {
        Log.d(TAG, "setUsernameExtension: " + name + " - " + extension + " - " + provider);
        this.name = name;
        this.extension = extension;
        this.provider = provider;

        // Pushes the new values to connected modules at once, after the display-option filtering
        // in createUserPayload.
        sendUserData();
    }

    /**
     * Sets maximum limit of multiple active calls.
     *
     * @param limit maximum limit of multiple active calls.
     */
    @Override
    public void setMaximalActiveCallsLimit(int limit) {
        buttonClickHandler.setMaximalActiveCallsLimit(limit);
    }

    /**
     * Change user runnable.
     *
     * @param user user that has been selected.
     */
    public void changeUser(User user) {
        // Thread and server start run before the early return, so a repeated call with the same
        // user still calls start() while the module is enabled.
        startBackgroundThread();
        startButtonModuleServer(user);
        // Skips null users and the same User object already current; a different object for the
        // same user still triggers a switch.
        if (user == null || this.currentUser == user && this.currentUser != null) return;
        Log.d(TAG, "Configure change user runnable..");
        this.currentUser = user;
        initChangeUserRunnable(user);
    }

    /**
     * Start server.
     */
    public void start() {
        Log.d(TAG, "Start server");
        // The listener is set before the server starts so its requests and connection events reach
        // this controller.
        buttonServer.setListener(this);
        buttonServer.start(getDefaultPort());

        // The thread must exist before checkDeviceLock so the first poll can be scheduled on its
        // handler.
        startBackgroundThread();

        // Sends the current lock flag and arms the five-second poll.
        checkDeviceLock();
        registerLockReceiver();
    }

    /**
     * Stop server.
     */
    public void stop() {
        Log.d(TAG, "Stop server");
        buttonServer.stop();

        unregisterLockReceiver();
        // Quits the thread, so the next start or changeUser builds a new thread and handler.
        cancelHandlerTasks();
    }

    /**
     * Get <List> of all connected devices, aka button modules.
     *
     * @return <List> of all connected devices.
     */
    public List<ConnectedDevice> getConnectedDevices() {
        return buttonServer.getConnectedDevices();
    }

    /**
     * Forget all connected devices, close all connections.
     */
    public void forgetAllConnectedDevices() {
        buttonServer.closeAllConnections();
    }

    /**
     * Forget connected device.
     *
     * @param connectedDevice <ConnectedDevice> which to forget.
     */
    public void forgetConnectedDevice(ConnectedDevice connectedDevice) {
        buttonServer.closeConnection(connectedDevice);
    }

    /**
     * Is device currently locked.
     *
     * @return <code>true</code> if device is locked, <code>false</code> if device is unlocked.
     */
    @Override
    public boolean isDeviceLocked() {
        // Each call re-reads the keyguard, sends the flag to modules and resets the poll timer.
        return checkDeviceLock();
    }

    @Override
    public void onConnectionRequest(final String deviceId, final String deviceName, final ButtonServer.ConnectionHandler incomingConnectionHandlerCallback) {
        // An empty id is denied without asking the user; with no listener every request is denied,
        // since nothing could accept it.
        if (deviceId.isEmpty()) {
            incomingConnectionHandlerCallback.deny();
        } else if (listener != null) {
            this.listener.onConnectionRequest(deviceId, deviceName, incomingConnectionHandlerCallback);
        } else {
            incomingConnectionHandlerCallback.deny();
            Log.e(TAG, "onConnectionRequest: No listener");
        }
    }

    @Override
    public void onConnectionRequestTimeout(String deviceId) {
        // Timeouts for empty ids are dropped, matching the early denial in onConnectionRequest.
        if (!deviceId.isEmpty()) {
            if (listener != null) {
                listener.onConnectionRequestTimeout(deviceId);
            } else {
                Log.e(TAG, "onConnectionRequest: No listener");
            }

        }
    }

    @Override
    public void onMessage(Request request) {
        Log.d(TAG, "onMessage: " + request);
        // Request types not listed here are ignored. LIST is deferred to the background handler;
        // the others run on the calling thread.
        switch (request.getRequestType()) {
            case "LIST":
                // Needs the background handler, which start or changeUser creates.
                fetchAsyncButtons();
                break;
            case "USER":
                sendUserData();
                break;
            case "BUTTON":
                performClick(request);
                break;
            case "FOREGROUND":
                listener.moveToForeground();
                break;
            case "POSITIONS":
                setButtonPositions(request);
                break;
            case "RINGBACK_DISABLE":
                buttonClickHandler.setAutoCallbackEnabled(request.getPayload(), false);
                break;
        }
    }

    /**
     * A null payload leaves the current positions untouched.
     */
    private void setButtonPositions(Request request) {
        String payload = request.getPayload();
        if (payload != null) {
            // Parsed first: text that is no positions map is dropped and the previous positions
            // stay, in memory and in preferences; else the raw string is persisted.
            try {
                deserializeButtonPositions(payload);
            } catch (JsonParseException e) {
                Log.e(TAG, "setButtonPositions: not a positions map: " + payload);
                return;
            }
            savePositionsToPref(payload);
        }
    }

    private void savePositionsToPref(String payload) {
        Log.d(TAG, "savePositionsToPref : " + payload);
        preferences.edit().putString(ButtonModuleController.BUTTONS_POSITIONS, payload).apply();
    }

    private String getPositionsFromPref() {
        String payload = preferences.getString(ButtonModuleController.BUTTONS_POSITIONS, null);
        Log.d(TAG, "getPositionsFromPref : " + payload);
        return payload;
    }


    /**
     * Replaces the whole in-memory map, with Gson turning the JSON object keys into Integer;
     * malformed text throws before the field is assigned.
     */
    private void deserializeButtonPositions(String payload) {
        Type type = new TypeToken<HashMap<Integer, EditButton>>() {
        }.getType();
        buttonsPositions = getGson().fromJson(payload, type);
    }

    @Override
    public void onDeviceConnected(ConnectedDevice connectedDevice) {
        listener.onNewButtonModuleConnected(connectedDevice);
    }

    @Override
    public void onDeviceDisconnected(ConnectedDevice connectedDevice) {
        listener.onButtonModuleDisconnected(connectedDevice);
    }

    @Override
    public void saveConnectionData(HashMap<String, PairedDevice> pairedDevices) {
        // Stored as JSON so loadConnectionData can rebuild the same map.
        preferences.edit().putString(CONNECTION_DATA_KEY, new Gson().toJson(pairedDevices)).apply();
    }

    @Override
    public HashMap<String, PairedDevice> loadConnectionData() {
        Log.d(TAG, "loadConnectionData");
        // With nothing stored, an empty map is returned instead of null.
        String connectionData = preferences.getString(CONNECTION_DATA_KEY, null);
        if (connectionData != null) {
            return new Gson().fromJson(connectionData, new TypeToken<HashMap<String, PairedDevice>>() {
            }.getType());
        } else {
            return new HashMap<>();
        }
    }

    @Override
    public void onNewButtonList(List<FeatureButton> buttonList) {
        // Reached when ButtonsManager rebuilds its list; the list is reordered by saved positions
        // before it is sent.
        sendButtonsList(buttonList);
    }

    @Override
    public void onMultipleButtonsUpdated(List<FeatureButton> buttons) {
        sendMultipleButtons(buttons);
    }

    @Override
    public void onButtonUpdated(FeatureButton update) {
        sendUpdatedButton(update);
    }

    @Override
    public void onRingbackCallListChanged(List<String> callsList) {
        // Forwards the ringback call list from the manager straight to the modules.
        sendRingbackList(callsList);
    }

    @Override
    public void sendUserData() {

        // Built fresh on each send so the current display option is applied.
        UserPayload userPayload = createUserPayload();
        String payload = getGson().toJson(userPayload);
        Log.d(TAG, "Sending user data: " + payload);

        Response response = new Response(payload);
        if (buttonServer != null) {
            buttonServer.send(response);
        }
    }

    private UserPayload createUserPayload() {
        UserPayload userPayload = new UserPayload(name, extension, provider);
        try {
            // The display option picks what is blanked: 1 clears the extension, 2 clears the name,
            // 3 clears both, and any other number keeps both. A non-numeric or missing value is
            // caught and the payload goes out unfiltered.
            int nameExtensionValue = Integer.valueOf(SDKManager.getInstance().getDeskPhoneServiceAdaptor()
                    .getParam(ConfigParametersNames.EXTENSION_NAME_DISPLAY_OPTIONS, true));
            switch (nameExtensionValue) {
                case 1:
                    userPayload.getUser().setExtension("");
                    break;
                case 2:
                    userPayload.getUser().setName("");
                    break;
                case 3:
                    userPayload.getUser().setExtension("");
                    userPayload.getUser().setName("");
                    break;
            }
        } catch (NumberFormatException | NullPointerException e) {
            Log.d(TAG, e.getLocalizedMessage());
        }
        return userPayload;
    }

    private void sendButtonsList(List<FeatureButton> buttons) {
        // setPositions reorders the given list in place and returns the same list.
        final List<FeatureButton> featureButtons = setPositions(buttons);
        ButtonListResponsePayload buttonListResponsePayload = new ButtonListResponsePayload(featureButtons);
        final String payload = getGson().toJson(buttonListResponsePayload);
        Log.d(TAG, "Sending Buttons list: " + payload);
        if (buttonServer != null) {
            buttonServer.send(new Response(payload));
        }
    }

    private void sendRingbackList(List<String> callsList) {
        RingbackListResponsePayload listResponsePayload = new RingbackListResponsePayload(callsList);
        String payload = getGson().toJson(listResponsePayload);
        Log.d(TAG, "Sending Ringback list: " + payload);
        if (buttonServer != null) {
            buttonServer.send(new Response(payload));
        }
    }

    /**
     * For each saved position p and button, searches the list from index p onward and swaps the
     * match into p; a match already before p is left where it is. Example: ids [10,20,30,40] with
     * {1: 40} finds 40 at index 3 and swaps it into index 1, giving [10,40,30,20]. Nothing changes
     * when no positions are available.
     */
    private List<FeatureButton> setPositions(List<FeatureButton> featureButtons) {
        loadPositions();

        if (buttonsPositions != null && !buttonsPositions.isEmpty()) {
            for (Map.Entry<Integer, EditButton> entry :
                    buttonsPositions.entrySet()) {
                Integer position = entry.getKey();
                EditButton editButton = entry.getValue();
                // When position equals the size this check passes, and the search loop below
                // simply runs zero times.
                if (featureButtons.size() < position) {
                    continue;
                }
                for (int index = position; index < featureButtons.size(); index++) {
                    if (featureButtons.get(index).getButtonId() == editButton.getId() && position != index) {
                        Collections.swap(featureButtons, index, position);
                    }
                }
            }
        }

        return featureButtons;
    }

    /**
     * Reads preferences only when memory holds no positions; a string saved by setButtonPositions
     * has already parsed once before being stored.
     */
    private void loadPositions() {
        if (buttonsPositions == null || buttonsPositions.isEmpty()) {
            String payload = getPositionsFromPref();
            if (payload != null) {
                deserializeButtonPositions(payload);
            }
        }
    }

    private void sendButtonsList() {
        sendButtonsList(buttonsManager.getButtonList());
    }

    /**
     * Runs on the background thread; the lock flag follows the list so the asking module gets
     * both.
     */
    private void processListRequest() {
        sendButtonsList();
        Log.d(TAG, "onMessage: Sending device locked flag after button list request");
        sendDeviceLockedFlag();
    }

    private void sendUpdatedButton(FeatureButton button) {
        ButtonResponsePayload buttonResponsePayload = new ButtonResponsePayload(button);
        String payload = getGson().toJson(buttonResponsePayload);
        Log.d(TAG, "Sending updated Button: " + payload);
        if (buttonServer != null) {
            buttonServer.send(new Response(payload));
        }
    }

    private void sendMultipleButtons(List<FeatureButton> updatedButtons) {
        MultipleButtonsResponsePayload buttonsResponsePayload = new MultipleButtonsResponsePayload(updatedButtons);
        String payload = getGson().toJson(buttonsResponsePayload);
        Log.d(TAG, "Sending multiple updated Buttons: " + payload);
        if (buttonServer != null) {
            buttonServer.send(new Response(payload));
        }
    }

    private void performClick(Request request) {
        try {
            // Any failure in parsing or handling, including a payload that is not a FeatureButton,
            // is logged and dropped so onMessage returns normally.
            FeatureButton featureButton = getGson().fromJson(request.getPayload(), FeatureButton.class);
            buttonClickHandler.handleButtonClick(featureButton);
        } catch (Exception e) {
            Log.e(TAG, "Received data is not valid or it is not Feature Button.");
            Log.e(TAG, e.getMessage() + " \n Received Data: \n" + request.toString());
        }
    }

    private Gson getGson() {
        // Built once and then shared through the static field.
        if (gson == null) {
            gson = new GsonBuilder().create();
        }
        return gson;
    }

    private int getDefaultPort() {
        // The port comes from the desk phone configuration; a non-numeric value throws
        // NumberFormatException, which is not caught here and leaves start.
        return Integer.valueOf(SDKManager.getInstance().getDeskPhoneServiceAdaptor()
                .getParam(ConfigParametersNames.BUTTON_MODULE_CONNECTION_PORT, true));
    }

    /**
     * Poll period in milliseconds.
     */
    private static final int DEVICE_LOCK_CHECKER_INTERVAL = 5000; // 5s

    /**
     * Removing the pending check first keeps a single poll queued, whether the call comes from the
     * poll itself, a broadcast or isDeviceLocked. Re-arming stops once the module is disabled, and
     * never happens before a handler exists.
     */
    private boolean checkDeviceLock() {
        if (handler != null) {
            handler.removeCallbacks(deviceLockCheckerRunnable);
        }
        updateDeviceLockFlag();
        if (handler != null && ButtonModule.getInstance().isEnabled()) {
            handler.postDelayed(deviceLockCheckerRunnable, DEVICE_LOCK_CHECKER_INTERVAL);
        }
        return isDeviceLocked;
    }

    private void updateDeviceLockFlag() {
        // The flag is sent on every check, even when the state has not changed.
        boolean isLocked = isLocked();
        Log.d(TAG, "Device is " + (isLocked ? "locked" : "unlocked"));
        isDeviceLocked = isLocked;
        sendDeviceLockedFlag();
    }

    private boolean isLocked() {
        if (kgMgr != null) {
            Log.d(TAG, "Checking if device is locked");
            return kgMgr.isKeyguardLocked();
        }
        Log.e(TAG, "ButtonModule haven't been initialized yet. Unable to check if device is locked.");
        // Before init, returns the last cached value, which starts as false.
        return isDeviceLocked;
    }

    private void sendDeviceLockedFlag() {
        DeviceLockedResponsePayload responsePayload = new DeviceLockedResponsePayload(isDeviceLocked);
        String payload = getGson().toJson(responsePayload);
        Log.d(TAG, "Sending device locked flag: " + payload);
        if (buttonServer != null) {
            buttonServer.send(new Response(payload));
        }
    }

    private void registerLockReceiver() {
        Log.d(TAG, "Registering Lock Receiver");
        IntentFilter intentFilter = new IntentFilter();
        // User-present follows an unlock and screen-off usually a lock, so each one triggers an
        // immediate recheck.
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SHUTDOWN);
        context.registerReceiver(lockReceiver, intentFilter);
    }

    private void unregisterLockReceiver() {
        Log.d(TAG, "Unregistering Lock Receiver");
        // Pairs with registerLockReceiver in start; both use the same receiver object.
        context.unregisterReceiver(lockReceiver);
    }

    private void startBackgroundThread() {
        // Guarded by the flag so repeated start or changeUser calls reuse one thread.
        if (!isThreadRunning) {
            Log.d(TAG, "Starting new handler thread..");
            featureButtonsThread = new HandlerThread(TAG, Process.THREAD_PRIORITY_BACKGROUND);
            featureButtonsThread.start();
            isThreadRunning = true;
            // Posted work runs on the new thread's looper.
            handler = new Handler(featureButtonsThread.getLooper());
        }
    }

    private void startButtonModuleServer(User user) {
        // The server starts only for a real user while the module is enabled.
        if (user != null && ButtonModule.getInstance().isEnabled()) {
            start();
        }
    }

    private void initChangeUserRunnable(User user) {
        // The reference is kept so cancelHandlerTasks can remove it if it has not run yet.
        changeUserRunnable = createUserRunnable(user);
        handler.post(changeUserRunnable);
    }

    private void cancelHandlerTasks() {
        Log.d(TAG, "Stopping running thread..");
        // Requires startBackgroundThread to have run, since the handler and thread are used
        // directly.
        handler.removeCallbacks(deviceLockCheckerRunnable);
        handler.removeCallbacks(changeUserRunnable);
        handler.removeCallbacks(featureButtonsThread);
        isThreadRunning = false;
        // quit discards messages still queued, including a pending button fetch, so no queued work
        // runs after stop.
        featureButtonsThread.quit();
    }

    private void fetchAsyncButtons() {
        // Dropping a queued fetch first collapses a burst of LIST requests into a single send.
        handler.removeCallbacks(fetchButtonsRunnable);
        handler.post(fetchButtonsRunnable);
    }

    @Override
    public void onFeatureClickHandlingMessage(String message, boolean isError) {
        // Forwarded to the app listener unchanged.
        listener.onFeatureClickHandlingMessage(message, isError);
    }

    @Override
    public void onFeatureInvocationError(ButtonModuleError buttonModuleError) {
        listener.onFeatureInvocationError(buttonModuleError);
    }

    @Override
    public void ringbackCallbackNoActiveCall(boolean disableFeatureOnButtonModule) {
        // Tells modules that no call is active for ringback, and the flag tells them whether to
        // disable the feature.
        RingBackActiveCall ringbackActiveCall = new RingBackActiveCall(disableFeatureOnButtonModule);
        String payload = getGson().toJson(ringbackActiveCall);
        Log.d(TAG, "There is no active call, sending payload : " + payload);
        if (buttonServer != null) {
            buttonServer.send(new Response(payload));
        }
    }
}
