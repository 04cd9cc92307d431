/*
 * The README's start command (`mvn -B -o test -Dtest=StartApp`): with the backend stand-in
 * running, Robolectric creates the app's Application and launches its launcher activity (a
 * first run, empty storage); it prints the screen reached (activity and visible texts) and
 * writes a PNG of it to target/start-screen.png.
 */
package start;

import android.app.Activity;

import backend.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void start() throws Exception {
        AppRun run = new AppRun();
        Activity screen = run.start();
        String png = System.getProperty("start.png", "target/start-screen.png");
        AppRun.writePng(screen, png);
        System.out.println("Screen reached: " + screen.getClass().getName());
        System.out.println("Visible texts: " + AppRun.visibleTexts(screen));
        System.out.println("Picture: " + png);
    }
}
