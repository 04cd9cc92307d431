package app.ui.compose

// Reference to defaultAutofillEventReporter(), with its body inlined.
object AutofillReporterRef : () -> Function1<*, *> {
    /**
     * Each call returns a new DispatchFunction1 instance with kind 13.
     */
    override fun invoke(): Function1<*, *> = DispatchFunction1(13)
}
