package com.jaltatia.android.vantage.basic.views.interfaces;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.jaltatia.android.vantage.basic.model.ContactData;

import java.util.List;

/**
 * Contact interface used by UI to get data/set actions etc.
 */
public interface IContactsViewInterface {
	
	boolean isPhotoCached(final String contactId);

	void cacheContactDrawable(final String contactId, final RoundedBitmapDrawable photo);

	int getIndexOf(final ContactData contact);

	// update view when contact adding
	void addItem(final ContactData contactData);

	// update view when contact updating
	void updateItem(final ContactData contact);

	// update view when contact recreating
	void recreateData(List<ContactData> listData, ContactData.Category category);

	// update view when contact removing
	void removeItem(final ContactData contactData);

	// update view when contact at position removing
	void removeItem(int position);
}
