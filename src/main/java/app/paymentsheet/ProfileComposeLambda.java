/*
 * Holds the arguments of one of three composables so the call can be replayed with the same
 * values. The arguments go into generic fields, and invoke casts them back according to kind. Kind
 * 0 calls PanelComposables.panel, and kind 1 calls ProfileItemKt.invokeProfileListScreen. Any
 * other kind calls ColorSurfaceComposables.colorSurface.
 */
package app.paymentsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import com.sellara.calrolix.newFlow.new_sync_profile.ProfileInteractionListener;
import com.sellara.calrolix.newFlow.new_sync_profile.ProfileItemKt;
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import surfaces.ColorSurfaceComposables;

// Restart lambda shared by several composables; kind selects which one is recomposed.
public final class ProfileComposeLambda implements Function2 {
    public final int kind;
    /**
     * The types of first and second depend on kind. Kind 0 uses a String title and a Modifier,
     * kind 1 a ProfileSyncViewModel and a ProfileInteractionListener, and any other kind a Color
     * and a Function2 content.
     */
    public final Object first;
    public final Object second;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int changed;
    public final int defaults;

    /**
     * The caller passes kind, and first and second must already have the matching types. A
     * mismatch only shows up as a ClassCastException when invoke runs.
     */
    public ProfileComposeLambda(Object first, Object second, boolean firstFlag, boolean secondFlag, int changed, int defaults, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0:
                String title = (String) this.first;
                Modifier modifier = (Modifier) this.second;
                // Bit 0 is set on the stored flags before they pass through updateChangedFlags.
                // For example, changed 4 becomes 5.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PanelComposables.panel(title, modifier, this.firstFlag, this.secondFlag, composer, changedFlags, this.defaults);
                return Unit.INSTANCE;
            case 1:
                ProfileSyncViewModel profileSyncViewModel = (ProfileSyncViewModel) this.first;
                ProfileInteractionListener profileInteractionListener = (ProfileInteractionListener) this.second;
                // Kind 1 works differently from the other two. It passes the stored changed value
                // unmodified, adds the caller's flags argument as an int, and returns whatever the
                // callee returns instead of Unit.
                return ProfileItemKt.invokeProfileListScreen(profileSyncViewModel, profileInteractionListener, this.firstFlag, this.secondFlag, this.changed, this.defaults, composer, ((Integer) flagsArg).intValue());
            default:
                Color color = (Color) this.first;
                Function2 content = (Function2) this.second;
                int surfaceChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ColorSurfaceComposables.colorSurface(this.firstFlag, this.secondFlag, color, content, composer, surfaceChangedFlags, this.defaults);
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor fixes kind at 2, so invoke takes the default colorSurface branch. The Color
     * goes into first and the content lambda into second.
     */
    public ProfileComposeLambda(boolean firstFlag, boolean secondFlag, Color color, Function2 content, int changed, int defaults) {
        this.kind = 2;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.first = color;
        this.second = content;
        this.changed = changed;
        this.defaults = defaults;
    }
}
