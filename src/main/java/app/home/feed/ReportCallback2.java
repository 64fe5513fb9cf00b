/*
 * Records one report against a room in the "Reportit" class. When the lookup failed or found
 * nothing, done creates a new row keyed by the room's id and pointing at the matching "Accpet"
 * object; otherwise it updates the row it found. A reportCounter of 0 counts the report under
 * "invalid", and any other value counts it under "notgood". The row is then saved in the
 * background.
 */
package app.home.feed;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.concurrent.atomic.AtomicInteger;

import app.main.SharedPost;

public class ReportCallback2 implements GetCallback<ParseObject> {
    public final AtomicInteger reportCounter;
    public final SharedPost room;

    public ReportCallback2(RoomsAdapter adapter, AtomicInteger reportCounter, SharedPost room) {
        this.reportCounter = reportCounter;
        this.room = room;
    }

    @Override
    public void done(ParseObject parseObject, ParseException parseException) {
        if (parseException != null || parseObject == null) {
            parseObject = new ParseObject("Reportit");
            parseObject.put("uploadid", room.location);
            parseObject.put("pointo", ParseObject.createWithoutData("Accpet" , room.location));
            if (reportCounter.get() == 0){
                parseObject.put("invalid",1);
            }else{
                parseObject.put("notgood",1);
            }
        }else{
            if (reportCounter.get() == 0){
                parseObject.increment("invalid");
            }else{
                parseObject.increment("notgood");
            }
        }
        parseObject.saveInBackground();
    }
}
