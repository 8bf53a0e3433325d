// Stands in for the outside client SDK: why a contact operation failed.
package com.jaltatia.clientservices.contact;

/** Why a contact operation failed. */
public enum ContactError { OPERATION_INPROGRESS, NOT_FOUND, INVALID_PARAM, NOT_SUPPORTED }
