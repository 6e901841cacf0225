/*
 * Stand-in for SQLCipher's net.sqlcipher.Cursor: the plain android.database.Cursor under the
 * SQLCipher name (this stand-in keeps no encrypted database, see database.SQLiteDatabase).
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
