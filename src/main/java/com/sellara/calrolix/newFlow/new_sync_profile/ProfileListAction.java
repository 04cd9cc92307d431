/*
 * Zero-argument callback whose two fields change type with kind. For kind 0, first is a listener
 * and second a state, passed to multipleDeleteClick. For any other kind, first is a Function1 and
 * second a SortOption, passed to selectOption.
 */
package com.sellara.calrolix.newFlow.new_sync_profile;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProfileListAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ProfileListAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ProfileItemKt$ProfileListScreen$2$1$1.multipleDeleteClick((ProfileInteractionListener) this.first, (MutableState) this.second);
            default:
                return SortOptionDialogKt$SortDialogContent$1.selectOption((Function1) this.first, (SortOption) this.second);
        }
    }
}
