package com.fenlerix.huakede.usb.adb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenlerix.huakede.stub.usb.AdbStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdbSocketTest {
    @Test
    public void opensLogsAndAcknowledgesThenFailsOnceClosed() throws Exception {
        AdbStandIn standIn = new AdbStandIn(RuntimeEnvironment.getApplication());
        standIn.attach();
        AdbDevice adb = new AdbDevice(standIn.openConnection(), standIn.getDevice().getInterface(0));
        assertNotNull(adb.openSocket("shell:echo hello"));
        assertTrue(standIn.awaitOkay(1000));
        assertEquals(Collections.singletonList("hello"), adb.getLog());
        adb.close();
        assertNull(adb.openSocket("shell:echo again"));
    }
}
