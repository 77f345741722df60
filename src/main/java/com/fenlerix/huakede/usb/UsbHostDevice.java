/*
 * Base for a host-side USB device that shares one connection, one USBBuffer and two threads with
 * its subclass. WorkerThread runs the only requestWait loop on the connection, so it receives
 * completions for both the IN and the OUT request. It passes read bytes to the callback, and it
 * lets WriteThread queue its next write when an OUT completes. WriteThread takes arrays from the
 * buffer and keeps at most one OUT transfer in flight. The threads start through the restart
 * methods and stop through the kill methods, and setCallback needs the worker to exist.
 */
package com.fenlerix.huakede.usb;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbRequest;
import android.util.Log;

import com.fenlerix.huakede.base.Utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class UsbHostDevice implements UsbReadCallback {


    private static final String CLASS_ID = UsbHostDevice.class.getSimpleName();
    UsbDeviceConnection connection;
    boolean asyncMode;
    UsbDevice device;
    USBBuffer usbBuffer;

    private WorkerThread workerThread;
    private WriteThread writeThread;

    UsbHostDevice(UsbDevice device, UsbDeviceConnection connection) {
        this.device = device;
        this.connection = connection;
        this.asyncMode=true;
        this.usbBuffer = new USBBuffer();
    }

    /**
     * The factory always builds a USBDevice, whatever the device class is.
     */
    public static UsbHostDevice createUsbSerialDevice(UsbDevice device, UsbDeviceConnection connection) {
        return new USBDevice(device, connection);
    }

    /**
     * The kill method sets the field to null, so a later open can start a fresh thread.
     */
    void restartWorkingThread(UsbRequest requestIN) {
        if (workerThread == null) {
            workerThread = new WorkerThread(requestIN);
            workerThread.start();
        }
    }

    void killWorkingThread() {
        if (workerThread != null) {
            // The IN request is cancelled and closed before the flag is cleared, because the loop
            // checks the flag only after requestWait returns.
            this.workerThread.requestIN.cancel();
            this.workerThread.requestIN.close();
            this.workerThread.stopWorkingThread();
            this.workerThread = null;
        }
    }

    void restartWriteThread(UsbRequest requestOUT) {
        if (writeThread == null) {
            writeThread = new WriteThread(requestOUT);
            writeThread.start();
        }
    }

    void killWriteThread() {
        if (writeThread != null) {
            this.writeThread.stopWriteThread();
            this.writeThread = null;
            // Any writes still pending are discarded, so they are not sent after a reopen.
            this.usbBuffer.resetWriteBuffer();
        }
    }

    @Override
    public void setCallback(UsbCallback callback) {
        // This throws NullPointerException unless open has started the worker.
        workerThread.setCallback(callback);
    }

    public abstract void close();

    public abstract boolean open();

    public abstract void write(byte[] data);

    protected class WorkerThread extends Thread {
        private UsbCallback callback;
        private AtomicBoolean working;
        private UsbRequest requestIN;
        /**
         * Each read transfers at most 8 bytes, so longer input arrives over several callbacks.
         */
        ByteBuffer byteBuffer = ByteBuffer.allocate(8);

        WorkerThread(UsbRequest requestIN) {
            this.requestIN = requestIN;
            working = new AtomicBoolean(true);
        }

        @Override
        public void run() {
            // Only this first read is queued outside the loop; every later read is queued again
            // after a completion.
            this.requestIN.queue(this.byteBuffer, 8);
            while (this.working.get()) {
                if (connection == null) {
                    return;
                }
                try {
                    // This blocks until any queued request on the connection completes, including
                    // the OUT request queued by WriteThread.
                    UsbRequest usbRequest = connection.requestWait();
                    if (usbRequest != null) {
                        if (usbRequest.equals(this.requestIN)) {
                            // Data is delivered only when the next read is queued. If that queue
                            // fails, the data is dropped. The listener gets its own copy of the
                            // bytes read.
                            byte[] dataIN = Arrays.copyOf(this.byteBuffer.array(), this.byteBuffer.position());
                            if (this.requestIN.queue(this.byteBuffer, 8)) {
                                ((Buffer) this.byteBuffer).clear();
                                onReceivedData(dataIN);
                            }
                        } else if (usbRequest.equals(writeThread.requestOUT)) {
                            // The read stays queued and comes back from a later wait; the OUT
                            // request may be queued again.
                            writeThread.sent.release();
                        }
                    }
                } catch (Exception e) {
                    // Failures are printed and the loop goes on; only the flag or a null
                    // connection ends it.
                    e.printStackTrace();
                }
            }
        }

        void setCallback(UsbCallback callback) {
            this.callback = callback;
        }

        public UsbRequest getUsbRequest() {
            return this.requestIN;
        }

        private void onReceivedData(byte[] arg) {
            if (callback != null) {
                this.callback.onReceivedData(arg);
            }
        }

        /**
         * This only clears the flag, and the thread exits after its current wait returns.
         */
        void stopWorkingThread() {
            this.working.set(false);
        }
    }

    /**
     * Polls the buffer and queues each non-empty array on the OUT request, once the worker has
     * taken the last one's completion. This thread is attached as the client data.
     */
    protected class WriteThread extends Thread {
        private AtomicBoolean working;
        private UsbRequest requestOUT;
        /**
         * The single permit keeps at most one OUT request queued. The worker returns the permit on
         * completion, and a failed queue returns it below.
         */
        private final Semaphore sent = new Semaphore(1);

        WriteThread(UsbRequest requestOUT) {
            working = new AtomicBoolean(true);
            this.requestOUT = requestOUT;
        }

        @Override
        public void run() {
            while (working.get()) {
                byte[] data = usbBuffer.getWriteBuffer();
                // An empty array means there is nothing to send, and the loop polls again.
                if (data.length > 0) {
                    requestOUT.setClientData(this);
                    try {
                        sent.acquire();
                    } catch (InterruptedException e) {
                        // The interrupt from stopWriteThread ends the thread here while it waits
                        // for the previous write.
                        return;
                    }
                    boolean result = requestOUT.queue(ByteBuffer.wrap(data), data.length);
                    // No completion will come for a request that was not queued, so the permit is
                    // returned here or later writes would block forever.
                    if (!result) {
                        sent.release();
                    }
                    Log.e("1111","发送数据："+ Utils.byte2Hex(data)+"成功与否="+result);
                }

            }
        }

        void stopWriteThread() {
            this.working.set(false);
            // The interrupt wakes a thread blocked in acquire, which would otherwise not see the
            // cleared flag.
            interrupt();
        }
    }
}
