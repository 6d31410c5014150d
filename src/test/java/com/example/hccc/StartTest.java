package com.example.hccc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appVersionAnswersAndUnknownMethodIsNotImplemented() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Replies version = Replies.call(activity, "appVersion", null);
        assertEquals("com.example.hccc", ((Map) version.value).get("package_id"));
        assertTrue(Replies.call(activity, "noSuchMethod", null).notImplemented);
    }
}
