package formatting

/** Pads a date or time part to two digits for the profile rows: 7 gives "07", 12 gives "12". */
object TwoDigitFormatter {
    fun format(value: Int): String = String.format("%02d", value)
}
