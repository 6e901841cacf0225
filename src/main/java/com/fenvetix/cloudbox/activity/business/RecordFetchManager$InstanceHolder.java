/*
 * Holder idiom: the shared manager is created when this class is first loaded.
 */
package com.fenvetix.cloudbox.activity.business;

class RecordFetchManager$InstanceHolder {
    public static final RecordFetchManager instance = new RecordFetchManager((byte) 0);
}
