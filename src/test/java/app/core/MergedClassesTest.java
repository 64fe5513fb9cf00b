/*
 * Checks two small classes on their own: MultiTask binding its arguments to a compiled statement,
 * and CctRequestAdapter handing its stored error to a listener.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.velrevio.businessforwa.notifications.MyDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import session.SessionEvents;

@RunWith(RobolectricTestRunner.class)
public class MergedClassesTest {
    @Test
    public void aQueryBindsItsArguments() {
        // A real SQLite statement from the app database is used, so the binding is checked by
        // running it.
        SupportSQLiteStatement statement = MyDatabase.getDatabase(RuntimeEnvironment.getApplication())
                .getOpenHelper().getWritableDatabase().compileStatement("SELECT ? || ?");
        new MultiTask("SELECT ? || ?", new Object[]{"a", 7}).bindTo(statement);
        // 'a' || 7 gives a7 only if the string and the integer were bound to positions 1 and 2 in
        // that order.
        assertEquals("a7", statement.simpleQueryForString());
    }

    @Test
    public void anErrorReachesItsListener() {
        Exception error = new Exception("failed");
        List<Exception> received = new ArrayList<>();
        new CctRequestAdapter(error).accept(new SessionEvents.Listener() {
            @Override
            public void onReady() {
            }

            @Override
            public void onError(Exception e) {
                received.add(e);
            }
        });
        // assertSame requires the very instance that was passed in, not just an equal exception.
        assertSame(error, received.get(0));
    }
}
