/*
 * Argument exception where both constructors pass only the message on.
 */
package app.passive.challenge

class InvalidTokenException : IllegalArgumentException {

    constructor(msg: String) : super(msg)

    constructor(s: String, kind: Int) : super(s)
}
