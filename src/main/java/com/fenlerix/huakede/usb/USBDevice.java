/*
 * Opens a USB device by claiming its interfaces and choosing an interrupt IN endpoint and an
 * interrupt OUT endpoint. It then gives one UsbRequest per endpoint to the base class's reader and
 * writer threads. write only places data in the shared buffer, and the writer thread sends it.
 * close stops both threads, releases the claimed interfaces and closes the connection.
 */
package com.fenlerix.huakede.usb;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

public class USBDevice extends UsbHostDevice {

    private final int interfaceCount;
    private UsbEndpoint inEndpoint;
    private UsbEndpoint outEndpoint;
    private UsbInterface inEndpointAnInterface;
    private UsbInterface outEndpointAnInterface;

    USBDevice(UsbDevice device, UsbDeviceConnection connection) {
        super(device, connection);
        // The count is read once, at construction; openCDC fails at once when it is zero.
        this.interfaceCount = device.getInterfaceCount();
    }


    @Override
    public boolean open() {
        // If either endpoint is missing, no request is built and no thread is started.
        boolean open = openCDC();
        if (open) {
            UsbRequest usbRequestIN = new UsbRequest();
            usbRequestIN.initialize(connection, inEndpoint);

            UsbRequest usbRequestOUT = new UsbRequest();
            usbRequestOUT.initialize(connection, outEndpoint);

            // These start a thread only when none exists, so a second open while threads run
            // leaves the old threads and requests in use.
            restartWorkingThread(usbRequestIN);
            restartWriteThread(usbRequestOUT);
            asyncMode = true;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void close() {
        killWorkingThread();
        killWriteThread();
        if (inEndpointAnInterface != null) {
            this.connection.releaseInterface(this.inEndpointAnInterface);
        }
        if (outEndpointAnInterface != null) {
            // When both endpoints sit on one interface, that interface is released only once.
            if (outEndpointAnInterface != inEndpointAnInterface) {
                this.connection.releaseInterface(this.outEndpointAnInterface);
            }
        }
        this.connection.close();
    }

    @Override
    public void write(byte[] data) {
        // asyncMode is already true from the base constructor; the bytes wait in the buffer until
        // the WriteThread takes them.
        if (asyncMode) {
            usbBuffer.putWriteBuffer(data);
        }
    }

    private boolean openCDC() {
        if ((this.device == null) || (this.interfaceCount == 0)) {
            return false;
        }
        for (int i = 0; i < this.interfaceCount; i++) {
            UsbInterface anInterface = this.device.getInterface(i);
            // Passing true asks Android to detach any kernel driver; interfaces that cannot be
            // claimed are skipped.
            boolean claim = this.connection.claimInterface(anInterface, true);
            if (claim) {
                int endpointCount = anInterface.getEndpointCount();
                for (int p = 0; p < endpointCount; p++) {
                    UsbEndpoint endPoint = anInterface.getEndpoint(p);
                    // Every endpoint of every claimed interface is checked, so with several
                    // interrupt IN or OUT endpoints the last one found wins.
                    if ((endPoint.getType() == UsbConstants.USB_ENDPOINT_XFER_INT) && (endPoint.getDirection() == UsbConstants.USB_DIR_IN)) {
                        this.inEndpoint = endPoint;
                        this.inEndpointAnInterface = anInterface;
                    } else if ((endPoint.getType() == UsbConstants.USB_ENDPOINT_XFER_INT) && (endPoint.getDirection() == UsbConstants.USB_DIR_OUT)) {
                        this.outEndpoint = endPoint;
                        this.outEndpointAnInterface = anInterface;
                    }
                }
            }
        }
        // Open succeeds only when both directions were found, whichever interfaces they came from.
        return this.outEndpoint != null && this.inEndpoint != null;
    }

}
