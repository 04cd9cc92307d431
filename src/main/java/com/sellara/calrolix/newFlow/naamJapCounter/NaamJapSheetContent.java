package com.sellara.calrolix.newFlow.naamJapCounter;

import androidx.compose.foundation.lazy.LazyListScope;

import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapInfoEntity;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Both kinds use the same list, callback and entity. Only the helper differs: kind 0 builds the
 * chant selection sheet and any other kind calls addJaapItems.
 */
public final class NaamJapSheetContent implements Function1 {
    public final int kind;
    public final List list;
    public final Function1 function;
    public final JaapInfoEntity entity;

    public NaamJapSheetContent(List list, Function1 function1, JaapInfoEntity jaapInfoEntity, int i) {
        this.kind = i;
        this.list = list;
        this.function = function1;
        this.entity = jaapInfoEntity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return NaamJapKt$ChantSelectionSheet$1.addChantItems(this.list, this.function, this.entity, (LazyListScope) obj);
            default:
                return NaamJapKt.addJaapItems(this.list, this.function, this.entity, (LazyListScope) obj);
        }
    }
}
