/*
 * Stand-in for SQLCipher's net.sqlcipher.CursorWrapper: hands every call on to the wrapped
 * android.database.Cursor, so results of android.database.sqlite pass as net.sqlcipher.Cursor.
 */
package net.sqlcipher;

public class CursorWrapper extends android.database.CursorWrapper implements Cursor {

    public CursorWrapper(android.database.Cursor cursor) {
        super(cursor);
    }
}
