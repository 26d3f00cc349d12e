/*
 * Launches MainActivity through AppHost and prints the view tree under android.R.id.content to
 * standard output, one line per view, with two more spaces of indent per level. Each line gives
 * the view's class and, where present, its resource entry name, text, content description, and
 * whether it is gone, invisible or disabled. It asserts nothing, so it fails only if launching or
 * printing throws.
 */
package com.lanlano.bioedu.belajarhuruf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, and prints what the main menu shows. Run it with
 * mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        MainActivity activity = new AppHost().launch(MainActivity.class);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // Views without an id get no id part, because getResourceEntryName would throw for NO_ID.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String description = view.getContentDescription() == null ? "" : " (" + view.getContentDescription() + ")";
        String state = (view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " gone" : " invisible")
                + (view.isEnabled() ? "" : " disabled");
        System.out.println(indent + view.getClass().getSimpleName() + id + text + description + state);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
