package com.fenlerix.huakede.stub;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The start command's runner: starts the app on the stand-in phone, then does the steps given in
 * -Dphone.do (separated by ';'), printing the screen and any toast after each.
 * Steps: type ID TEXT | tap ID | tapText TEXT | link ID | back | wait SECONDS, and for the stand-in
 * thermometer: plug | allow | deny | reading VALUE | unplug; and pick FILE, the picture the gallery
 * screen hands back (its own gallery is empty here).
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneRun {
    @Test
    public void run() {
        Phone phone = new Phone();
        phone.start();
        print(phone, "start");
        phone.settle(3500);
        print(phone, "wait 3.5");
        for (String step : System.getProperty("phone.do", "").split(";")) {
            String[] words = step.trim().split(" ", 3);
            switch (words[0]) {
                case "type":
                    phone.type(words[1], words.length > 2 ? words[2] : "");
                    break;
                case "tap":
                    phone.tap(words[1]);
                    break;
                case "tapText":
                    phone.tapText(step.trim().substring(8));
                    break;
                case "link":
                    phone.tapLink(words[1]);
                    break;
                case "back":
                    phone.back();
                    break;
                case "plug":
                    phone.thermometer.attach();
                    break;
                case "allow":
                case "deny":
                    phone.thermometer.answerPermission(words[0].equals("allow"));
                    break;
                case "reading":
                    phone.thermometer.setValue(words[1]);
                    continue;
                case "unplug":
                    phone.thermometer.detach();
                    break;
                case "pick":
                    LocalMedia media = new LocalMedia();
                    media.setCutPath(words[1]);
                    PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
                    phone.top().finish();
                    break;
                case "wait":
                    phone.settle((long) (Double.parseDouble(words[1]) * 1000));
                    break;
                default:
                    continue;
            }
            phone.settle();
            print(phone, step.trim());
        }
    }

    private void print(Phone phone, String step) {
        String toast = phone.toast();
        System.out.println("== " + step + (toast == null ? "" : "  (toast: " + toast + ")") + "\n" + phone.screen());
    }
}
