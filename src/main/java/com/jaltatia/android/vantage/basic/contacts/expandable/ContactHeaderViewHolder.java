/*
 * Binds the header row of an expandable contact list. It rotates the arrow to 180 degrees on
 * expand and back to 0 on collapse over 300 ms, storing the state in the header's expanded flag.
 * setHeader must run before expand or collapse, since both read the stored header.
 */
package com.jaltatia.android.vantage.basic.contacts.expandable;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.model.ContactData;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public class ContactHeaderViewHolder extends GroupViewHolder {

    TextView headerTitle;
    ImageView arrow;
    private ContactHeader contactHeader;

    public ContactHeaderViewHolder(View itemView) {
        super(itemView);
        headerTitle = itemView.findViewById(R.id.headerTitle);
        arrow = itemView.findViewById(R.id.arrow);
    }

    public void setHeader(ContactHeader contactHeader) {
        this.contactHeader = contactHeader;

        // Replays the saved state when a recycled holder is rebound, so the arrow matches this
        // header.
        if (contactHeader.expanded) {
            animateExpand(contactHeader);
        } else {
            animateCollapse(contactHeader);
        }
    }

    @Override
    public void expand() {
        animateExpand(contactHeader);
    }

    @Override
    public void collapse() {
        animateCollapse(contactHeader);
    }

    public void animateExpand(ContactHeader item) {
        item.expanded = true;
        // With one value, ofFloat animates from the current rotation, so a repeated expand leaves
        // the arrow at 180 rather than adding.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(arrow, "rotation", 180f);
        rotate.setDuration(300);
        rotate.start();
    }

    public void animateCollapse(ContactHeader item) {
        item.expanded = false;
        ObjectAnimator rotate = ObjectAnimator.ofFloat(arrow, "rotation", 0f);
        rotate.setDuration(300);
        rotate.start();
    }

    public static class ContactHeader extends ExpandableGroup<ContactData> {

        /**
         * Set by the constructor, then overwritten by each expand or collapse animation.
         */
        public boolean expanded;


        public ContactHeader(String title, List<ContactData> items, boolean expanded) {
            super(title, items);
            this.expanded = expanded;
        }
    }
}
