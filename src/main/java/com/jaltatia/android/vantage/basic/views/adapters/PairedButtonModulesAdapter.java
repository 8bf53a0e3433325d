/*
 * Lists paired button modules in a RecyclerView and reports taps to a ButtonModuleClickListener.
 * The adapter owns its own list, and updateList replaces it as a whole. Each row shows the
 * device's model, MAC, version and connection state in one formatted string. It also shows whether
 * the module runs on this device, found by comparing the device's MAC with the local MAC read once
 * at construction.
 */
package com.jaltatia.android.vantage.basic.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.buttonmodule.communication.CommUtil;
import com.jaltatia.android.vantage.basic.buttonmodule.communication.ConnectedDevice;

import java.util.ArrayList;
import java.util.List;

public class PairedButtonModulesAdapter
        extends RecyclerView.Adapter<PairedButtonModulesAdapter.PairedDeviceViewHolder> {

    /**
     * Adapter-owned copy filled by updateList, so later changes to the caller's list are not seen
     * until the next update.
     */
    private final List<ConnectedDevice> list = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private ButtonModuleClickListener buttonModuleClickListener;
    /**
     * Local MAC from CommUtil, read once; every row compares against this value.
     */
    private String mMacAddress;
    private String mRunningOnThisDeviceString;
    private String mRunningOnRemoteDeviceString;

    public PairedButtonModulesAdapter(Context context, ButtonModuleClickListener buttonModuleClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.buttonModuleClickListener = buttonModuleClickListener;
        this.mMacAddress = CommUtil.getMacAddress();
        mRunningOnThisDeviceString = context.getString(R.string.button_module_running_on_this_device);
        mRunningOnRemoteDeviceString = context.getString(R.string.button_module_running_on_remote_device);
    }

    @Override
    public PairedDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PairedDeviceViewHolder(inflater.inflate(R.layout.paired_button_module_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PairedDeviceViewHolder holder, int position) {
        ConnectedDevice device = list.get(position);
        String state = context.getString(getStateLabel(device.getState()));
        holder.name.setText(context.getString(R.string.button_module_device, device.getModel(), device.getmMac(), device.getVersion(), state));
        // MACs compare case-insensitively, so "AA:BB" and "aa:bb" both count as this device.
        holder.state.setText(device.getmMac().equalsIgnoreCase(mMacAddress) ? mRunningOnThisDeviceString : mRunningOnRemoteDeviceString);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Clears and refills from the argument, which must be non-null, then redraws every row since
     * no finer change is reported.
     */
    public void updateList(List<ConnectedDevice> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Converts a device state to a string resource id; only PAIRED and CONNECTED have labels here.
     */
    private int getStateLabel(ConnectedDevice.ConnectedDeviceState state) {
        switch (state) {
            case PAIRED:
                return R.string.button_module_state_paired;
            case CONNECTED:
                return R.string.button_module_state_connected;
            default:
                return -1;
        }
    }

    /**
     * Non-static so that the click handler can read the adapter's list and listener.
     */
    class PairedDeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private View item;
        private TextView name;
        private TextView state;

        private PairedDeviceViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            name = item.findViewById(R.id.button_module_name);
            state = item.findViewById(R.id.button_module_state);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives NO_POSITION when the item was removed or the data changed
            // before layout ran; returning early avoids indexing the list with -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            buttonModuleClickListener.onModuleSelected(list.get(position));
        }
    }

    public interface ButtonModuleClickListener {
        void onModuleSelected(ConnectedDevice device);
    }
}
