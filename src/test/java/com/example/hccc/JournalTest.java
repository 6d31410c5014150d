/*
 * Robolectric tests of journal and export rules that are checked before any stored journal is read
 * or written, plus the I/O error an append reaches under Robolectric.
 */
package com.example.hccc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JournalTest {
    private static Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    @Test
    public void journalAppendEndsInTheFilesFolderIoError() {
        Host host = Host.start();
        Host.Reply reply = host.call("journalAppend", args("kind", "NOTE", "text", "a"));
        // The append ends in an I/O error naming the files folder itself, the message given when a
        // directory is opened as a file.
        assertEquals(host.app.getFilesDir() + " (Is a directory)", reply.message);
    }

    @Test
    public void journalRulesBeforeTheVaultIsRead() {
        Host host = Host.start();
        assertEquals("INVALID_RECORD", host.call("journalAppend", null).message);
        // Only a Boolean true confirms a clear; the string "true" is refused. Even a true
        // confirmation is refused while an adapter is connected.
        assertEquals("JOURNAL_CLEAR_CONFIRMATION_REQUIRED", host.call("journalClear", args("confirmed", "true")).message);
        assertEquals(Boolean.TRUE, host.call("connect", args("address", host.adapter.address, "transport", "")).value);
        assertEquals("DISCONNECT_BEFORE_CLEARING_JOURNAL", host.call("journalClear", args("confirmed", true)).message);
        host.call("disconnect", null);
    }

    @Test
    public void exportIsBusyWhileOneWaitsAndACancelledPickerRepliesFalse() {
        Host host = Host.start();
        Host.Reply first = host.call("export", null);
        // While the first export waits on its picker, a second export gets BUSY; cancelling the
        // picker answers the first with false.
        assertEquals("BUSY", host.call("export", null).code);
        assertTrue(host.cancelPicker());
        assertEquals(Boolean.FALSE, first.value);
    }
}
