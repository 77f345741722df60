/*
 * Opens a stream to a destination over an AdbDevice. It sends OPEN and blocks until handleMessage,
 * on another thread, records the peer's OKAY. After that, each incoming WRTE is logged and
 * answered with OKAY.
 */
package com.fenlerix.huakede.usb.adb;

/**
 * An open socket that can be used to send/receive packets.
 */
public class AdbSocket {
    private final int mId;
    private final AdbDevice mDevice;
    /**
     * Taken from arg0 of the OKAY and sent back as the remote id in replies.
     */
    private int mPeerId;
    private boolean mOkay;

    public AdbSocket(AdbDevice device, int id) {
        mDevice = device;
        mId = id;
    }

    public int getId() {
        return mId;
    }

    public boolean open(String dst) {
        AdbMessage msg = new AdbMessage();
        msg.set(AdbMessage.A_OPEN, mId, 0, dst);
        // If OPEN cannot be written, this returns at once without waiting.
        if (!msg.write(mDevice)) {
            return false;
        }
        // TODO: timeout
        synchronized(this) {
            try {
                // OKAY may have come before this wait, so it is waited for only until seen.
                while (!mOkay) {
                    this.wait();
                }
            } catch (InterruptedException e) {
                // An interrupted wait counts as a failed open.
                return false;
            }
        }
        return true;
    }

    public void handleMessage(AdbMessage msg) {
        switch(msg.getCommand()) {
            case AdbMessage.A_OKAY:
                mPeerId = msg.getArg0();
                synchronized (this) {
                    mOkay = true;
                    this.notify();
                }
                break;
            case AdbMessage.A_WRTE:
                mDevice.log(msg.getDataString());
                sendReady();
                break;
        }
    }

    private void sendReady() {
        AdbMessage msg = new AdbMessage();
        // The acknowledgement carries this socket's id and the peer id.
        msg.set(AdbMessage.A_OKAY, mId, mPeerId);
        msg.write(mDevice);
    }
}
