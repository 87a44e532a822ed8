/*
 * Opens the SQLite file that queues logged actions, with one row per ActionData, and turns an
 * action into the column values an insert or update takes. Callers take the writable database from
 * getDatabase and run their own transaction. They then hand the cursor and database back to
 * release, which closes the cursor and ends that transaction but keeps the connection open.
 */
package app.action.report;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The SQLite database of the action queue: one table, actions. */
public final class ActionStore extends SQLiteOpenHelper {
  public static volatile ActionStore instance;

  public ActionStore(Context context) {
    // Schema version 1, and onUpgrade does nothing, so a raised version would keep the existing
    // table as it is.
    super(context, "gdt_action.db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE actions (id INTEGER PRIMARY KEY AUTOINCREMENT, session_id TEXT, unique_id TEXT,"
        + " action_type TEXT, action_time INTEGER, revised_action_time INTEGER, action_param TEXT, status INTEGER)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  public SQLiteDatabase getDatabase() {
    return getWritableDatabase();
  }

  /** Closes the cursor and ends the transaction begun on the database, if asked; the database stays open. */
  public void release(SQLiteDatabase database, Cursor cursor, boolean endTransaction) {
    if (cursor != null) {
      cursor.close();
    }
    if (database != null && endTransaction && database.inTransaction()) {
      database.endTransaction();
    }
  }

  /**
   * The id is left out, so an insert gets its row id from AUTOINCREMENT.
   */
  public ContentValues toContentValues(ActionData action) {
    ContentValues values = new ContentValues();
    values.put("session_id", action.sessionId);
    values.put("unique_id", action.uniqueId);
    values.put("action_type", action.actionType);
    values.put("action_time", action.actionTime);
    values.put("revised_action_time", action.revisedActionTime);
    values.put("action_param", action.actionParams == null ? null : action.actionParams.toString());
    values.put("status", action.status);
    return values;
  }
}
