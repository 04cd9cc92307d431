/*
 * Resource built with a null first value and the given message.
 */
package app.chatflow

class  FetchFailureState(message: String) : Resource(null,message)
