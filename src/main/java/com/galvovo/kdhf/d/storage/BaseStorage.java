/*
 * Empty abstract base type with no members; PreferenceStorage in this package extends it.
 */
package com.galvovo.kdhf.d.storage;

public abstract class BaseStorage {
}
