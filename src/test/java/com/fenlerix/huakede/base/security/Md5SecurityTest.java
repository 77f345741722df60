/*
 * Checks that the MD5 digest of "abc" comes back as 32 lowercase hex characters.
 */
package com.fenlerix.huakede.base.security;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Md5SecurityTest {
    @Test
    public void givesLowercaseHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Security.getMD5("abc"));
    }
}
