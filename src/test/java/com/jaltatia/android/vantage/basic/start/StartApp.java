package com.jaltatia.android.vantage.basic.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The app's start on the Robolectric host (no test): the manifest's application on the
 * {@link Device}, then its launcher activity; it prints what the screen shows (each visible
 * text with its view id) and follows the activities the app starts. Input for a run comes in the
 * system property start.steps, separated by ';': type:ID=TEXT, click:ID, choose:ID=POSITION
 * (a list row), wait:MILLISECONDS, back. README has the command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Device.class)
public class StartApp {

    private Activity mActivity;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        show(Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get());
        settle(1000);
        print("start");
        for (String step : System.getProperty("start.steps", "").split(";")) {
            if (!step.trim().isEmpty()) {
                run(step.trim());
                print(step.trim());
            }
        }
    }

    /** Carries out one input step on the screen shown now, then lets the app work. */
    private void run(String step) {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.substring(verb.length()).replaceFirst("^:", "");
        String id = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
        String value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : "";
        switch (verb) {
            case "type":
                ((TextView) find(id)).setText(value);
                break;
            case "click":
                find(id).performClick();
                break;
            case "choose":
                AdapterView<?> list = (AdapterView<?>) find(id);
                int position = Integer.parseInt(value);
                list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
                break;
            case "wait":
                settle(Long.parseLong(arg));
                return;
            case "back":
                mActivity.onBackPressed();
                break;
            default:
                throw new IllegalArgumentException("Unknown step: " + step);
        }
        settle(1000);
    }

    private View find(String id) {
        int resId = mActivity.getResources().getIdentifier(id, "id", mActivity.getPackageName());
        View view = resId == 0 ? null : mActivity.findViewById(resId);
        if (view == null) {
            throw new IllegalArgumentException("No view " + id + " on " + mActivity.getClass().getSimpleName());
        }
        return view;
    }

    /** Runs the main looper and lets background work finish, following started activities. */
    private void settle(long millis) throws RuntimeException {
        Application app = RuntimeEnvironment.getApplication();
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                try {
                    show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class), next).setup().get());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            } else if (next != null) {
                System.out.println("-- the app started outside activity: " + next);
            }
        }
    }

    private void show(Activity activity) {
        mActivity = activity;
    }

    private void print(String after) {
        System.out.println("== " + mActivity.getClass().getSimpleName() + " after " + after
                + (mActivity.isFinishing() ? " (finishing)" : ""));
        print(mActivity.getWindow().getDecorView(), "  ");
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(indent + (id.isEmpty() ? "-" : id) + ": " + shown
                        + (view.isEnabled() ? "" : " [off]"));
            }
        } else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                System.out.println(indent + id + "[" + i + "]: " + list.getAdapter().getItem(i));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
