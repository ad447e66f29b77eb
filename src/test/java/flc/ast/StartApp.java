/*
 * start finds the activity, taps the tab, drains the main looper and lays out the window before
 * print walks the view tree depth first. print puts selected views in brackets and skips each
 * hidden view along with all of its children.
 */
package flc.ast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): boots the launcher activity that the manifest names in Robolectric
 * and prints what its screen shows (texts, and the words of image buttons). -Dpage=N taps tab N first. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class name comes from the launch intent's component, and asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        int page = Integer.parseInt(System.getProperty("page", "1"));
        // The tab id is looked up by name, so page 2 resolves the id named tvTab2. A name that is
        // not defined gives id 0.
        View tab = activity.findViewById(activity.getResources().getIdentifier("tvTab" + page, "id", app.getPackageName()));
        tab.performClick();
        // Runs the work that the click posted to the main thread, so the chosen page is showing
        // before the tree is read.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("== " + launcher.getSimpleName() + ", page " + page + " ==");
        print(root);
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view that is not a TextView gives its content description instead, which is where an
        // image button's words come from.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        if (text != null && text.length() > 0) {
            System.out.println(view.isSelected() ? "[" + text + "]" : text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
