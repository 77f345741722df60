package com.fenlerix.huakede.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlerix.huakede.stub.usb.Thermometer;
import com.fenlerix.huakede.usb.service.UsbHostService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone (Android's host part, which Robolectric leaves out): launches the app's
 * activities when they are started, stops the covered one and brings it back when the top one
 * finishes, runs the main looper while requests answer, and reads the screen and its toasts.
 */
public class Phone {
    public final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private CharSequence lastToast;
    private ShadowActivity.PermissionsRequest answered;
    /** The USB service Android runs when the app starts it, bindable before it is created. */
    private ServiceController<UsbHostService> usb;
    private boolean usbRunning;
    public final Thermometer thermometer = new Thermometer(app);

    public Phone() {
        // A new phone is a new process: no service runs yet.
        UsbHostService.SERVICE_CONNECTED = false;
        // Requests are made at once rather than on the io threads, so that a step waits for them.
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
        prepareService();
        // The voice clips play as media of 0.3 s.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(org.robolectric.shadows.util.DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(300, 0);
            }
        });
    }

    private void prepareService() {
        usb = Robolectric.buildService(UsbHostService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, UsbHostService.class), usb.get().onBind(null));
    }

    /** Starts the app from its launcher activity. */
    public Activity start() {
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Opens one of the app's screens, as another screen of it would. */
    public Activity open(Class<? extends Activity> cls) {
        return open(new Intent(app, cls));
    }

    private Activity open(Intent intent) {
        launch(intent);
        follow();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Lets time pass: runs the main looper in 100 ms steps while background requests answer. */
    public Phone settle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (View root : windows()) {
                frame(root);
            }
            follow();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        return this;
    }

    public Phone settle() {
        return settle(1500);
    }

    private void launch(Intent intent) {
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
            // Android's own screens; the phone answers the permission dialog in follow().
            if (intent.getData() != null) {
                System.out.println("-> " + intent.getAction() + " " + intent.getData());
            }
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                stack.remove(stack.size() - 1).pause().stop().destroy();
            }
        } else if (!stack.isEmpty() && !top().isFinishing()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Does what Android does after the app asked for it: starts activities, ends finished ones. */
    private void follow() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            launch(next);
        }
        boolean started = false;
        while (shadowOf(app).getNextStartedService() != null) {
            started = true;
        }
        if (started && !usbRunning) {
            usb.create();
            usbRunning = true;
        } else if (usbRunning && !UsbHostService.SERVICE_CONNECTED) {
            usbRunning = false;
            prepareService();
        }
        ShadowActivity.PermissionsRequest request = top() == null ? null : shadowOf(top()).getLastRequestedPermission();
        if (request != null && request != answered) {
            // The user allows what the app asks for.
            answered = request;
            shadowOf(app).grantPermissions(request.requestedPermissions);
            top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
        }
        boolean removed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                ActivityController<? extends Activity> controller = stack.remove(i);
                if (i == stack.size()) {
                    controller.pause();
                    removed = true;
                }
                controller.stop().destroy();
            }
        }
        if (removed && !stack.isEmpty()) {
            stack.get(stack.size() - 1).restart().resume();
        }
    }

    /** The top screen's window and the dialogs and pop-ups over it, the top one last. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        for (View root : ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews")) {
            boolean other = false;
            for (ActivityController<? extends Activity> controller : stack) {
                other |= controller.get() != top() && controller.get().getWindow().getDecorView() == root;
            }
            if (!other) {
                roots.add(root);
            }
        }
        return roots;
    }

    public View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no view " + idName + " on " + screen());
    }

    public String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    public Phone type(String idName, String text) {
        ((EditText) view(idName)).setText(text);
        return this;
    }

    public Phone tap(String idName) {
        view(idName).performClick();
        return settle();
    }

    /** Taps the shown view whose text is exactly the given one, such as a dialog's button. */
    public Phone tapText(String text) {
        List<View> found = new ArrayList<>();
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0 && found.isEmpty(); i--) {
            collect(roots.get(i), text, found);
        }
        if (found.isEmpty()) {
            throw new AssertionError("no " + text + " on " + screen());
        }
        View view = found.get(0);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        return settle();
    }

    /** What a drawn frame does for sliding views such as a drawer: moves them on. */
    private void frame(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                frame(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void collect(View view, String text, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** Taps the link in a text view's text. */
    public Phone tapLink(String idName) {
        TextView view = (TextView) view(idName);
        ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class)[0].onClick(view);
        return settle();
    }

    public Phone back() {
        Activity activity = top();
        if (activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        return settle();
    }

    /** The latest toast, or null when none showed since the last call. */
    public String toast() {
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast == null || toast == lastToast) {
            return null;
        }
        lastToast = toast;
        return toast.toString();
    }

    /** The top screen's name and the texts it shows, in the order they stand. */
    public String screen() {
        StringBuilder out = new StringBuilder(top() == null ? "(no screen)" : top().getClass().getSimpleName());
        for (View root : windows()) {
            texts(root, out);
        }
        return out.toString();
    }

    private void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String id = view.getId() > 0xffffff ? app.getResources().getResourceEntryName(view.getId()) : "";
            CharSequence text = textView.length() > 0 || textView.getHint() == null ? textView.getText() : "(" + textView.getHint() + ")";
            if (textView.length() > 0 && textView.getTransformationMethod() != null) {
                // What the field shows, e.g. a password's dots.
                text = textView.getTransformationMethod().getTransformation(text, textView);
            }
            if (text.length() > 0) {
                out.append("\n  ").append(id.isEmpty() ? "" : "[" + id + "] ").append(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
