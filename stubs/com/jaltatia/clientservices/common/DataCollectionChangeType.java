// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.common;

/** How a watched collection changed. */
public enum DataCollectionChangeType {
    COLLECTION_CLEARED, ITEMS_ADDED, ITEMS_UPDATED, ITEMS_DELETED
}
