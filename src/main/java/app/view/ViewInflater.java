package app.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.support3.ProfileHelper;

/**
 * The adapters' and menus' shared helpers: inflate a row layout in its parent's context, and open
 * a screen, plainly or with the action that tells it where the user came from (AddProfileForm
 * opens the requested feature after saving; InternetConnectionLost returns to it).
 */
public final class ViewInflater {
    private ViewInflater() {
    }

    public static View inflate(View context, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(context.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static void launch(Context context, Class<?> screen) {
        context.startActivity(new Intent(context, screen));
    }

    public static void startActivity(Context context, Class<?> screen) {
        launch(context, screen);
    }

    public static void launchWithSource(Context context, Class<?> screen, String action) {
        context.startActivity(new Intent(context, screen).setAction(action));
    }

    public static void startActivityFrom(Context context, Class<?> screen, String action) {
        launchWithSource(context, screen, action);
    }

    public static void openPlain(Context context, Class<?> screen, String action) {
        launchWithSource(context, screen, action);
    }

    /** Counts the visit under counterKey, then opens the screen with the action. */
    public static void openAddProfileForm(String counterKey, Context context, Class<?> screen, String action) {
        ProfileHelper.incrementCounter(counterKey);
        launchWithSource(context, screen, action);
    }
}
