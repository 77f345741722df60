package com.fenlerix.huakede.usb.adb;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ADB interface of a USB device: sends messages on the bulk OUT endpoint and hands each
 * message read from the bulk IN endpoint to the socket it names.
 */
public class AdbDevice {
    private static final String TAG = "AdbDevice";
    private static final int TIMEOUT = 1000;

    private final UsbDeviceConnection mConnection;
    private final UsbInterface mInterface;
    private UsbEndpoint mEndpointIn;
    private UsbEndpoint mEndpointOut;
    private final SparseArray<AdbSocket> mSockets = new SparseArray<>();
    private final List<String> mLog = Collections.synchronizedList(new ArrayList<String>());
    private int mNextSocketId = 1;

    public AdbDevice(UsbDeviceConnection connection, UsbInterface intf) {
        mConnection = connection;
        mInterface = intf;
        for (int i = 0; i < intf.getEndpointCount(); i++) {
            UsbEndpoint ep = intf.getEndpoint(i);
            if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                if (ep.getDirection() == UsbConstants.USB_DIR_IN) {
                    mEndpointIn = ep;
                } else {
                    mEndpointOut = ep;
                }
            }
        }
        connection.claimInterface(intf, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads until the connection fails or is closed.
                AdbMessage msg;
                while ((msg = AdbMessage.read(AdbDevice.this)) != null) {
                    AdbSocket socket;
                    synchronized (mSockets) {
                        socket = mSockets.get(msg.getArg1());
                    }
                    if (socket != null) socket.handleMessage(msg);
                }
            }
        }, TAG).start();
    }

    /**
     * Opens a socket to the service dest; null if OPEN could not be sent.
     */
    public AdbSocket openSocket(String dest) {
        AdbSocket socket;
        synchronized (mSockets) {
            socket = new AdbSocket(this, mNextSocketId++);
            mSockets.put(socket.getId(), socket);
        }
        if (socket.open(dest)) return socket;
        synchronized (mSockets) {
            mSockets.remove(socket.getId());
        }
        return null;
    }

    boolean send(byte[] data) {
        return mConnection.bulkTransfer(mEndpointOut, data, data.length, TIMEOUT) == data.length;
    }

    boolean receive(byte[] buffer) {
        return mConnection.bulkTransfer(mEndpointIn, buffer, buffer.length, 0) == buffer.length;
    }

    public void log(String s) {
        Log.d(TAG, s);
        mLog.add(s);
    }

    /**
     * What the sockets logged, oldest first.
     */
    public List<String> getLog() {
        return mLog;
    }

    /**
     * Closing the connection also ends the reader.
     */
    public void close() {
        mConnection.releaseInterface(mInterface);
        mConnection.close();
    }
}
