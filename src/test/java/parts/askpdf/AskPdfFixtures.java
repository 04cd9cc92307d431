package parts.askpdf;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.order.OrderStatusDialog;

import com.sellara.calrolix.database.roomDatabase.ProductDatabase;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Waiting on the stand-in backend, and following the screens the way the app starts them. */
final class AskPdfFixtures {
    private AskPdfFixtures() {
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 240 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The activity the given one started last, built from that very intent. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + type.getSimpleName() + ", got " + next,
                next != null && type.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** PaymentGateway opens the Room product_db into a static field: closed, so the next test opens its own. */
    static void closeProductDatabase() {
        if (ProductDatabase.instance != null) {
            ProductDatabase.instance.close();
            ProductDatabase.instance = null;
        }
    }

    static OrderStatusDialog statusDialog(FragmentActivity activity) throws InterruptedException {
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("ORDER_STATUS") != null);
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("ORDER_STATUS");
        return (OrderStatusDialog) dialog;
    }
}
