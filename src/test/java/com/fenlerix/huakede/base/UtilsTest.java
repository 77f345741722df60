/*
 * Checks three helpers: mobile-number validation, fast-click detection and hex formatting of
 * bytes.
 */
package com.fenlerix.huakede.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilsTest {
    @Test
    public void aMobileNumberIsElevenDigitsStartingWithOne() {
        assertTrue(Utils.validateMobilePhone("13800138000"));
        // Rejected in turn for a leading 2, for ten digits and for a letter.
        assertFalse(Utils.validateMobilePhone("23800138000"));
        assertFalse(Utils.validateMobilePhone("1380013800"));
        assertFalse(Utils.validateMobilePhone("1380013800a"));
    }

    @Test
    public void aSecondClickWithinASecondIsFast() throws InterruptedException {
        // The first call only records a click time; after a real 1100 ms sleep the next call is
        // not fast, and the one straight after it is.
        Utils.isFastClick();
        Thread.sleep(1100);
        assertFalse(Utils.isFastClick());
        assertTrue(Utils.isFastClick());
    }

    @Test
    public void bytesShowAsUpperCaseHex() {
        assertEquals("1500FF", Utils.byte2Hex(new byte[]{0x15, 0x00, (byte) 0xff}));
    }
}
