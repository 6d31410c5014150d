/*
 * Checks that appVersion reports the package id and that an unknown method name is answered as not
 * implemented rather than as an error.
 */
package com.example.hccc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appVersionAnswersAndUnknownMethodIsNotImplemented() {
        Host host = Host.start();
        assertEquals("com.example.hccc", ((Map) host.call("appVersion", null).value).get("package_id"));
        assertTrue(host.call("noSuchMethod", null).notImplemented);
    }
}
