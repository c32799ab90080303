/*
 * Drives the app's start under Robolectric. It builds the activity named by the package's launch
 * intent and waits on the main looper until that activity starts another one. It then builds the
 * next activity, lays out its RecyclerView and prints the title and date text of each bound row.
 * Nothing is asserted, so the printed output is the result.
 */
package com.talvofen.g4k.hd4k;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start in its host: runs the manifest's launcher activity until the post list shows,
 * then prints each row (title, date). Run by ./start against the content server; the default
 * test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class JombangLauncher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(activityOf(launch), launch).setup();

        // peek leaves the started intent in the queue, so the next line can take it.
        MainLooperWait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(activityOf(next), next).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());

        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // Without an explicit measure and layout no rows are attached and getChildCount would be
        // zero. The 720 by 4000 pixel box leaves room for many rows at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println(((TextView) row.findViewById(R.id.title)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.date)).getText());
        }
    }

    private static Class<? extends Activity> activityOf(Intent intent) throws ClassNotFoundException {
        // Expects an explicit intent. A null component throws NullPointerException, and a class
        // that is not an Activity throws ClassCastException.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }
}
