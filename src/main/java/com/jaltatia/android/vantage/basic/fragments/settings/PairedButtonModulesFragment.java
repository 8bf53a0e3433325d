/*
 * Shows the devices paired with the button module singleton in a list, and lets the user forget
 * one device by tapping its row or forget all of them with a separate control, each after a
 * confirmation dialog. The views are looked up in onCreateView and wired to a new adapter in
 * onViewCreated. Every reload goes through showConnectedDevices, which pulls the current list,
 * feeds the adapter and toggles between the list and an empty message. Reloads happen on resume,
 * on swipe-to-refresh, after a forget, and on the enable, disable, connect and disconnect events
 * this fragment receives while started.
 */
package com.jaltatia.android.vantage.basic.fragments.settings;

import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.buttonmodule.ButtonModule;
import com.jaltatia.android.vantage.basic.buttonmodule.communication.ButtonServer;
import com.jaltatia.android.vantage.basic.buttonmodule.communication.ConnectedDevice;
import com.jaltatia.android.vantage.basic.buttonmodule.utils.ButtonModuleError;
import com.jaltatia.android.vantage.basic.views.adapters.PairedButtonModulesAdapter;
import com.jaltatia.clientservices.user.User;

import java.util.List;

public class PairedButtonModulesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ButtonModule.ButtonModuleListener {

    private RecyclerView pairedButtonModulesRecycler;
    /**
     * Shown in place of the recycler whenever there are no paired devices.
     */
    private ViewGroup noPairedButtonModulesMsg;
    /**
     * Acts as the forget-all button; it is disabled while the device list is hidden.
     */
    private ViewGroup forgetPairedButtonModules;
    private PairedButtonModulesAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_paired_button_modules, container, false);

        pairedButtonModulesRecycler = view.findViewById(R.id.paired_button_modules_recycler);
        noPairedButtonModulesMsg = view.findViewById(R.id.no_button_modules_msg);
        forgetPairedButtonModules = view.findViewById(R.id.forget_paired_button_modules);
        swipeRefresh = view.findViewById(R.id.swipe_refresh_layout);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Row selections go to onDeviceSelected. showConnectedDevices relies on this adapter, and
        // onResume only runs after the view has been created, so the adapter exists by then.
        adapter = new PairedButtonModulesAdapter(getContext(), this::onDeviceSelected);

        pairedButtonModulesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        pairedButtonModulesRecycler.setAdapter(adapter);

        forgetPairedButtonModules.setOnClickListener(v -> forgetAllConnectedDevices());
        swipeRefresh.setOnRefreshListener(this);
    }

    /**
     * Any tap on a row leads to the forget prompt for that device.
     */
    void onDeviceSelected(ConnectedDevice device) {
        forgetConnectedDevice(device);
    }

    private void forgetConnectedDevice(ConnectedDevice connectedDevice) {
        // The device name is formatted into the message string so the dialog names the device
        // being removed.
        showConfirmationDialog(R.string.button_module_settings_forget_paired_device_title,
                getString(R.string.button_module_settings_forget_paired_device_message, connectedDevice.getName()),
                (dialogInterface, i) -> {
                    ButtonModule.getInstance().forgetConnectedDevice(connectedDevice);
                    // Reloading right after the forget removes the row, and shows the empty
                    // message if it was the last device.
                    onRefresh();
                });
    }

    private void forgetAllConnectedDevices() {
        showConfirmationDialog(R.string.button_module_settings_forget_paired_button_modules,
                getString(R.string.button_module_settings_forget_all_devices_message),
                (dialog, which) -> {
                    ButtonModule.getInstance().forgetAllConnectedDevices();
                    onRefresh();
                    // Forces the empty state whatever the refresh just found, so the list is
                    // hidden after a forget-all.
                    showConnectedDevicesList(false);
                });
    }

    private void showConfirmationDialog(@StringRes int title, String message, DialogInterface.OnClickListener positiveListener) {
        // getActivity() is null once the fragment is detached, so the dialog is skipped in that
        // case.
        if (isAdded()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            AlertDialog dialog = builder.create();
            // Not cancelable, so the dialog closes only through one of its two buttons.
            dialog.setCancelable(false);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(R.string.button_module_settings_forget_paired_device_confirmation_button), positiveListener);
            // The negative button does nothing beyond closing the dialog.
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(R.string.button_module_settings_forget_paired_device_cancel_button), (dialog1, which) -> {

            });
            dialog.show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with removeListener in onStop, so module events reach this fragment only between
        // start and stop.
        ButtonModule.getInstance().addListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so that changes made while the fragment was hidden are shown.
        showConnectedDevices();
    }

    @Override
    public void onStop() {
        super.onStop();
        ButtonModule.getInstance().removeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        swipeRefresh.setOnRefreshListener(null);
    }

    @Override
    public void onRefresh() {
        // showConnectedDevices runs synchronously, so the refresh indicator is switched off again
        // within this same call.
        swipeRefresh.setRefreshing(true);
        showConnectedDevices();
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void moveToForeground() {
    }

    @Override
    public void onButtonModuleEnabled() {
        onRefresh();
    }

    @Override
    public void onButtonModuleDisabled() {
        onRefresh();
    }

    /**
     * Pairing requests, timeouts and feature messages are not handled on this screen; these
     * overrides only satisfy the listener interface.
     */
    @Override
    public void onNewConnectionRequest(String deviceName, String verificationCode, ButtonServer.ConnectionHandler connectionHandler) {

    }

    @Override
    public void onConnectionRequestTimeout(String deviceName) {

    }

    @Override
    public void onNewButtonModuleConnected(ConnectedDevice connectedDevice) {
        onRefresh();
    }

    @Override
    public void onButtonModuleDisconnected(ConnectedDevice connectedDevice) {
        onRefresh();
    }

    @Override
    public void onFeatureClickHandlingMessage(String msg, boolean isSuccess) {

    }

    @Override
    public void onFeatureInvocationError(ButtonModuleError buttonModuleError) {

    }

    @Override
    public void onButtonModuleUserChanged(User oldUser, User newUser) {
    }

    @Override
    public void onNetworkDiscoveryChanged(String deviceName, boolean isNearbyAdvertise) {
    }

    @Override
    public void onNetworkDiscoveryNameChanged(String currentDeviceName, String customDeviceName) {
    }

    private void showConnectedDevices() {
        // Example: with zero devices the recycler is hidden, the message is shown and forget-all
        // is disabled; with two devices the adapter gets both and the opposite applies.
        final List<ConnectedDevice> connectedDevices = ButtonModule.getInstance().getConnectedDevices();
        adapter.updateList(connectedDevices);
        showConnectedDevicesList(!connectedDevices.isEmpty());
    }

    private void showConnectedDevicesList(boolean isVisible) {
        if (isVisible) {
            pairedButtonModulesRecycler.setVisibility(View.VISIBLE);
            noPairedButtonModulesMsg.setVisibility(View.GONE);
        } else {
            pairedButtonModulesRecycler.setVisibility(View.GONE);
            noPairedButtonModulesMsg.setVisibility(View.VISIBLE);
        }
        // The enabled state follows the same flag as the list, so forget-all cannot be pressed on
        // an empty list.
        forgetPairedButtonModules.setEnabled(isVisible);
    }
}
