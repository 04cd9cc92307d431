/*
 * Captures the arguments of a composable call so it can be run again as a (Composer, Integer)
 * function. kind chooses among seven targets: section elements, row elements, field controllers,
 * sections, icon buttons, a navigation host and a landing screen. Each constructor stores a fixed
 * kind, except the eight-argument one, which takes it from the caller. The generic fields first,
 * second and third change type with kind, and invoke casts them back before calling the target.
 * Most branches rebuild the changed flags from a stored int and drop the incoming one; the
 * icon-button branch forwards it.
 */
package app.ui.compose;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import java.util.Set;

import app.paymentsheet.NavigationHostContent;
import app.pdf.compose.PremiumPdfDetailsKt;
import app.render.FilterModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import text.ContentModel;

public final class ComposeSlotLambda implements Function2 {
    /**
     * The shown constructors set values 0 to 6; any value outside 0-5 reaches the landing-screen
     * branch.
     */
    public final int kind;
    /**
     * Usually the changed flags to replay. For kind 5 it is instead a plain argument of the render
     * call.
     */
    public final int firstInt;
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Modifier modifier;
    public final Object third;
    /**
     * Usually the default-parameter mask passed last to the target. For kind 5 it holds the
     * changed flags instead.
     */
    public final int secondInt;

    /**
     * Kind 5, the navigation host. Here the flags sit in secondInt, not firstInt.
     */
    public ComposeSlotLambda(int firstInt, String first, FilterModel second, boolean flag, Modifier modifier, Alignment third, int secondInt) {
        this.kind = 5;
        this.firstInt = firstInt;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.modifier = modifier;
        this.third = third;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                {
                    SectionElement element = (SectionElement) this.first;
                    Set hiddenFields = (Set) this.second;
                    BillingField billingField = (BillingField) this.third;
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    // Bit 0 is ORed in as Compose's force flag before the replay. The Integer
                    // passed to invoke only has to be non-null, since its value is dropped.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                    SectionElementUi.sectionElement(this.flag, element, hiddenFields, billingField, this.modifier, composer, updateChangedFlags, this.secondInt);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    RowElement element = (RowElement) this.first;
                    Set hiddenFields = (Set) this.second;
                    BillingField billingField = (BillingField) this.third;
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                    // Same flag handling as kind 0. The row call takes its arguments in the same
                    // order as the section-element call.
                    RowElementUi.rowElement(this.flag, element, hiddenFields, billingField, this.modifier, composer, updateChangedFlags, this.secondInt);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    FieldController fieldController = (FieldController) this.first;
                    Set hiddenFields = (Set) this.second;
                    BillingField billingField = (BillingField) this.third;
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                    // The field call takes modifier before the hidden-field set, unlike kinds 0
                    // and 1, where modifier comes after the billing field.
                    FieldControllerUi.fieldController(this.flag, fieldController, this.modifier, hiddenFields, billingField, composer, updateChangedFlags, this.secondInt);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ContentModel contentModel = (ContentModel) this.first;
                    ResultSource resultSource = (ResultSource) this.second;
                    Function2 content = (Function2) this.third;
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                    // In this branch third holds the content lambda, not a billing field.
                    SectionUi.section(contentModel, resultSource, this.modifier, this.flag, content, composer, updateChangedFlags, this.secondInt);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Function0 onClick = (Function0) this.first;
                    MutableInteractionSource interactionSource = (MutableInteractionSource) this.second;
                    Function2 content = (Function2) this.third;
                    Composer composer = (Composer) composerObject;
                    int intValue = (Integer) changedObject;
                    // Passes the caller's changed value through as-is and returns the icon-button
                    // call's own result. The stored firstInt and secondInt are forwarded without
                    // the force bit.
                    return IconButtonKt.a(onClick, this.modifier, this.flag, interactionSource, content, this.firstInt, this.secondInt, composer, intValue);
                }
            case 5:
                {
                    String str = (String) this.first;
                    FilterModel filterModel = (FilterModel) this.second;
                    Alignment alignment = (Alignment) this.third;
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    // Derives the flags from secondInt, because firstInt is used as the first
                    // argument of render. For secondInt = 6 the flags start from 6 | 1 = 7.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1);
                    NavigationHostContent.render(this.firstInt, str, filterModel, this.flag, this.modifier, alignment, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String str = (String) this.first;
                    Function0 function0 = (Function0) this.second;
                    Function1 function1 = (Function1) this.third;
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                    // Reached for kind 6 and any other unmatched value. This target takes modifier
                    // first.
                    PremiumPdfDetailsKt.LandingScreen(this.modifier, str, function0, function1, this.flag, composer, updateChangedFlags, this.secondInt);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Kind 3: a section, with its content lambda stored in third.
     */
    public ComposeSlotLambda(ContentModel contentModel, ResultSource resultSource, Modifier modifier, boolean flag, Function2 function2, int firstInt, int secondInt) {
        this.kind = 3;
        this.first = contentModel;
        this.second = resultSource;
        this.modifier = modifier;
        this.flag = flag;
        this.third = function2;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Kind 6: the landing screen, whose string, callback and one-argument function fill first,
     * second and third.
     */
    public ComposeSlotLambda(Modifier modifier, String str, Function0 function0, Function1 function1, boolean flag, int firstInt, int secondInt) {
        this.kind = 6;
        this.modifier = modifier;
        this.first = str;
        this.second = function0;
        this.third = function1;
        this.flag = flag;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Kind 4: an icon button. The interaction source goes in second and the content lambda in
     * third.
     */
    public ComposeSlotLambda(Function0 function0, Modifier modifier, boolean flag, MutableInteractionSource mutableInteractionSource, Function2 function2, int firstInt, int secondInt) {
        this.kind = 4;
        this.first = function0;
        this.modifier = modifier;
        this.flag = flag;
        this.second = mutableInteractionSource;
        this.third = function2;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Kind 2: a field controller, with its hidden-field set and billing field.
     */
    public ComposeSlotLambda(boolean flag, FieldController fieldController, Modifier modifier, Set set, BillingField billingField, int firstInt, int secondInt) {
        this.kind = 2;
        this.flag = flag;
        this.first = fieldController;
        this.modifier = modifier;
        this.second = set;
        this.third = billingField;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * kind must be 0 or 1 here, because invoke casts first to SectionElement for 0 and to
     * RowElement for 1.
     */
    public ComposeSlotLambda(boolean flag, Object element, Set set, BillingField billingField, Modifier modifier, int firstInt, int secondInt, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.first = element;
        this.second = set;
        this.third = billingField;
        this.modifier = modifier;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }
}
