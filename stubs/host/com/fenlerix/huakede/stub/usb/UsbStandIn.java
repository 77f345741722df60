// Stand-in for a USB device plugged into the phone (Robolectric has none): its UsbDevice, plugging
// in and out through ShadowUsbManager, and its data through ShadowStandInConnection.
package com.fenlerix.huakede.stub.usb;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class UsbStandIn {
    private static final Map<String, UsbStandIn> ATTACHED = new ConcurrentHashMap<>();
    protected final Context context;
    protected final UsbDevice device;
    volatile ShadowStandInConnection connection;

    /** One interface (class, subclass, protocol) holding the given endpoints. */
    protected UsbStandIn(Context context, String name, int cls, int subclass, int protocol, UsbEndpoint... endpoints) {
        this.context = context;
        UsbInterface intf = new UsbInterface(0, 0, name, cls, subclass, protocol);
        intf.setEndpoints(endpoints);
        UsbConfiguration configuration = new UsbConfiguration(1, name, 0x80, 50);
        configuration.setInterfaces(new UsbInterface[]{intf});
        device = new UsbDevice.Builder("/dev/bus/usb/001/" + name, 0x1a86, 0xe010, 0, 0, 0,
                "fenlerix", name, "1.0", new UsbConfiguration[]{configuration}, "0001",
                false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "0001";
                    }
                });
    }

    static UsbStandIn find(UsbDevice device) {
        return ATTACHED.get(device.getDeviceName());
    }

    /** What the app wrote to an OUT endpoint. */
    protected abstract void receive(byte[] data);

    /** The host closed its connection to the device. */
    protected void onClose() {
    }

    /** Puts data on the IN endpoint for the app to read. */
    protected void send(byte[] data) {
        ShadowStandInConnection c = connection;
        if (c != null) {
            c.deliver(data);
        }
    }

    public UsbDevice getDevice() {
        return device;
    }

    /** Plugs the device in, not yet permitted to the app. */
    public void attach() {
        ATTACHED.put(device.getDeviceName(), this);
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, false);
        context.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
    }

    public void detach() {
        onClose();
        ATTACHED.remove(device.getDeviceName());
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).removeUsbDevice(device);
        context.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
    }

    /** The user's answer to the app's permission request: sends the app's pending intent action. */
    public void answerPermission(String action, boolean granted) {
        if (granted) {
            shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
        }
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName())
                .putExtra(UsbManager.EXTRA_DEVICE, device)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, granted));
    }
}
