// Stand-in for the USB infrared thermometer (a device, not rebuilt): one interface with an
// interrupt IN (0x81) and OUT (0x01) endpoint; 0x15/0x17 answer one reading, 0x45/0x47 one each
// second until 0x00. Each reading is 8 ASCII bytes such as "TO+ 36.5".
package com.fenlerix.huakede.stub.usb;

import android.content.Context;
import android.hardware.usb.UsbEndpoint;

import com.fenlerix.huakede.usb.service.UsbHostService;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class Thermometer extends UsbStandIn {
    private volatile String value = "36.5";
    private volatile int lastCommand = -1;
    private Timer timer;

    public Thermometer(Context context) {
        super(context, "thermometer", 3, 0, 0, new UsbEndpoint(0x81, 3, 8, 10), new UsbEndpoint(0x01, 3, 8, 10));
    }

    /** The temperature the next readings carry, e.g. "36.5", "100.5" or "-5.2". */
    public void setValue(String value) {
        this.value = value;
    }

    /** The first byte of the last command received, -1 before any. */
    public int getLastCommand() {
        return lastCommand;
    }

    /** Plays the user's answer to the app's USB permission request, which Robolectric never gives. */
    public void answerPermission(boolean granted) {
        answerPermission(UsbHostService.ACTION_USB_PERMISSION, granted);
    }

    byte[] reading() {
        String v = value;
        boolean negative = v.startsWith("-");
        String abs = negative ? v.substring(1) : v;
        String text = "TO" + (negative ? "-" : "+") + (abs.length() < 5 ? " " : "") + abs;
        return Arrays.copyOf(text.getBytes(StandardCharsets.US_ASCII), 8);
    }

    @Override
    protected void receive(byte[] data) {
        lastCommand = data[0] & 0xff;
        if (lastCommand == 0x15 || lastCommand == 0x17) {
            send(reading());
        } else if (lastCommand == 0x45 || lastCommand == 0x47) {
            repeat(true);
        } else if (lastCommand == 0x00) {
            repeat(false);
        }
    }

    @Override
    protected void onClose() {
        repeat(false);
    }

    private synchronized void repeat(boolean on) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (on) {
            timer = new Timer("thermometer", true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    send(reading());
                }
            }, 0, 1000);
        }
    }
}
