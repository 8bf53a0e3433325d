package com.jaltatia.android.vantage.basic.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.Preference;
import android.preference.TwoStatePreference;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * What a person sees and does on the device: it opens the manifest's launcher activity, follows
 * the activities the app starts, finds views by their id names (in a dialog shown over the
 * activity first), lets the main looper and the app's background work run, and tells the visible
 * texts with their view ids.
 */
public class Screen {

    private Activity mActivity;
    private Intent mOutsideIntent;

    /** Opens the launcher activity that the manifest names, as the device's home screen does. */
    public static Screen launch() {
        Application app = RuntimeEnvironment.getApplication();
        Screen screen = new Screen();
        screen.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        screen.settle(1000);
        return screen;
    }

    /** Opens an activity of the app for the intent, as the system does when it is started. */
    public Screen open(Intent intent) {
        try {
            mActivity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /** The activity on the screen now. */
    public Activity activity() {
        return mActivity;
    }

    /** The last intent the app started for an activity outside it, or null. */
    public Intent outsideIntent() {
        return mOutsideIntent;
    }

    /** The dialog shown over the activity now, or null. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * The view with this id name on the screen now, in a dialog shown over the activity first;
     * ID@N names the N-th (from 0) of the shown views with that id, in the order the screen's
     * text lists them (e.g. the rows of a list), ID@-1 the last (such as a call screen's, shown
     * over the contacts list).
     */
    public View find(String id) {
        List<View> roots = windows();
        int at = id.indexOf('@');
        int resId = mActivity.getResources().getIdentifier(at < 0 ? id : id.substring(0, at), "id",
                mActivity.getPackageName());
        View view = null;
        if (at >= 0) {
            List<View> found = new ArrayList<>();
            for (View root : roots) {
                shown(root, resId, found);
            }
            int index = Integer.parseInt(id.substring(at + 1));
            index = index < 0 ? found.size() + index : index;
            view = index >= 0 && index < found.size() ? found.get(index) : null;
        } else {
            for (int i = roots.size() - 1; i >= 0 && view == null && resId != 0; i--) {
                view = roots.get(i).findViewById(resId);
            }
        }
        if (view == null) {
            throw new IllegalArgumentException("No view " + id + " on " + mActivity.getClass().getSimpleName());
        }
        return view;
    }

    /** The activity's window, then those of the dialogs shown over it. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        roots.add(mActivity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        return roots;
    }

    private static void shown(View view, int resId, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == resId) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), resId, found);
            }
        }
    }

    /** Types the text into the view with this id name. */
    public Screen type(String id, String text) {
        ((TextView) find(id)).setText(text);
        return settle(1000);
    }

    /** Clicks the view with the id name viewId in the row at this position of the RecyclerView listId. */
    public Screen click(String listId, int position, String viewId) {
        View row = row((RecyclerView) find(listId), position);
        row.findViewById(mActivity.getResources().getIdentifier(viewId, "id", mActivity.getPackageName())).performClick();
        return settle(1000);
    }

    /** The row at this adapter position, scrolled into view and laid out. */
    private static View row(RecyclerView recycler, int position) {
        recycler.scrollToPosition(position);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(recycler.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(recycler.getHeight(), View.MeasureSpec.EXACTLY));
        recycler.layout(recycler.getLeft(), recycler.getTop(), recycler.getRight(), recycler.getBottom());
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the view with this id name. */
    public Screen click(String id) {
        find(id).performClick();
        return settle(1000);
    }

    /**
     * Chooses the row at this position of the list with this id name; POSITION/ID clicks the view
     * with that id in a RecyclerView's row.
     */
    public Screen choose(String id, String position) {
        if (position.contains("/")) {
            return click(id, Integer.parseInt(position.replaceFirst("/.*", "")), position.replaceFirst(".*/", ""));
        }
        return choose(id, Integer.parseInt(position));
    }

    /** The view itself if it takes clicks, else its first descendant that does, or null. */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Chooses the row at this position of the list (or RecyclerView, scrolled to it: its first view
     * that takes clicks; a spinner's item, as its drop-down picks it) with this id name.
     */
    public Screen choose(String id, int position) {
        View view = find(id);
        if (view instanceof RecyclerView) {
            View row = row((RecyclerView) view, position);
            (clickable(row) != null ? clickable(row) : row).performClick();
            return settle(1000);
        }
        if (view instanceof AbsSpinner) {
            ((AbsSpinner) view).setSelection(position);
            return settle(1000);
        }
        AdapterView<?> list = (AdapterView<?>) view;
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        return settle(1000);
    }

    /**
     * The web page on the screen is sent on to this address (a server's redirect): the web view's
     * client may take it over, as a WebView asks it to; else the web view loads it.
     */
    public Screen redirect(String url) {
        WebView webView = webView(mActivity.getWindow().getDecorView());
        if (webView == null) {
            throw new IllegalArgumentException("No web page on " + mActivity.getClass().getSimpleName());
        }
        Uri uri = Uri.parse(url);
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return uri; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        if (!shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request)) {
            webView.loadUrl(url);
        }
        return settle(1000);
    }

    /**
     * The web view on the screen now (in a shown container; it is itself hidden until its page
     * has loaded), or null.
     */
    public WebView webView() {
        return webView(mActivity.getWindow().getDecorView());
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the main looper for this long (its clock moves on with it) and lets background work
     * finish, following the activities the app starts.
     */
    public Screen settle(long millis) {
        Application app = RuntimeEnvironment.getApplication();
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                open(next);
            } else if (next != null) {
                mOutsideIntent = next;
            }
        }
        return this;
    }

    /** The notifications the app has posted, in their order. */
    public List<Notification> notifications() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .getAllNotifications();
    }

    /** The texts of a notification: those of its own view, else its title and text. */
    public String text(Notification notification) {
        StringBuilder out = new StringBuilder();
        if (notification.contentView != null) {
            text(notification.contentView.apply(RuntimeEnvironment.getApplication(), null), true, out);
        } else {
            out.append(notification.extras.getCharSequence(Notification.EXTRA_TITLE)).append(": ")
                    .append(notification.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
        }
        return out.toString();
    }

    /** Taps the view with this id name in the notification at this place of {@link #notifications()}. */
    public Screen tapNotification(int index, String id) {
        View view = notifications().get(index).contentView.apply(RuntimeEnvironment.getApplication(), null);
        view.findViewById(mActivity.getResources().getIdentifier(id, "id", mActivity.getPackageName())).performClick();
        return settle(1000);
    }

    /**
     * The visible texts of the screen now, one a line as "id: text", with " [off]" when disabled
     * (or inside a disabled view), the image of each view with an id as "id: [image name]", an
     * image of a list row (a state icon) as "id: [its description]", and the address of a web
     * page shown.
     */
    public String text() {
        StringBuilder out = new StringBuilder();
        List<View> roots = windows();
        for (View root : roots) {
            if (root != roots.get(0)) {
                out.append("-- dialog:\n");
            }
            text(root, true, out);
        }
        return out.toString();
    }

    /** The visible text of the view with this id name, or null when it is not shown. */
    public String text(String id) {
        View view = find(id);
        return view.isShown() && view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    private static void text(View view, boolean enabled, StringBuilder out) {
        if (view instanceof WebView && view.getVisibility() != View.GONE) {
            // Hidden by the app until its page has loaded, which nothing serves here.
            out.append("web page: ").append(shadowOf((WebView) view).getLastLoadedUrl() != null
                    || shadowOf((WebView) view).getLastLoadDataWithBaseURL() == null
                    ? shadowOf((WebView) view).getLastLoadedUrl()
                    : shadowOf((WebView) view).getLastLoadDataWithBaseURL().data).append('\n');
            return;
        }
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        enabled = enabled && view.isEnabled();
        // The app's ids, and the platform's (android:ID) that its lists and dialogs use.
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                ? view.getResources().getResourceEntryName(view.getId())
                : view.getId() > 0 && (view.getId() >>> 24) == 0x01
                ? "android:" + view.getResources().getResourceEntryName(view.getId()) : "-";
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append(id).append(": ").append(shown).append(enabled ? "" : " [off]").append('\n');
            }
        } else if (view instanceof ImageView && !"-".equals(id) && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() > 0) {
            out.append(id).append(": [").append(view.getResources().getResourceEntryName(
                    shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId())).append("]\n");
        } else if (view instanceof ImageView && view.getContentDescription() != null
                && view.getContentDescription().length() > 0 && view.getParent().getParent() instanceof RecyclerView) {
            out.append(id).append(": [").append(view.getContentDescription()).append("]\n");
        } else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                out.append(id).append('[').append(i).append("]: ").append(item)
                        .append(item instanceof TwoStatePreference && ((TwoStatePreference) item).isChecked() ? " [checked]" : "")
                        .append(item instanceof Preference && !((Preference) item).isEnabled() ? " [off]" : "").append('\n');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text(((ViewGroup) view).getChildAt(i), enabled, out);
            }
        }
    }
}
