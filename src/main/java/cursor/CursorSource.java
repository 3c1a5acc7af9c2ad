/*
 * Declares a source that answers a content Uri with a Cursor.
 */
package cursor;

import android.database.Cursor;
import android.net.Uri;

/**
 * 游标数据源.
 */
public interface CursorSource {

    Cursor query(Uri uri);
}
