/*
 * Lists presence states as rows with a name, an icon and a check mark on the current state, and
 * reports taps to a PresenceClicked callback. addAll supplies the list, setCurrentPresenceState
 * picks the checked row using PresenceManager, and setEnabled dims or enables all rows. Each
 * setter redraws the whole list.
 */
package com.jaltatia.android.vantage.basic.userpresence;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.android.vantage.basic.R;

import java.util.List;

/*
 * Presence list adapter that binds user statuses to UI. It produces list of all available user statuses
 */
public class PresenceListAdapter extends RecyclerView.Adapter<PresenceListAdapter.PresenceHolder> {

    /**
     * Kept as the reference passed to addAll. It stays null until then, and getItemCount reads its
     * size, so addAll must be called before the RecyclerView asks for items.
     */
    private List<PresenceState> presenceStates;
    private PresenceState currentPresence;
    private PresenceClicked presenceClicked;
    /**
     * Starts false, so rows are drawn disabled at half opacity until setEnabled(true).
     */
    private boolean isEnabled;

    PresenceListAdapter(PresenceClicked presenceClicked) {
        this.presenceClicked = presenceClicked;
    }

    @NonNull
    @Override
    public PresenceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PresenceHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.presence_item, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull PresenceHolder holder, int position) {
        PresenceState presenceState = presenceStates.get(position);
        holder.presenceName.setText(presenceState.text);
        holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), presenceState.smallImage));
        // Enum constants are singletons, so comparing by identity is enough, and only the row
        // equal to currentPresence gets the check.
        holder.checkMark.setVisibility(presenceState == currentPresence ? View.VISIBLE : View.GONE);
        if (isEnabled) {
            holder.itemView.setEnabled(true);
            holder.itemView.setAlpha(1.0f);
        } else {
            // A disabled item view does not deliver clicks, so the PresenceHolder listener stays
            // quiet for dimmed rows.
            holder.itemView.setEnabled(false);
            holder.itemView.setAlpha(0.5f);
        }
    }

    public void addAll(List<PresenceState> presenceStates) {
        this.presenceStates = presenceStates;
        notifyDataSetChanged();
    }

    void setCurrentPresenceState(PresenceState presenceState) {
        // While the presence service is unavailable nothing changes, not even a redraw. Under
        // automatic presence the check goes to UNSPECIFIED, whatever state was passed in.
        if (PresenceManager.getInstance().isServiceAvailable()) {
            if (PresenceManager.getInstance().isAutomaticPresence())
                this.currentPresence = PresenceState.UNSPECIFIED;
            else
                this.currentPresence = presenceState;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return presenceStates.size();
    }

    public void setEnabled(boolean enabled) {
        this.isEnabled = enabled;
        notifyDataSetChanged();
    }

    public interface PresenceClicked {
        void onClick(PresenceState presenceState);
    }

    class PresenceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView presenceName;
        ImageView icon;
        ImageView checkMark;

        PresenceHolder(View view) {
            super(view);
            presenceName = view.findViewById(R.id.presenceName);
            checkMark = view.findViewById(R.id.checkmark);
            icon = view.findViewById(R.id.icon);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION while the row is being removed or the list
            // awaits layout after a change. Such taps are ignored rather than indexing the list
            // with -1.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION)
                presenceClicked.onClick(presenceStates.get(position));
        }
    }
}
