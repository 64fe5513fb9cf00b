/*
 * Receives the result of a lookup for an existing report on a post and updates it. If the lookup
 * failed or found nothing, it creates a Reportit object keyed by the post's location string, with
 * a pointer to the Accpet object of the same id and a counter of 1. Otherwise it increments the
 * existing counter. The object is saved in the background.
 */
package app.home.feed;

import app.main.SharedPost;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.concurrent.atomic.AtomicInteger;

public class ReportCallback implements GetCallback<ParseObject> {
    // 0 reports the item as "invalid", anything else as "notgood"
    public final AtomicInteger reportCount;
    public final SharedPost item;

    /**
     * The FeedAdapter argument is not stored or used.
     */
    public ReportCallback(FeedAdapter feedAdapter, AtomicInteger reportCount, SharedPost item) {
        this.reportCount = reportCount;
        this.item = item;
    }

    @Override
    public void done(ParseObject parseObject, ParseException parseException) {
        // A lookup error is handled the same as no match, so it creates a new report object.
        if (parseException != null || parseObject == null) {
            parseObject = new ParseObject("Reportit");
            parseObject.put("uploadid", this.item.location);
            parseObject.put("pointo", ParseObject.createWithoutData("Accpet", this.item.location));
            if (this.reportCount.get() == 0) {
                parseObject.put("invalid", 1);
            } else {
                parseObject.put("notgood", 1);
            }
        } else if (this.reportCount.get() == 0) {
            parseObject.increment("invalid");
        } else {
            parseObject.increment("notgood");
        }
        parseObject.saveInBackground();
    }
}
