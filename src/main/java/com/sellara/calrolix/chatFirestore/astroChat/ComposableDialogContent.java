/*
 * A composable content lambda that stores a list, a text, a selection callback and an int. Variant
 * 0 renders the list screen's filter chip row, and any other variant renders the sort option
 * dialog content.
 */
package com.sellara.calrolix.chatFirestore.astroChat;

import androidx.compose.runtime.Composer;

import com.sellara.calrolix.newFlow.new_sync_profile.SortOptionDialogKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableDialogContent implements Function2 {
    public final int variant;
    public final List items;
    public final String text;
    public final Function1 callback;
    /**
     * Passed unchanged to both targets as the int argument just before the Composer.
     */
    public final int flags;

    /**
     * In this constructor flags comes fourth and the variant comes last, so the two int arguments
     * must not be swapped.
     */
    public ComposableDialogContent(List list, String str, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.items = list;
        this.text = str;
        this.callback = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        // The composable's second argument, unboxed from Integer before dispatch.
        int intValue = ((Integer) obj2).intValue();
        return i != 0 ? SortOptionDialogKt.sortDialogContentRestart(this.text, this.items, this.callback, this.flags, composer, intValue) : AstrologersListScreenKt.renderFilterChipRow(this.text, this.items, this.callback, this.flags, composer, intValue);
    }
}
