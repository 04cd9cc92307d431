/*
 * Combines the stored array of data flows into one flow. collect() hands the collector, the
 * continuation and the flows to FlowCombine.combine, together with an ArrayFactory and a
 * DebtsContentRecompose that are both built for the current kind. The kind is fixed at
 * construction, and a single switch branch turns it into the selector numbers those two helpers
 * receive. collect() follows the Kotlin suspend-function convention: it returns the
 * COROUTINE_SUSPENDED marker when combine suspends and Unit in every other case.
 */
package app.ui.compose;

import app.flow.DataFlow;
import app.flow.FlowCollector;
import app.flow.combine.FlowCombine;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Instances never change after construction, so every collect() on the same instance takes the
 * same branch with the same array.
 */
public final class CombinedFlow implements DataFlow {
    /**
     * The constructor stores the caller's array itself, without a copy, so later changes to its
     * elements show up in the next collect(). The same array goes both to ArrayFactory and as
     * combine's trailing argument.
     */
    public final DataFlow[] flows;
    /**
     * Only values 0 to 11 have a branch of their own; 12, negatives and anything larger all fall
     * to the default branch.
     */
    public final int kind;

    /**
     * Flows come first and kind second; neither argument is checked here.
     */
    public CombinedFlow(DataFlow[] dataFlowArr, int i) {
        this.kind = i;
        this.flows = dataFlowArr;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                DataFlow[] dataFlowArr = this.flows;
                // Branch 0 gives ArrayFactory the selector 0 and DebtsContentRecompose the pair
                // (3, 0); the leading 3 is the same in every branch.
                Object combine = FlowCombine.combine(flowCollector, continuation, new ArrayFactory(dataFlowArr, 0), new DebtsContentRecompose(3, 0, null), dataFlowArr);
                // Returning the suspension marker unchanged lets the caller suspend and later be
                // resumed through the continuation. Any other result means combining finished, so
                // Unit is returned in its place.
                return combine == CoroutineSingletons.COROUTINE_SUSPENDED ? combine : Unit.INSTANCE;
            case 1:
                DataFlow[] dataFlowArr2 = this.flows;
                Object combine2 = FlowCombine.combine(flowCollector, continuation, new ArrayFactory(dataFlowArr2, 1), new DebtsContentRecompose(3, 1, null), dataFlowArr2);
                return combine2 == CoroutineSingletons.COROUTINE_SUSPENDED ? combine2 : Unit.INSTANCE;
            case 2:
                DataFlow[] dataFlowArr3 = this.flows;
                Object combine3 = FlowCombine.combine(flowCollector, continuation, new ArrayFactory(dataFlowArr3, 2), new DebtsContentRecompose(3, 2, null), dataFlowArr3);
                return combine3 == CoroutineSingletons.COROUTINE_SUSPENDED ? combine3 : Unit.INSTANCE;
            case 3:
                DataFlow[] dataFlowArr4 = this.flows;
                Object combine4 = FlowCombine.combine(flowCollector, continuation, new ArrayFactory(dataFlowArr4, 3), new DebtsContentRecompose(3, 3, null), dataFlowArr4);
                return combine4 == CoroutineSingletons.COROUTINE_SUSPENDED ? combine4 : Unit.INSTANCE;
            case 4:
                DataFlow[] dataFlowArr5 = this.flows;
                Object combine5 = FlowCombine.combine(flowCollector, continuation, new ArrayFactory(dataFlowArr5, 4), new DebtsContentRecompose(3, 4, null), dataFlowArr5);
                return combine5 == CoroutineSingletons.COROUTINE_SUSPENDED ? combine5 : Unit.INSTANCE;
            case 5:
                DataFlow[] dataFlowArr6 = this.flows;
                Object combine6 = FlowCombine.combine(flowCollector, continuation, new ArrayFactory(dataFlowArr6, 5), new DebtsContentRecompose(3, 5, null), dataFlowArr6);
                return combine6 == CoroutineSingletons.COROUTINE_SUSPENDED ? combine6 : Unit.INSTANCE;
            case 6:
                DataFlow[] dataFlowArr7 = this.flows;
                Object combine7 = FlowCombine.combine(flowCollector, continuation, new ArrayFactory(dataFlowArr7, 6), new DebtsContentRecompose(3, 6, null), dataFlowArr7);
                return combine7 == CoroutineSingletons.COROUTINE_SUSPENDED ? combine7 : Unit.INSTANCE;
            case 7:
                DataFlow[] dataFlowArr8 = this.flows;
                // From kind 7 on, the ArrayFactory selector no longer equals the kind. Here it is
                // 8, and later branches pass 9, 10, 11, 14 and 16, while DebtsContentRecompose
                // still receives the kind itself (7 here).
                Object combine8 = FlowCombine.combine(flowCollector, continuation, new ArrayFactory(dataFlowArr8, 8), new DebtsContentRecompose(3, 7, null), dataFlowArr8);
                return combine8 == CoroutineSingletons.COROUTINE_SUSPENDED ? combine8 : Unit.INSTANCE;
            case 8:
                DataFlow[] dataFlowArr9 = this.flows;
                Object combine9 = FlowCombine.combine(flowCollector, continuation, new ArrayFactory(dataFlowArr9, 9), new DebtsContentRecompose(3, 8, null), dataFlowArr9);
                return combine9 == CoroutineSingletons.COROUTINE_SUSPENDED ? combine9 : Unit.INSTANCE;
            case 9:
                DataFlow[] dataFlowArr10 = this.flows;
                Object combine10 = FlowCombine.combine(flowCollector, continuation, new ArrayFactory(dataFlowArr10, 10), new DebtsContentRecompose(3, 9, null), dataFlowArr10);
                return combine10 == CoroutineSingletons.COROUTINE_SUSPENDED ? combine10 : Unit.INSTANCE;
            case 10:
                DataFlow[] dataFlowArr11 = this.flows;
                Object combine11 = FlowCombine.combine(flowCollector, continuation, new ArrayFactory(dataFlowArr11, 11), new DebtsContentRecompose(3, 10, null), dataFlowArr11);
                return combine11 == CoroutineSingletons.COROUTINE_SUSPENDED ? combine11 : Unit.INSTANCE;
            case 11:
                DataFlow[] dataFlowArr12 = this.flows;
                Object combine12 = FlowCombine.combine(flowCollector, continuation, new ArrayFactory(dataFlowArr12, 14), new DebtsContentRecompose(3, 11, null), dataFlowArr12);
                return combine12 == CoroutineSingletons.COROUTINE_SUSPENDED ? combine12 : Unit.INSTANCE;

            // Reached for kind 12 and for any value outside 0 to 11. For example, kind 40 also
            // runs with ArrayFactory selector 16 and DebtsContentRecompose (3, 12).
            default:
                DataFlow[] dataFlowArr13 = this.flows;
                Object combine13 = FlowCombine.combine(flowCollector, continuation, new ArrayFactory(dataFlowArr13, 16), new DebtsContentRecompose(3, 12, null), dataFlowArr13);
                return combine13 == CoroutineSingletons.COROUTINE_SUSPENDED ? combine13 : Unit.INSTANCE;
        }
    }
}
