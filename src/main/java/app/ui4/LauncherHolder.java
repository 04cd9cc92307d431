/*
 * Wraps one ActivityResultLauncher, fixed at construction, so it can be passed around.
 */
package app.ui4;

public final class LauncherHolder {
    public final androidx.activity.result.ActivityResultLauncher launcher;

    public LauncherHolder(androidx.activity.result.ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }
}
