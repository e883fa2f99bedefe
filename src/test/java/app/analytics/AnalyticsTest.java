package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.analytics.tracking.AnalyticsEvent;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Before
    public void clear() {
        Analytics.clearRecorded();
    }

    @Test
    public void builderRecordsTheEventWithItsParams() {
        Analytics.builder().withParam("type", "image").withParam("skipped", null).track("ADV:Submit:tap");

        Analytics.Record record = Analytics.recorded().get(0);
        assertEquals("ADV:Submit:tap", record.name);
        assertEquals("image", record.params.get("type"));
        assertFalse(record.params.containsKey("skipped"));
    }

    @Test
    public void eventErrorIsRecordedWithTheErrorMessage() {
        AnalyticsEvent event = new AnalyticsEvent("personal_profile", "ADV:Profile:Edit:error", "p1");
        Analytics.trackError(event, new IllegalStateException("timeout"));

        Analytics.Record record = Analytics.recorded().get(0);
        assertEquals("ADV:Profile:Edit:error", record.name);
        assertEquals("p1", record.params.get("profile_id"));
        assertEquals("timeout", record.params.get("error_message"));
    }

    @Test
    public void onlyTheNewestEventsAreKept() {
        for (int i = 0; i <= Analytics.MAX_RECORDED; i++) Analytics.trackEvent("event" + i);

        List<Analytics.Record> recorded = Analytics.recorded();
        assertEquals(Analytics.MAX_RECORDED, recorded.size());
        assertEquals("event1", recorded.get(0).name);
    }
}
