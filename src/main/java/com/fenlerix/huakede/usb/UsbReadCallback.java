/*
 * Lets a device accept a listener for the bytes read from it.
 */
package com.fenlerix.huakede.usb;

public interface UsbReadCallback {
    void setCallback(UsbCallback callback);

    public interface UsbCallback {
        void onReceivedData(byte[] bytes);
    }
}
