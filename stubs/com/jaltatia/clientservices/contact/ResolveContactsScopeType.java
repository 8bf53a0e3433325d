// Stands in for the outside client SDK: what a resolve value is matched against.
package com.jaltatia.clientservices.contact;

/** What a resolve value is matched against. */
public enum ResolveContactsScopeType { NUMBER, HANDLE }
