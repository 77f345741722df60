// Stand-in for a USB device with an ADB interface (a device, not rebuilt): one interface with a
// bulk IN (0x81) and OUT (0x01) endpoint; it answers OPEN with OKAY and, for "shell:echo <text>",
// then writes <text> (WRTE) and expects OKAY back.
package com.fenlerix.huakede.stub.usb;

import android.content.Context;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class AdbStandIn extends UsbStandIn {
    private static final int A_OPEN = 0x4e45504f;
    private static final int A_OKAY = 0x59414b4f;
    private static final int A_WRTE = 0x45545257;
    private static final int LOCAL_ID = 100;
    private final Semaphore okays = new Semaphore(0);
    private ByteBuffer header;

    public AdbStandIn(Context context) {
        super(context, "adb", 0xff, 0x42, 1, new UsbEndpoint(0x81, 2, 512, 0), new UsbEndpoint(0x01, 2, 512, 0));
    }

    /** Opens the attached device as an app would. */
    public UsbDeviceConnection openConnection() {
        return ((UsbManager) context.getSystemService(Context.USB_SERVICE)).openDevice(device);
    }

    /** Waits until the host answered a WRTE with OKAY. */
    public boolean awaitOkay(long millis) throws InterruptedException {
        return okays.tryAcquire(millis, TimeUnit.MILLISECONDS);
    }

    /** Each OUT transfer is a 24-byte header or the data that header announced. */
    @Override
    protected synchronized void receive(byte[] data) {
        ByteBuffer h = header;
        if (h == null) {
            h = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            if (data.length != 24 || h.getInt(20) != ~h.getInt(0)) {
                return;
            }
            if (h.getInt(12) > 0) {
                header = h;
                return;
            }
            data = new byte[0];
        }
        header = null;
        int command = h.getInt(0);
        if (command == A_OPEN) {
            String service = new String(data, StandardCharsets.UTF_8).replace("\0", "");
            send(message(A_OKAY, h.getInt(4), ""));
            if (service.startsWith("shell:echo ")) {
                send(message(A_WRTE, h.getInt(4), service.substring(11)));
            }
        } else if (command == A_OKAY && h.getInt(8) == LOCAL_ID) {
            okays.release();
        }
    }

    private static byte[] message(int command, int remoteId, String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        int sum = 0;
        for (byte b : data) {
            sum += b & 0xff;
        }
        ByteBuffer m = ByteBuffer.allocate(24 + data.length).order(ByteOrder.LITTLE_ENDIAN);
        m.putInt(command).putInt(LOCAL_ID).putInt(remoteId).putInt(data.length).putInt(sum).putInt(~command).put(data);
        return m.array();
    }
}
