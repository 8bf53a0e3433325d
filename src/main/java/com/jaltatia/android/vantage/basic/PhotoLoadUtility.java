package com.jaltatia.android.vantage.basic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.jaltatia.android.vantage.basic.model.ContactData;

/**
 * Shows contact pictures.
 */
public final class PhotoLoadUtility {

    private PhotoLoadUtility() {
    }

    /**
     * Shows the contact's picture in the view, or the generic avatar when there is no contact or
     * it has no picture.
     */
    public static void setThumbnail(ContactData contact, ImageView view) {
        if (view == null) {
            return;
        }
        Bitmap bitmap = null;
        if (contact != null && contact.mPhoto != null && contact.mPhoto.length > 0) {
            bitmap = BitmapFactory.decodeByteArray(contact.mPhoto, 0, contact.mPhoto.length);
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageResource(R.drawable.ic_avatar_generic);
        }
    }
}
