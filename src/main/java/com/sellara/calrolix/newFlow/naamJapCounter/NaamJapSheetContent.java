package com.sellara.calrolix.newFlow.naamJapCounter;

import androidx.compose.foundation.lazy.LazyListScope;

import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapInfoEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Both kinds use the same list, callback and entity: kind 0 fills the chant selection sheet's list
 * and any other kind the side sheet's, both with japListContent.
 */
public final class NaamJapSheetContent implements Function1 {
    public final int kind;
    public final List list;
    public final Function1 function;
    public final JaapInfoEntity entity;

    public NaamJapSheetContent(List list, Function1 function, JaapInfoEntity entity, int kind) {
        this.kind = kind;
        this.list = list;
        this.function = function;
        this.entity = entity;
    }

    @Override
    public final Object invoke(Object obj) {
        ChantSelectionSheetBodyKt.japListContent((LazyListScope) obj, this.list, this.function, this.entity);
        return Unit.INSTANCE;
    }
}
