/*
 * Declares a subclass of RangeBase that no outside code can instantiate.
 */
package kotlin.ranges

public class RangesKt : RangeBase {
    /**
     * The only constructor, so instances can be created only inside this class.
     */
    private constructor() : super()
}
