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
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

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

    @Test
    public void opensWhenOkayCameBeforeTheWait() throws Exception {
        AdbStandIn standIn = new AdbStandIn(RuntimeEnvironment.getApplication());
        standIn.attach();
        final AdbSocket socket = new AdbSocket(new AdbDevice(standIn.openConnection(), standIn.getDevice().getInterface(0)), 9);
        AdbMessage okay = new AdbMessage();
        okay.set(AdbMessage.A_OKAY, 100, 9);
        // The OKAY is handled before open runs, so open must not wait for a later one; running it
        // on another thread lets the five-second timeout end the test if it does.
        socket.handleMessage(okay);
        FutureTask<Boolean> open = new FutureTask<>(() -> socket.open("shell:"));
        new Thread(open).start();
        assertTrue(open.get(5, TimeUnit.SECONDS));
    }
}
