/*
 * Stand-in for Icepick (icepick.Icepick). The real one saves and restores the fields marked
 * @State through classes generated at build time; no class in the tree marks any field, so there
 * is nothing to save or restore and both calls leave the bundle and the object as they are.
 */
package icepick;

import android.os.Bundle;

public class Icepick {

    public static <T> void saveInstanceState(T target, Bundle state) {
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
    }
}
