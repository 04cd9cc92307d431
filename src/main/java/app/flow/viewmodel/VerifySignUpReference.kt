/*
 * A bound function reference whose call launches SignUpVerifyTask for its SignUpViewModel receiver
 * in that model's viewModelScope through CoroutineLauncher.launch. The receiver must be a
 * SignUpViewModel or the cast fails, and the call returns Unit whatever launch returns.
 */
package app.flow.viewmodel

import androidx.lifecycle.viewModelScope
import app.core.SignUpVerifyTask
import app.core.SignUpViewModel
import app.coroutines.CoroutineLauncher
import kotlin.jvm.internal.FunctionReferenceImpl

class VerifySignUpReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override operator fun invoke(): Any? {
        val receiver = this.receiver as SignUpViewModel
        CoroutineLauncher.launch(
            receiver.viewModelScope,
            null,
            null,
            SignUpVerifyTask(receiver, null, 2),
            3
        )
        return Unit
    }
}
