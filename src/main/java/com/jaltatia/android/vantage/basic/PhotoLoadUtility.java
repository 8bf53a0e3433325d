package com.jaltatia.android.vantage.basic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jaltatia.android.vantage.basic.model.ContactData;

/**
 * Shows contact pictures.
 */
public final class PhotoLoadUtility {

    private PhotoLoadUtility() {
    }

    /**
     * Shows the contact's picture in the view: the picture the SDK gave, else the stored thumbnail
     * or photo, else the generic avatar (also for no contact).
     */
    public static void setThumbnail(ContactData contact, ImageView view) {
        if (view == null) {
            return;
        }
        Bitmap bitmap = null;
        if (contact != null && contact.mPhoto != null && contact.mPhoto.length > 0) {
            bitmap = BitmapFactory.decodeByteArray(contact.mPhoto, 0, contact.mPhoto.length);
        }
        String photoUri = contact == null ? null
                : !TextUtils.isEmpty(contact.mPhotoThumbnailURI) ? contact.mPhotoThumbnailURI : contact.mPhotoURI;
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (!TextUtils.isEmpty(photoUri)) {
            view.setImageURI(Uri.parse(photoUri));
        }
        if (bitmap == null && (TextUtils.isEmpty(photoUri) || view.getDrawable() == null)) {
            view.setImageResource(R.drawable.ic_avatar_generic);
        }
    }
}
