// Stand-in for the USB request path to a UsbStandIn device: Robolectric shadow of UsbRequest that
// queues IN and OUT transfers on ShadowStandInConnection.
package com.fenlerix.huakede.stub.usb;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.nio.ByteBuffer;

@Implements(UsbRequest.class)
public class ShadowStandInRequest {
    @RealObject
    private UsbRequest realRequest;
    private ShadowStandInConnection connection;
    private UsbEndpoint endpoint;

    @Implementation
    protected boolean initialize(UsbDeviceConnection connection, UsbEndpoint endpoint) {
        this.connection = Shadow.extract(connection);
        this.endpoint = endpoint;
        return true;
    }

    @Implementation
    protected UsbEndpoint getEndpoint() {
        return endpoint;
    }

    @Implementation
    protected boolean queue(ByteBuffer buffer, int length) {
        if (connection == null) {
            return false;
        }
        if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
            return connection.queueIn(realRequest, buffer, length);
        }
        byte[] data = new byte[Math.min(length, buffer.remaining())];
        buffer.get(data);
        return connection.out(realRequest, data);
    }

    @Implementation
    protected boolean cancel() {
        return connection != null && connection.cancel(realRequest);
    }

    @Implementation
    protected void close() {
        cancel();
        connection = null;
    }
}
