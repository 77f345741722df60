package com.fenlerix.huakede.usb.adb;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * An ADB message: a 24-byte little-endian header (command, arg0, arg1, data length, data checksum,
 * magic) followed by the data.
 */
public class AdbMessage {
    public static final int A_OPEN = 0x4e45504f;
    public static final int A_OKAY = 0x59414b4f;
    public static final int A_WRTE = 0x45545257;

    private final ByteBuffer mHeader = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
    private byte[] mData = new byte[0];

    /**
     * The string goes out with a terminating NUL, as ADB sends service names.
     */
    public void set(int command, int arg0, int arg1, String data) {
        set(command, arg0, arg1, (data + "\0").getBytes(StandardCharsets.UTF_8));
    }

    public void set(int command, int arg0, int arg1) {
        set(command, arg0, arg1, new byte[0]);
    }

    private void set(int command, int arg0, int arg1, byte[] data) {
        int checksum = 0;
        for (byte b : data) {
            checksum += b & 0xff;
        }
        mHeader.clear();
        mHeader.putInt(command).putInt(arg0).putInt(arg1).putInt(data.length).putInt(checksum)
                .putInt(command ^ 0xffffffff);
        mData = data;
    }

    public int getCommand() {
        return mHeader.getInt(0);
    }

    public int getArg0() {
        return mHeader.getInt(4);
    }

    public int getArg1() {
        return mHeader.getInt(8);
    }

    /**
     * The data as text, without a trailing NUL.
     */
    public String getDataString() {
        int length = mData.length;
        if (length > 0 && mData[length - 1] == 0) length--;
        return new String(mData, 0, length, StandardCharsets.UTF_8);
    }

    /**
     * Sends the header, then the data if there is any.
     */
    public boolean write(AdbDevice device) {
        return device.send(mHeader.array()) && (mData.length == 0 || device.send(mData));
    }

    /**
     * Reads the header, then its data, from the device; null if a transfer fails.
     */
    public static AdbMessage read(AdbDevice device) {
        AdbMessage msg = new AdbMessage();
        if (!device.receive(msg.mHeader.array())) return null;
        msg.mData = new byte[msg.mHeader.getInt(12)];
        if (msg.mData.length > 0 && !device.receive(msg.mData)) return null;
        return msg;
    }
}
