package com.fenlerix.huakede.usb;

import java.util.ArrayDeque;

/**
 * Outgoing data handed from write() to the write thread, in the order it was put.
 */
public class USBBuffer {
    private final ArrayDeque<byte[]> writeBuffer = new ArrayDeque<>();
    private int resets;

    public synchronized void putWriteBuffer(byte[] data) {
        writeBuffer.add(data);
        notifyAll();
    }

    /**
     * Waits until data is put; a reset (or an interrupt) ends the wait with an empty array.
     */
    public synchronized byte[] getWriteBuffer() {
        int reset = resets;
        while (writeBuffer.isEmpty() && reset == resets) {
            try {
                wait();
            } catch (InterruptedException e) {
                return new byte[0];
            }
        }
        return writeBuffer.isEmpty() ? new byte[0] : writeBuffer.poll();
    }

    public synchronized void resetWriteBuffer() {
        writeBuffer.clear();
        resets++;
        notifyAll();
    }
}
