/*
 * Bound service that picks an attached USB device, gets permission for it, opens it as a
 * UsbHostDevice and forwards each packet read to the set Handler. Each packet arrives as a message
 * with what 0 and the trimmed text. A receiver registered in onCreate reacts to permission answers
 * and to attach and detach events, and the service announces each state change with a broadcast.
 * Clients reach the instance through UsbBinder and then call setHandler and write; write does
 * nothing while no device is open.
 */
package com.fenlerix.huakede.usb.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.fenlerix.huakede.usb.UsbHostDevice;
import com.fenlerix.huakede.usb.UsbReadCallback;

import java.util.Map;

/**
 * Finds the attached thermometer, asks for permission, opens it and passes each packet read to the
 * handler (what=0, its text). USB states go out as com.felhr.usbservice.* broadcasts.
 */
public class UsbHostService extends Service {
    public static final String ACTION_USB_PERMISSION = "com.fenlerix.huakede.USB_PERMISSION";
    public static final String ACTION_USB_READY = "com.felhr.usbservice.USB_PERMISSION_GRANTED";
    public static final String ACTION_USB_PERMISSION_NOT_GRANTED = "com.felhr.usbservice.USB_PERMISSION_NOT_GRANTED";
    public static final String ACTION_NO_USB = "com.felhr.usbservice.NO_USB";
    public static final String ACTION_USB_DISCONNECTED = "com.felhr.usbservice.USB_DISCONNECTED";
    public static final String ACTION_USB_NOT_SUPPORTED = "com.felhr.usbservice.USB_NOT_SUPPORTED";
    /**
     * The field is static so other components can check whether the service is running; it also
     * guards the cleanup in onDestroy.
     */
    public static boolean SERVICE_CONNECTED = false;

    private final IBinder binder = new UsbBinder();
    private UsbManager usbManager;
    private UsbDevice device;
    private UsbHostDevice usbHostDevice;
    private Handler mHandler;

    private final UsbReadCallback.UsbCallback mCallback = new UsbReadCallback.UsbCallback() {
        @Override
        public void onReceivedData(byte[] bytes) {
            if (mHandler != null) {
                // new String(bytes) uses the platform default charset, and trim drops surrounding
                // whitespace such as line ends. Packets read before setHandler is called are
                // dropped.
                mHandler.obtainMessage(0, new String(bytes).trim()).sendToTarget();
            }
        }
    };

    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The permission answer arrives as a broadcast of the intent built in findDevice; a
            // missing granted extra counts as refused.
            if (ACTION_USB_PERMISSION.equals(action)) {
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    openDevice();
                } else {
                    sendBroadcast(new Intent(ACTION_USB_PERMISSION_NOT_GRANTED));
                }
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                // An attach event repeats the whole search, which takes the first device in the
                // map and not necessarily the one just attached.
                findDevice();
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                closeDevice();
                sendBroadcast(new Intent(ACTION_USB_DISCONNECTED));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        SERVICE_CONNECTED = true;
        usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_USB_PERMISSION);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        registerReceiver(usbReceiver, filter);
        findDevice();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    public void write(byte[] data) {
        if (usbHostDevice != null) {
            usbHostDevice.write(data);
        }
    }

    private void findDevice() {
        Map<String, UsbDevice> devices = usbManager.getDeviceList();
        if (devices.isEmpty()) {
            sendBroadcast(new Intent(ACTION_NO_USB));
            return;
        }
        // Only the first map entry is used; with several devices attached, which one is chosen
        // depends on the map's iteration order.
        device = devices.values().iterator().next();
        if (usbManager.hasPermission(device)) {
            openDevice();
        } else {
            // The system fills in the answer, so the intent must stay mutable (and explicit).
            int flags = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0;
            Intent intent = new Intent(ACTION_USB_PERMISSION).setPackage(getPackageName());
            // Request code 0 and an equal intent mean repeated requests reuse the same
            // PendingIntent.
            usbManager.requestPermission(device, PendingIntent.getBroadcast(this, 0, intent, flags));
        }
    }

    private void openDevice() {
        // Closing first keeps at most one device open when both a permission answer and an attach
        // event lead here.
        closeDevice();
        usbHostDevice = UsbHostDevice.createUsbSerialDevice(device, usbManager.openDevice(device));
        // The callback is set only once open succeeds. On failure the field is cleared, so write
        // ignores later calls.
        if (usbHostDevice.open()) {
            usbHostDevice.setCallback(mCallback);
            sendBroadcast(new Intent(ACTION_USB_READY));
        } else {
            usbHostDevice = null;
            sendBroadcast(new Intent(ACTION_USB_NOT_SUPPORTED));
        }
    }

    private void closeDevice() {
        if (usbHostDevice != null) {
            usbHostDevice.close();
            usbHostDevice = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Home calls this directly before the system does, so only the first call cleans up.
        if (SERVICE_CONNECTED) {
            SERVICE_CONNECTED = false;
            // unregisterReceiver throws if the same receiver is unregistered twice, which the flag
            // above prevents.
            unregisterReceiver(usbReceiver);
            closeDevice();
        }
    }

    /**
     * The binder hands out the service object itself, so it works only for clients in the same
     * process.
     */
    public class UsbBinder extends Binder {
        public UsbHostService getService() {
            return UsbHostService.this;
        }
    }
}
