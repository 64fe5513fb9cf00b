// Stand-in for a SQL query with bind arguments, named by MultiTask.
package db;

import androidx.sqlite.db.SupportSQLiteProgram;

public interface SqlQuery {
    String getStringValue();

    void bindArgs(SupportSQLiteProgram program);
}
