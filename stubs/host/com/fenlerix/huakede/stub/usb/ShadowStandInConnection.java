// Stand-in for the USB link to a UsbStandIn device: Robolectric shadow of UsbDeviceConnection (the
// built-in one holds one request per connection). OUT data goes to the device at once; IN data
// waits here until an IN request or a bulk read takes it.
package com.fenlerix.huakede.stub.usb;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Arrays;

@Implements(UsbDeviceConnection.class)
public class ShadowStandInConnection {
    @RealObject
    private UsbDeviceConnection realConnection;
    private final ArrayDeque<UsbRequest> completed = new ArrayDeque<>();
    private final ArrayDeque<byte[]> incoming = new ArrayDeque<>();
    private UsbRequest inRequest;
    private ByteBuffer inBuffer;
    private int inLength;
    private UsbStandIn standIn;
    private boolean closed;

    private synchronized UsbStandIn standIn() {
        if (standIn == null) {
            standIn = UsbStandIn.find(ReflectionHelpers.<UsbDevice>getField(realConnection, "mDevice"));
            if (standIn != null) {
                standIn.connection = this;
            }
        }
        return standIn;
    }

    @Implementation
    protected boolean claimInterface(UsbInterface intf, boolean force) {
        return standIn() != null;
    }

    @Implementation
    protected boolean releaseInterface(UsbInterface intf) {
        return true;
    }

    @Implementation
    protected void close() {
        synchronized (this) {
            closed = true;
            notifyAll();
        }
        if (standIn != null) {
            standIn.onClose();
        }
    }

    /** Blocks until an OUT request completed or the queued IN request got data; null once closed. */
    @Implementation
    protected synchronized UsbRequest requestWait() {
        while (!closed) {
            if (!completed.isEmpty()) {
                return completed.poll();
            }
            if (inRequest != null && !incoming.isEmpty()) {
                byte[] data = incoming.poll();
                int n = Math.min(data.length, inLength);
                for (int i = 0; i < n; i++) {
                    inBuffer.put(i, data[i]);
                }
                // As on Android, the buffer's position tells how many bytes were read.
                inBuffer.position(n);
                UsbRequest request = inRequest;
                inRequest = null;
                return request;
            }
            try {
                wait();
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
            return out(null, Arrays.copyOf(buffer, length)) ? length : -1;
        }
        long end = System.currentTimeMillis() + timeout;
        synchronized (this) {
            while (incoming.isEmpty() && !closed) {
                long left = timeout <= 0 ? 0 : end - System.currentTimeMillis();
                if (timeout > 0 && left <= 0) {
                    return -1;
                }
                try {
                    wait(left);
                } catch (InterruptedException e) {
                    return -1;
                }
            }
            if (closed) {
                return -1;
            }
            byte[] data = incoming.poll();
            int n = Math.min(length, data.length);
            System.arraycopy(data, 0, buffer, 0, n);
            if (n < data.length) {
                incoming.addFirst(Arrays.copyOfRange(data, n, data.length));
            }
            return n;
        }
    }

    synchronized boolean queueIn(UsbRequest request, ByteBuffer buffer, int length) {
        if (closed || inRequest != null) {
            return false;
        }
        inRequest = request;
        inBuffer = buffer;
        inLength = Math.min(length, buffer.capacity());
        notifyAll();
        return true;
    }

    /**
     * The device gets the bytes when they are queued; the OUT request then counts as completed. A
     * request whose completion nobody has taken yet can't be queued again.
     */
    boolean out(UsbRequest request, byte[] data) {
        synchronized (this) {
            if (closed || standIn() == null || completed.contains(request)) {
                return false;
            }
            if (request != null) {
                completed.add(request);
                notifyAll();
            }
        }
        standIn.receive(data);
        return true;
    }

    synchronized boolean cancel(UsbRequest request) {
        boolean queued = inRequest == request || completed.remove(request);
        if (inRequest == request) {
            inRequest = null;
        }
        return queued;
    }

    synchronized void deliver(byte[] data) {
        if (!closed) {
            incoming.add(data);
            notifyAll();
        }
    }
}
