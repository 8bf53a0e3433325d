// Stands in for the outside client SDK: which contact fields a search matches.
package com.jaltatia.clientservices.contact;

/** Which contact fields a search matches. */
public enum ContactSearchScopeType { ALL }
