/*
 * Plain JUnit tests of small library types: a key spec's default encoding, TextKey's text, and
 * that a WindowLayoutInfoRepository stops notifying a listener once it is removed.
 */
package com.example.hccc;

import static org.junit.Assert.assertEquals;

import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import unnamed.EncodedKeySpecBase;
import unnamed.TextKey;
import unnamed.ValueConsumer;
import unnamed.WindowLayoutInfoRepository;

/** Faults found in the bundled-library fragments, which no job reaches. */
public class LibraryFragmentsTest {
    @Test
    public void keySpecAndTextKeyHoldWhatTheyAreGiven() {
        EncodedKeySpecBase spec = new EncodedKeySpecBase() {
            @Override
            public String getFormat() {
                return "RAW";
            }
        };
        // A subclass that supplies only getFormat gets an empty encoded array, and TextKey's
        // getText is expected to return its second argument.
        assertEquals(0, spec.getEncoded().length);
        assertEquals("old@example.com", new TextKey("new@example.com", "old@example.com").getText());
    }

    @Test
    public void aRemovedLayoutListenerGetsNoMoreUpdates() {
        // Two updates bracket removeListener, so exactly one reaches the list; a second entry
        // would mean the removal had no effect.
        WindowLayoutInfoRepository repository = new WindowLayoutInfoRepository(null);
        List<Object> seen = new ArrayList<>();
        ValueConsumer listener = seen::add;
        repository.addListener(listener);
        repository.updateLayoutInfo(new WindowLayoutInfo(new ArrayList<>()));
        repository.removeListener(listener);
        repository.updateLayoutInfo(new WindowLayoutInfo(new ArrayList<>()));
        assertEquals(1, seen.size());
    }
}
