/*
 * Database callback that runs one UPDATE on the workspec row whose id is workSpecId, writing value
 * into the column chosen by type: next_schedule_time_override for 0, schedule_requested_at for 1,
 * and last_enqueue_time otherwise. The caller passes the SQLiteConnection as the argument, and the
 * statement is prepared, bound, stepped once and closed within the call. Type 1 returns the
 * changed-row count; the others return Unit.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WorkSpecUpdater implements Function1 {
    public final byte type;
    public final long value;
    public final String workSpecId;

    public WorkSpecUpdater(byte type, long value, String workSpecId) {
        this.type = type;
        this.value = value;
        this.workSpecId = workSpecId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                WorkSpecDao_Impl.Companion companion = WorkSpecDao_Impl.Companion;
                SQLiteStatement statement = connection.prepare("UPDATE workspec SET next_schedule_time_override=? WHERE id=?");
                try {
                    // SQLite bind indices start at 1: index 1 is the new value and index 2 is the
                    // id in the WHERE clause.
                    statement.bindLong(1, this.value);
                    statement.bindText(2, this.workSpecId);
                    statement.step();
                } finally {
                    // Closing in finally releases the statement even when binding or stepping
                    // throws.
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                WorkSpecDao_Impl.Companion companion = WorkSpecDao_Impl.Companion;
                SQLiteStatement statement = connection.prepare("UPDATE workspec SET schedule_requested_at=? WHERE id=?");
                int totalChangedRows;
                try {
                    statement.bindLong(1, this.value);
                    statement.bindText(2, this.workSpecId);
                    statement.step();
                    // The count is read from the connection after step and before the statement is
                    // closed, and it is the value this case returns.
                    totalChangedRows = SQLiteConnectionUtil.getTotalChangedRows(connection);
                } finally {
                    statement.close();
                }
                return Integer.valueOf(totalChangedRows);
            }
            default: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                WorkSpecDao_Impl.Companion companion = WorkSpecDao_Impl.Companion;
                SQLiteStatement statement = connection.prepare("UPDATE workspec SET last_enqueue_time=? WHERE id=?");
                try {
                    statement.bindLong(1, this.value);
                    statement.bindText(2, this.workSpecId);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
