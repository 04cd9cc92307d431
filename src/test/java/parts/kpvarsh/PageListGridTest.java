/*
 * Builds the two menu adapters by hand on a bare FragmentActivity, fills their item lists
 * directly, and checks what their span-size lookups and bound view holders return. No network or
 * profile is involved. The activity hosts the adapters and gives the parent layout its context.
 */
package parts.kpvarsh;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.astro.handlers.ActionItem;
import app.astro.handlers.HeaderItem;
import app.astro.handlers.HomeAdapter;
import app.astro.handlers.HomeSpanSizeLookup;
import app.astro.handlers.ItemViewHolder;
import app.astro.handlers.ShortcutItem;
import app.astro.ui.GridSpanSizeLookup;
import app.astro.ui.MenuAdapter;
import app.astro.ui.MenuHeaderItem;
import app.astro.ui.MenuItemViewHolder;
import app.astro.ui.MenuScreenItem;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The page list dialogs of the KP screen (HomeAdapter) and the varshphal screen (MenuAdapter):
 * section titles and actions take a whole row of the three-column grid, pages and screens one cell;
 * the screens after the page section are drawn as white text on their tile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PageListGridTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets a new activity.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void kpListSpansTitlesAndActionsOverTheRowAndMarksScreenTiles() {
        // A raw list is used because it mixes header, shortcut and action items.
        ArrayList items = new ArrayList<>();
        items.add(new HeaderItem("KP System"));
        for (int i = 0; i < 8; i++) {
            // Pages fill positions 1 to 8 with indexes 0 to 7. The class-carrying shortcut below
            // is the screen tile at position 9, and the action is at position 10.
            items.add(new ShortcutItem(null, "Page " + i, i));
        }
        items.add(new ShortcutItem(null, "Varshphal", FragmentActivity.class));
        ActionItem ask = new ActionItem();
        ask.title = "Ask";
        items.add(ask);
        HomeAdapter adapter = new HomeAdapter();
        adapter.activity = activity;
        adapter.items = items;
        HomeSpanSizeLookup spans = new HomeSpanSizeLookup(adapter);

        // The header at 0 and the action at 10 take all three columns, and a page at 1 takes one.
        assertEquals(3, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));
        assertEquals(3, spans.getSpanSize(10));
        FrameLayout parent = new FrameLayout(activity);
        // View type 1 serves both page and screen rows, so one holder can be rebound from one kind
        // to the other.
        ItemViewHolder page = (ItemViewHolder) adapter.createViewHolder(parent, 1);
        adapter.bindViewHolder(page, 1);
        assertEquals("Page 0", page.title.getText().toString());
        ItemViewHolder screen = (ItemViewHolder) adapter.createViewHolder(parent, 1);
        adapter.bindViewHolder(screen, 9);
        // Position 9 is the screen tile after the page section, drawn in white.
        assertEquals(Color.WHITE, screen.title.getCurrentTextColor());
        // Scrolled back up, the screen tile's holder is reused for a page and loses the tile look.
        adapter.bindViewHolder(screen, 2);
        // After rebinding to position 2 (Page 1), the holder must show the same text colour as a
        // plain page.
        assertEquals(page.title.getCurrentTextColor(), screen.title.getCurrentTextColor());
    }

    @Test
    public void varshphalListDoesTheSame() {
        // One header at position 0 and one screen at position 1.
        ArrayList items = new ArrayList<>();
        items.add(new MenuHeaderItem("Varshphal"));
        items.add(new MenuScreenItem(null, "Details", 0));
        MenuAdapter adapter = new MenuAdapter();
        adapter.activity = activity;
        adapter.items = items;
        GridSpanSizeLookup spans = new GridSpanSizeLookup(adapter);

        assertEquals(3, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));
        // createViewHolder and bindViewHolder are RecyclerView.Adapter's public methods that call
        // the adapter's create and bind methods, so no RecyclerView is needed.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 1);
        adapter.bindViewHolder(holder, 1);
        assertEquals("Details", ((MenuItemViewHolder) holder).titleView.getText().toString());
    }
}
