/*
 * Rebuilds objects from a Parcel for 29 numbered kinds plus a fallback, with the kind fixed when
 * the creator is made. Kinds 0x00 to 0x14 read a tagged layout. ParcelReader gives the position
 * where the object ends, and a loop reads one header int per field. It picks the field by the
 * header's low 16 bits, passes the header to the matching ParcelReader call and skips tags it does
 * not know, then hands the collected values to the target constructor. Kinds 0x15 onward read a
 * fixed sequence of plain Parcel calls or pass the parcel to a type's own constructor. newArray
 * switches on the same kind, so each array's element type matches what createFromParcel builds.
 */
package app.parcel11

import android.accounts.Account
import android.app.PendingIntent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.dispatch2.ParcelReader
import app.parcel10.ContextInfo
import app.parcel10.Payload
import app.parcel10.SessionInfo
import app.state.parcel.ParcelableSessionState
import app.stripe.ui.AccountState
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.ClearTokenRequest
import com.google.android.gms.auth.api.identity.RevokeAccessRequest
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.firebase.perf.metrics.Trace
import parcel.creators2.Bundle2
import time.Timestamp
import contact.Address
import contact.Contact2
import credentials.Credentials
import identity.AccountRequest
import identity.AccessResponse
import identity.CredentialRequest
import identity.IdRequest
import identity.IntentHolder
import identity.IntentResult
import identity.NameInfo
import identity.OptionsFlag
import identity.PendingHolder
import identity.ProfileInfo
import identity.ResultHolder
import identity.SignInRequest
import identity.StatusInfo
import identity.TokenPayload
import identity.TokenResponse
import payload.ParcelPayload
import session.EmptyState
import session.UserFlags
import session.UserSession
import holder.ValueHolder
import state.DefaultState
import state.NoneState
import form.CardFormState

// One creator for many parcelable types; kind selects which type is built.
class ParcelCreator(val kind: Int): Parcelable.Creator<Any> {

    //region createFromParcel
    override fun createFromParcel(input: Parcel): Any {
        // Every branch returns directly and shares no state with the others. Because kind never
        // changes after construction, one creator instance always builds the same type. Any kind
        // outside 0x00 to 0x1C, negative values included, reaches the last branch.
        when (kind) {
            0x00 -> {
                // beginObjectHeader returns the position where this object's fields end. The loop
                // below keeps reading fields while the parcel position is below that value.
                val headerLimit = ParcelReader.beginObjectHeader(input)
                // Fields whose tags never appear keep these defaults, so an object with no fields
                // yields ConsentData with four nulls and false.
                var fieldA: String? = null
                var fieldB: String? = null
                var fieldC: String? = null
                var fieldD: String? = null
                var fieldE = false
                // Each pass must consume one whole field, header and value, for the position to
                // advance toward headerLimit. A pass that consumed nothing would repeat forever.
                while (input.dataPosition() < headerLimit) {
                    // The header int is read once here and handed to whichever ParcelReader call
                    // handles the field.
                    val fieldHeader = input.readInt()
                    // Int.toChar keeps only the low 16 bits, so a header of 0x00040002 gives tag
                    // 0x0002. The high bits play no part in choosing the field; they only reach
                    // the reader through fieldHeader.
                    val fieldTag = fieldHeader.toChar()
                    when {
                        // Tags are compared as Char values, so each literal is converted with
                        // toChar to match fieldTag.
                        fieldTag == 0x0001.toChar() -> {
                            fieldA = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0002.toChar() -> {
                            fieldB = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0003.toChar() -> {
                            fieldC = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0004.toChar() -> {
                            fieldD = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0005.toChar() -> {
                            // Tag 5 is the only boolean in this layout, and it goes into the third
                            // constructor slot, not the fifth.
                            fieldE = ParcelReader.readBoolean(fieldHeader, input)
                        }
                        else -> ParcelReader.skipUnknownField(fieldHeader, input)
                    }
                }
                // Called after the loop with the same end position from beginObjectHeader, pairing
                // the two calls around every tagged object.
                ParcelReader.finishObjectHeader(headerLimit, input)
                // Argument order is not tag order: it runs tags 1, 2, 5, 3, 4. For example, tag 1
                // = "a", tag 3 = "c" and tag 5 = true give ConsentData("a", null, true, "c",
                // null).
                return ConsentData(fieldA, fieldB, fieldE, fieldC, fieldD)
            }

            // Only tag 1, a string, is kept. Every other tag is skipped, so a parcel holding only
            // unknown tags still yields TextHolder(null).
            0x01 -> {
                val headerLimit = ParcelReader.beginObjectHeader(input)
                var fieldA: String? = null
                while (input.dataPosition() < headerLimit) {
                    val fieldHeader = input.readInt()
                    val fieldTag = fieldHeader.toChar()
                    when {
                        fieldTag == 0x0001.toChar() -> {
                            fieldA = ParcelReader.readString(fieldHeader, input)
                        }
                        else -> ParcelReader.skipUnknownField(fieldHeader, input)
                    }
                }
                ParcelReader.finishObjectHeader(headerLimit, input)
                return TextHolder(fieldA)
            }

            // Ten tags, 0x0001 to 0x000A, map one to one and in order onto the
            // AuthorizationRequest constructor.
            0x02 -> {
                val headerLimit = ParcelReader.beginObjectHeader(input)
                // The Scope list stays null, not empty, when tag 1 is absent.
                var fieldA: MutableList<Scope?>? = null
                var localUrl: String? = null
                var refreshToken: Boolean = false
                var doConsent: Boolean = false
                var email: Account? = null
                var requestId: String? = null
                var preferredHost: String? = null
                var modeSwitch: Boolean = false
                var autoSelect: Bundle? = null
                var silentSelect: Boolean = false
                while (input.dataPosition() < headerLimit) {
                    val fieldHeader = input.readInt()
                    val fieldTag = fieldHeader.toChar()
                    when {
                        fieldTag == 0x0001.toChar() -> {
                            // The list and parcelable readers take (input, header, creator), the
                            // reverse of the (header, input) order used by readString, readBoolean
                            // and the other value readers.
                            fieldA = ParcelReader.readTypedList(input, fieldHeader, Scope.CREATOR)
                        }
                        fieldTag == 0x0002.toChar() -> {
                            localUrl = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0003.toChar() -> {
                            refreshToken = ParcelReader.readBoolean(fieldHeader, input)
                        }
                        fieldTag == 0x0004.toChar() -> {
                            doConsent = ParcelReader.readBoolean(fieldHeader, input)
                        }
                        fieldTag == 0x0005.toChar() -> {
                            // A nested parcelable is rebuilt through the CREATOR passed in, here
                            // Account's, so this creator never needs to know that type's layout.
                            email = ParcelReader.readParcelable(
                                input,
                                fieldHeader,
                                Account.CREATOR
                            )
                        }
                        fieldTag == 0x0006.toChar() -> {
                            requestId = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0007.toChar() -> {
                            preferredHost = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0008.toChar() -> {
                            modeSwitch = ParcelReader.readBoolean(fieldHeader, input)
                        }
                        fieldTag == 0x0009.toChar() -> {
                            // Tag 9 is read as a platform Bundle. Kind 0x13 instead reads its
                            // bundle-like field through Bundle2.CREATOR.
                            autoSelect = ParcelReader.readBundle(fieldHeader, input)
                        }
                        fieldTag == 0x000A.toChar() -> {
                            silentSelect = ParcelReader.readBoolean(fieldHeader, input)
                        }
                        else -> ParcelReader.skipUnknownField(fieldHeader, input)
                    }
                }
                ParcelReader.finishObjectHeader(headerLimit, input)
                // Arguments follow tag order 1 to 10 exactly, and booleans whose tags were absent
                // stay false.
                return AuthorizationRequest(
                    fieldA,
                    localUrl,
                    refreshToken,
                    doConsent,
                    email,
                    requestId,
                    preferredHost,
                    modeSwitch,
                    autoSelect,
                    silentSelect
                )
            }

            // Six tags in order: three strings, a string list, then a nested GoogleSignInAccount
            // and a nested PendingIntent.
            0x03 -> {
                val headerLimit = ParcelReader.beginObjectHeader(input)
                var fieldA: String? = null
                var fieldB: String? = null
                var fieldC: String? = null
                var fieldD: MutableList<String?>? = null
                var fieldE: GoogleSignInAccount? = null
                var fieldF: PendingIntent? = null
                while (input.dataPosition() < headerLimit) {
                    val fieldHeader = input.readInt()
                    val fieldTag = fieldHeader.toChar()
                    when {
                        fieldTag == 0x0001.toChar() -> {
                            fieldA = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0002.toChar() -> {
                            fieldB = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0003.toChar() -> {
                            fieldC = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0004.toChar() -> {
                            // readStringList is called only when tag 4 appears, so the fourth
                            // constructor argument is null when it does not.
                            fieldD = ParcelReader.readStringList(fieldHeader, input)
                        }
                        fieldTag == 0x0005.toChar() -> {
                            fieldE = ParcelReader.readParcelable(
                                input,
                                fieldHeader,
                                GoogleSignInAccount.CREATOR
                            )
                        }
                        fieldTag == 0x0006.toChar() -> {
                            fieldF = ParcelReader.readParcelable(
                                input,
                                fieldHeader,
                                PendingIntent.CREATOR
                            )
                        }
                        else -> ParcelReader.skipUnknownField(fieldHeader, input)
                    }
                }
                ParcelReader.finishObjectHeader(headerLimit, input)
                // The six values are passed in tag order 1 to 6.
                return SignInRequest(fieldA, fieldB, fieldC, fieldD, fieldE, fieldF)
            }

            // Eight tags mix plain values with nested OptionsFlag, CredentialRequest, TokenPayload
            // and StatusInfo objects. Those types also have their own branches here, at kinds
            // 0x0D, 0x0A, 0x0C and 0x0B.
            0x04 -> {
                val headerLimit = ParcelReader.beginObjectHeader(input)
                var fieldA: OptionsFlag? = null
                var fieldB: CredentialRequest? = null
                var fieldC: String? = null
                var fieldD = false
                // The int defaults to 0 when tag 5 is absent, so AccessResponse cannot tell a
                // missing value from an explicit 0.
                var fieldE = 0
                var fieldF: TokenPayload? = null
                var fieldG: StatusInfo? = null
                var fieldH = false
                while (input.dataPosition() < headerLimit) {
                    val fieldHeader = input.readInt()
                    val fieldTag = fieldHeader.toChar()
                    when {
                        fieldTag == 0x0001.toChar() -> {
                            fieldA = ParcelReader.readParcelable(
                                input,
                                fieldHeader,
                                OptionsFlag.CREATOR
                            )
                        }
                        fieldTag == 0x0002.toChar() -> {
                            fieldB = ParcelReader.readParcelable(
                                input,
                                fieldHeader,
                                CredentialRequest.CREATOR
                            )
                        }
                        fieldTag == 0x0003.toChar() -> {
                            fieldC = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0004.toChar() -> {
                            fieldD = ParcelReader.readBoolean(fieldHeader, input)
                        }
                        fieldTag == 0x0005.toChar() -> {
                            fieldE = ParcelReader.readIntField(fieldHeader, input)
                        }
                        fieldTag == 0x0006.toChar() -> {
                            fieldF = ParcelReader.readParcelable(
                                input,
                                fieldHeader,
                                TokenPayload.CREATOR
                            )
                        }
                        fieldTag == 0x0007.toChar() -> {
                            fieldG = ParcelReader.readParcelable(
                                input,
                                fieldHeader,
                                StatusInfo.CREATOR
                            )
                        }
                        fieldTag == 0x0008.toChar() -> {
                            fieldH = ParcelReader.readBoolean(fieldHeader, input)
                        }
                        else -> ParcelReader.skipUnknownField(fieldHeader, input)
                    }
                }
                ParcelReader.finishObjectHeader(headerLimit, input)
                // Arguments follow tag order 1 to 8.
                return AccessResponse(
                    fieldA,
                    fieldB,
                    fieldC,
                    fieldD,
                    fieldE,
                    fieldF,
                    fieldG,
                    fieldH
                )
            }

            // Wraps one PendingIntent from tag 1. Kinds 0x10 and 0x12 read the same one-field
            // layout but build PendingHolder and IntentResult.
            0x05 -> {
                val headerLimit = ParcelReader.beginObjectHeader(input)
                var fieldA: PendingIntent? = null
                while (input.dataPosition() < headerLimit) {
                    val fieldHeader = input.readInt()
                    val fieldTag = fieldHeader.toChar()
                    when {
                        fieldTag == 0x0001.toChar() -> {
                            fieldA = ParcelReader.readParcelable(
                                input,
                                fieldHeader,
                                PendingIntent.CREATOR
                            )
                        }
                        else -> ParcelReader.skipUnknownField(fieldHeader, input)
                    }
                }
                ParcelReader.finishObjectHeader(headerLimit, input)
                return IntentHolder(fieldA)
            }

            // A string at tag 1 and a boolean at tag 2. Kinds 0x09 and 0x0A read lists of this
            // type through TokenResponse.CREATOR.
            0x06 -> {
                val headerLimit = ParcelReader.beginObjectHeader(input)
                var fieldA: String? = null
                var fieldB = false
                while (input.dataPosition() < headerLimit) {
                    val fieldHeader = input.readInt()
                    val fieldTag = fieldHeader.toChar()
                    when {
                        fieldTag == 0x0001.toChar() -> {
                            fieldA = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0002.toChar() -> {
                            fieldB = ParcelReader.readBoolean(fieldHeader, input)
                        }
                        else -> ParcelReader.skipUnknownField(fieldHeader, input)
                    }
                }
                ParcelReader.finishObjectHeader(headerLimit, input)
                return TokenResponse(fieldA, fieldB)
            }

            // Two strings, tags 1 and 2, passed in that order to ClearTokenRequest. Either one is
            // null if its tag is absent.
            0x07 -> {
                val headerLimit = ParcelReader.beginObjectHeader(input)
                var fieldA: String? = null
                var fieldB: String? = null
                while (input.dataPosition() < headerLimit) {
                    val fieldHeader = input.readInt()
                    val fieldTag = fieldHeader.toChar()
                    when {
                        fieldTag == 0x0001.toChar() -> {
                            fieldA = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0002.toChar() -> {
                            fieldB = ParcelReader.readString(fieldHeader, input)
                        }
                        else -> ParcelReader.skipUnknownField(fieldHeader, input)
                    }
                }
                ParcelReader.finishObjectHeader(headerLimit, input)
                return ClearTokenRequest(fieldA, fieldB)
            }

            // One int at tag 1. A parcel without it yields IdRequest(0).
            0x08 -> {
                val headerLimit = ParcelReader.beginObjectHeader(input)
                var fieldA = 0
                while (input.dataPosition() < headerLimit) {
                    val fieldHeader = input.readInt()
                    val fieldTag = fieldHeader.toChar()
                    when {
                        fieldTag == 0x0001.toChar() -> {
                            fieldA = ParcelReader.readIntField(fieldHeader, input)
                        }
                        else -> ParcelReader.skipUnknownField(fieldHeader, input)
                    }
                }
                ParcelReader.finishObjectHeader(headerLimit, input)
                return IdRequest(fieldA)
            }

            // Seven tags hold four strings, a boolean, an int and a TokenResponse list, and all of
            // them are passed to AccountRequest in tag order.
            0x09 -> {
                val headerLimit = ParcelReader.beginObjectHeader(input)
                var fieldA: String? = null
                var fieldB: String? = null
                var fieldC: String? = null
                var fieldD: String? = null
                var fieldE = false
                var fieldF = 0
                var fieldG: MutableList<TokenResponse?>? = null
                while (input.dataPosition() < headerLimit) {
                    val fieldHeader = input.readInt()
                    val fieldTag = fieldHeader.toChar()
                    when {
                        fieldTag == 0x0001.toChar() -> {
                            fieldA = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0002.toChar() -> {
                            fieldB = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0003.toChar() -> {
                            fieldC = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0004.toChar() -> {
                            fieldD = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0005.toChar() -> {
                            fieldE = ParcelReader.readBoolean(fieldHeader, input)
                        }
                        fieldTag == 0x0006.toChar() -> {
                            fieldF = ParcelReader.readIntField(fieldHeader, input)
                        }
                        fieldTag == 0x0007.toChar() -> {
                            // Tag 7's elements are rebuilt through TokenResponse.CREATOR, the same
                            // type kind 0x06 builds on its own.
                            fieldG = ParcelReader.readTypedList(input, fieldHeader, TokenResponse.CREATOR)
                        }
                        else -> ParcelReader.skipUnknownField(fieldHeader, input)
                    }
                }
                ParcelReader.finishObjectHeader(headerLimit, input)
                return AccountRequest(fieldA, fieldB, fieldC, fieldD, fieldE, fieldF, fieldG)
            }

            // Eight tags for CredentialRequest, the type that kind 0x04 nests at its tag 2.
            // Constructor order again matches tag order.
            0x0A -> {
                val headerLimit = ParcelReader.beginObjectHeader(input)
                var fieldA = false
                var fieldB: String? = null
                var fieldC: String? = null
                var fieldD = false
                var fieldE: String? = null
                var fieldF: MutableList<String?>? = null
                var fieldG = false
                var fieldH: MutableList<TokenResponse?>? = null
                while (input.dataPosition() < headerLimit) {
                    val fieldHeader = input.readInt()
                    val fieldTag = fieldHeader.toChar()
                    when {
                        fieldTag == 0x0001.toChar() -> {
                            fieldA = ParcelReader.readBoolean(fieldHeader, input)
                        }
                        fieldTag == 0x0002.toChar() -> {
                            fieldB = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0003.toChar() -> {
                            fieldC = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0004.toChar() -> {
                            fieldD = ParcelReader.readBoolean(fieldHeader, input)
                        }
                        fieldTag == 0x0005.toChar() -> {
                            fieldE = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0006.toChar() -> {
                            // Tag 6 is a string list that stays null, not empty, when absent.
                            fieldF = ParcelReader.readStringList(fieldHeader, input)
                        }
                        fieldTag == 0x0007.toChar() -> {
                            fieldG = ParcelReader.readBoolean(fieldHeader, input)
                        }
                        fieldTag == 0x0008.toChar() -> {
                            // The TokenResponse list sits at tag 8 here, one tag later than in
                            // kind 0x09.
                            fieldH = ParcelReader.readTypedList(input, fieldHeader, TokenResponse.CREATOR)
                        }
                        else -> ParcelReader.skipUnknownField(fieldHeader, input)
                    }
                }
                ParcelReader.finishObjectHeader(headerLimit, input)
                return CredentialRequest(fieldA, fieldB, fieldC, fieldD, fieldE, fieldF, fieldG, fieldH)
            }

            // A boolean then a string, passed to StatusInfo in tag order.
            0x0B -> {
                val headerLimit = ParcelReader.beginObjectHeader(input)
                var fieldA = false
                var fieldB: String? = null
                while (input.dataPosition() < headerLimit) {
                    val fieldHeader = input.readInt()
                    val fieldTag = fieldHeader.toChar()
                    when {
                        fieldTag == 0x0001.toChar() -> {
                            fieldA = ParcelReader.readBoolean(fieldHeader, input)
                        }
                        fieldTag == 0x0002.toChar() -> {
                            fieldB = ParcelReader.readString(fieldHeader, input)
                        }
                        else -> ParcelReader.skipUnknownField(fieldHeader, input)
                    }
                }
                ParcelReader.finishObjectHeader(headerLimit, input)
                return StatusInfo(fieldA, fieldB)
            }

            // A boolean at tag 1, a byte array at tag 2 and a string at tag 3.
            0x0C -> {
                val headerLimit = ParcelReader.beginObjectHeader(input)
                var fieldA = false
                var fieldB: ByteArray? = null
                var fieldC: String? = null
                while (input.dataPosition() < headerLimit) {
                    val fieldHeader = input.readInt()
                    val fieldTag = fieldHeader.toChar()
                    when {
                        fieldTag == 0x0001.toChar() -> {
                            fieldA = ParcelReader.readBoolean(fieldHeader, input)
                        }
                        fieldTag == 0x0002.toChar() -> {
                            // The byte array stays null when tag 2 is absent, not an empty array.
                            fieldB = ParcelReader.readByteArray(fieldHeader, input)
                        }
                        fieldTag == 0x0003.toChar() -> {
                            fieldC = ParcelReader.readString(fieldHeader, input)
                        }
                        else -> ParcelReader.skipUnknownField(fieldHeader, input)
                    }
                }
                ParcelReader.finishObjectHeader(headerLimit, input)
                // The constructor takes the fields in reverse tag order: the tag 3 string first,
                // the tag 2 bytes second, the tag 1 boolean last. For example, tag 1 = true and
                // tag 3 = "x" give TokenPayload("x", null, true).
                return TokenPayload(fieldC, fieldB, fieldA)
            }

            // A single boolean at tag 1. A parcel with no fields yields OptionsFlag(false).
            0x0D -> {
                val headerLimit = ParcelReader.beginObjectHeader(input)
                var fieldA = false
                while (input.dataPosition() < headerLimit) {
                    val fieldHeader = input.readInt()
                    val fieldTag = fieldHeader.toChar()
                    when {
                        fieldTag == 0x0001.toChar() -> {
                            fieldA = ParcelReader.readBoolean(fieldHeader, input)
                        }
                        else -> ParcelReader.skipUnknownField(fieldHeader, input)
                    }
                }
                ParcelReader.finishObjectHeader(headerLimit, input)
                return OptionsFlag(fieldA)
            }

            // A Scope list, an Account and a string at tags 1 to 3, in the same order as the
            // RevokeAccessRequest arguments.
            0x0E -> {
                val headerLimit = ParcelReader.beginObjectHeader(input)
                var fieldA: MutableList<Scope?>? = null
                var fieldB: Account? = null
                var fieldC: String? = null
                while (input.dataPosition() < headerLimit) {
                    val fieldHeader = input.readInt()
                    val fieldTag = fieldHeader.toChar()
                    when {
                        fieldTag == 0x0001.toChar() -> {
                            fieldA = ParcelReader.readTypedList(input, fieldHeader, Scope.CREATOR)
                        }
                        fieldTag == 0x0002.toChar() -> {
                            fieldB = ParcelReader.readParcelable(
                                input,
                                fieldHeader,
                                Account.CREATOR
                            )
                        }
                        fieldTag == 0x0003.toChar() -> {
                            fieldC = ParcelReader.readString(fieldHeader, input)
                        }
                        else -> ParcelReader.skipUnknownField(fieldHeader, input)
                    }
                }
                ParcelReader.finishObjectHeader(headerLimit, input)
                return RevokeAccessRequest(fieldA, fieldB, fieldC)
            }

            // Six tags: a PendingIntent, two strings, a string list, another string and an int,
            // all passed in tag order.
            0x0F -> {
                val headerLimit = ParcelReader.beginObjectHeader(input)
                var fieldA: PendingIntent? = null
                var fieldB: String? = null
                var fieldC: String? = null
                var fieldD: MutableList<String?>? = null
                var fieldE: String? = null
                var fieldF = 0
                while (input.dataPosition() < headerLimit) {
                    val fieldHeader = input.readInt()
                    val fieldTag = fieldHeader.toChar()
                    when {
                        fieldTag == 0x0001.toChar() -> {
                            fieldA = ParcelReader.readParcelable(
                                input,
                                fieldHeader,
                                PendingIntent.CREATOR
                            )
                        }
                        fieldTag == 0x0002.toChar() -> {
                            fieldB = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0003.toChar() -> {
                            fieldC = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0004.toChar() -> {
                            fieldD = ParcelReader.readStringList(fieldHeader, input)
                        }
                        fieldTag == 0x0005.toChar() -> {
                            fieldE = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0006.toChar() -> {
                            fieldF = ParcelReader.readIntField(fieldHeader, input)
                        }
                        else -> ParcelReader.skipUnknownField(fieldHeader, input)
                    }
                }
                ParcelReader.finishObjectHeader(headerLimit, input)
                return SaveAccountLinkingTokenRequest(fieldA, fieldB, fieldC, fieldD, fieldE, fieldF)
            }

            // Same one-PendingIntent layout as kind 0x05, but the result is a PendingHolder.
            0x10 -> {
                val headerLimit = ParcelReader.beginObjectHeader(input)
                var fieldA: PendingIntent? = null
                while (input.dataPosition() < headerLimit) {
                    val fieldHeader = input.readInt()
                    val fieldTag = fieldHeader.toChar()
                    when {
                        fieldTag == 0x0001.toChar() -> {
                            fieldA = ParcelReader.readParcelable(
                                input,
                                fieldHeader,
                                PendingIntent.CREATOR
                            )
                        }
                        else -> ParcelReader.skipUnknownField(fieldHeader, input)
                    }
                }
                ParcelReader.finishObjectHeader(headerLimit, input)
                return PendingHolder(fieldA)
            }

            // Tag 1 is a nested NameInfo, a type this creator also builds at kind 0x14. The tag 3
            // int defaults to 0.
            0x11 -> {
                val headerLimit = ParcelReader.beginObjectHeader(input)
                var fieldA: NameInfo? = null
                var fieldB: String? = null
                var fieldC = 0
                while (input.dataPosition() < headerLimit) {
                    val fieldHeader = input.readInt()
                    val fieldTag = fieldHeader.toChar()
                    when {
                        fieldTag == 0x0001.toChar() -> {
                            fieldA = ParcelReader.readParcelable(input, fieldHeader, NameInfo.CREATOR)
                        }
                        fieldTag == 0x0002.toChar() -> {
                            fieldB = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0003.toChar() -> {
                            fieldC = ParcelReader.readIntField(fieldHeader, input)
                        }
                        else -> ParcelReader.skipUnknownField(fieldHeader, input)
                    }
                }
                ParcelReader.finishObjectHeader(headerLimit, input)
                return ResultHolder(fieldA, fieldB, fieldC)
            }

            // Same one-PendingIntent layout again, returned as IntentResult.
            0x12 -> {
                val headerLimit = ParcelReader.beginObjectHeader(input)
                var fieldA: PendingIntent? = null
                while (input.dataPosition() < headerLimit) {
                    val fieldHeader = input.readInt()
                    val fieldTag = fieldHeader.toChar()
                    when {
                        fieldTag == 0x0001.toChar() -> {
                            fieldA = ParcelReader.readParcelable(
                                input,
                                fieldHeader,
                                PendingIntent.CREATOR
                            )
                        }
                        else -> ParcelReader.skipUnknownField(fieldHeader, input)
                    }
                }
                ParcelReader.finishObjectHeader(headerLimit, input)
                return IntentResult(fieldA)
            }

            // Nine tags: strings at 1 to 4 and 6 to 8, a Uri at 5 and a Bundle2 at 9.
            0x13 -> {
                val headerLimit = ParcelReader.beginObjectHeader(input)
                var fieldA: String? = null
                var fieldB: String? = null
                var fieldC: String? = null
                var fieldD: String? = null
                var fieldE: Uri? = null
                var fieldF: String? = null
                var fieldG: String? = null
                var fieldH: String? = null
                var fieldI: Bundle2? = null
                while (input.dataPosition() < headerLimit) {
                    val fieldHeader = input.readInt()
                    val fieldTag = fieldHeader.toChar()
                    when {
                        fieldTag == 0x0001.toChar() -> {
                            fieldA = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0002.toChar() -> {
                            fieldB = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0003.toChar() -> {
                            fieldC = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0004.toChar() -> {
                            fieldD = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0005.toChar() -> {
                            // The Uri is rebuilt with Uri.CREATOR and stays null when tag 5 is
                            // absent.
                            fieldE = ParcelReader.readParcelable(input, fieldHeader, Uri.CREATOR)
                        }
                        fieldTag == 0x0006.toChar() -> {
                            fieldF = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0007.toChar() -> {
                            fieldG = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0008.toChar() -> {
                            fieldH = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0009.toChar() -> {
                            // Tag 9 goes through Bundle2.CREATOR rather than readBundle, so the
                            // result is a Bundle2, not an android.os.Bundle.
                            fieldI = ParcelReader.readParcelable(
                                input,
                                fieldHeader,
                                Bundle2.CREATOR
                            )
                        }
                        else -> ParcelReader.skipUnknownField(fieldHeader, input)
                    }
                }
                ParcelReader.finishObjectHeader(headerLimit, input)
                // All nine values are passed in tag order.
                return ProfileInfo(fieldA, fieldB, fieldC, fieldD, fieldE, fieldF, fieldG, fieldH, fieldI)
            }

            // Two strings in tag order. This is the layout that kind 0x11 reads nested at its tag
            // 1.
            0x14 -> {
                val headerLimit = ParcelReader.beginObjectHeader(input)
                var fieldA: String? = null
                var fieldB: String? = null
                while (input.dataPosition() < headerLimit) {
                    val fieldHeader = input.readInt()
                    val fieldTag = fieldHeader.toChar()
                    when {
                        fieldTag == 0x0001.toChar() -> {
                            fieldA = ParcelReader.readString(fieldHeader, input)
                        }
                        fieldTag == 0x0002.toChar() -> {
                            fieldB = ParcelReader.readString(fieldHeader, input)
                        }
                        else -> ParcelReader.skipUnknownField(fieldHeader, input)
                    }
                }
                ParcelReader.finishObjectHeader(headerLimit, input)
                return NameInfo(fieldA, fieldB)
            }

            // From here on no field tags or end positions are used. ParcelPayload reads the parcel
            // through its own constructor, which decides how much it consumes.
            0x15 -> {
                return ParcelPayload(input)
            }

            // Trace is handed the parcel together with false as its second argument, and its
            // constructor does the reading.
            0x16 -> {
                return Trace(input, false)
            }

            // Plain sequential reads with no tags and no end marker. Arguments are evaluated top
            // to bottom, so they must match the order the values were written. Moving or inserting
            // one read shifts every read after it.
            0x17 -> {
                // readParcelable uses UserSession's class loader and casts to a nullable type, so
                // null entries pass through. Any nonzero int becomes true. The nullable int has a
                // presence int first: 0 gives null and reads nothing more, otherwise the next int
                // is the value, so 1 then 42 gives 42. Timestamp is read inline through its
                // CREATOR, with no null marker.
                return UserSession(
                    input.readString(),
                    input.readParcelable<Parcelable>(UserSession::class.java.classLoader) as CardFormState?,
                    input.readInt() != 0,
                    Timestamp.CREATOR.createFromParcel(input),
                    input.readString(),
                    if (input.readInt() == 0) null else input.readInt(),
                    input.readParcelable<Parcelable>(UserSession::class.java.classLoader) as Credentials?
                )
            }

            // Consumes one int and ignores its value, then returns EmptyState itself instead of a
            // new instance, so every result of this kind is the same object.
            0x18 -> {
                input.readInt()
                return EmptyState
            }

            // A nullable Credentials read with UserFlags' class loader, then an int where any
            // nonzero value means true.
            0x19 -> {
                return UserFlags(
                    input.readParcelable<Parcelable>(UserFlags::class.java.classLoader) as Credentials?,
                    input.readInt() != 0
                )
            }

            // Seven reads in fixed order. Address, Contact2, ContextInfo and SessionInfo are read
            // inline by their creators with no null marker; the session state goes through
            // readParcelable and may be null. The Payload from readSerializable is cast to a
            // non-null Payload, so a null or a different type there throws during the cast.
            0x1A -> {
                return AccountState(
                    Address.CREATOR.createFromParcel(input),
                    Contact2.CREATOR.createFromParcel(input),
                    input.readParcelable<Parcelable>(AccountState::class.java.classLoader) as ParcelableSessionState?,
                    ContextInfo.CREATOR.createFromParcel(input),
                    input.readSerializable() as Payload,
                    input.readInt(),
                    SessionInfo.CREATOR.createFromParcel(input)
                )
            }

            // ValueHolder's constructor reads its own part of the parcel first. Only after that is
            // the value read with readValue, which carries its own type marker, and cast to Int?,
            // so a stored null is accepted.
            0x1B -> {
                val fieldA = ValueHolder(input)
                fieldA.value = input.readValue(ValueHolder::class.java.classLoader) as Int?
                return fieldA
            }

            0x1C -> {
                // Like kind 0x18: one int is consumed and ignored, and the NoneState object itself
                // is returned.
                input.readInt()
                return NoneState
            }

            else -> {
                // Any other kind also consumes one int and returns DefaultState rather than
                // throwing, so a wrong kind value still yields an object.
                input.readInt()
                return DefaultState
            }
        }
    }
    //endregion

    //region newArray
    override fun newArray(size: Int): Array<Any?> {
        // Each kind makes an array of nulls of the requested size, with the element type
        // createFromParcel builds for that kind, and size 0 gives an empty array. The cast to
        // Array<Any?> succeeds because JVM arrays are covariant. The element type stays the
        // specific class, so storing an object of another type would throw ArrayStoreException.
        @Suppress("UNCHECKED_CAST")
        return when (kind) {
            0x00 -> arrayOfNulls<ConsentData>(size)
            0x01 -> arrayOfNulls<TextHolder>(size)
            0x02 -> arrayOfNulls<AuthorizationRequest>(size)
            0x03 -> arrayOfNulls<SignInRequest>(size)
            0x04 -> arrayOfNulls<AccessResponse>(size)
            0x05 -> arrayOfNulls<IntentHolder>(size)
            0x06 -> arrayOfNulls<TokenResponse>(size)
            0x07 -> arrayOfNulls<ClearTokenRequest>(size)
            0x08 -> arrayOfNulls<IdRequest>(size)
            0x09 -> arrayOfNulls<AccountRequest>(size)
            0x0A -> arrayOfNulls<CredentialRequest>(size)
            0x0B -> arrayOfNulls<StatusInfo>(size)
            0x0C -> arrayOfNulls<TokenPayload>(size)
            0x0D -> arrayOfNulls<OptionsFlag>(size)
            0x0E -> arrayOfNulls<RevokeAccessRequest>(size)
            0x0F -> arrayOfNulls<SaveAccountLinkingTokenRequest>(size)
            0x10 -> arrayOfNulls<PendingHolder>(size)
            0x11 -> arrayOfNulls<ResultHolder>(size)
            0x12 -> arrayOfNulls<IntentResult>(size)
            0x13 -> arrayOfNulls<ProfileInfo>(size)
            0x14 -> arrayOfNulls<NameInfo>(size)
            0x15 -> arrayOfNulls<ParcelPayload>(size)
            0x16 -> arrayOfNulls<Trace>(size)
            0x17 -> arrayOfNulls<UserSession>(size)
            // The single-object kinds still get arrays typed to their own object type, even though
            // every element would be the same instance.
            0x18 -> arrayOfNulls<EmptyState>(size)
            0x19 -> arrayOfNulls<UserFlags>(size)
            0x1A -> arrayOfNulls<AccountState>(size)
            0x1B -> arrayOfNulls<ValueHolder>(size)
            // Unknown kinds get DefaultState arrays, matching the else branch of createFromParcel.
            0x1C -> arrayOfNulls<NoneState>(size)
            else -> arrayOfNulls<DefaultState>(size)
        } as Array<Any?>
    }
    //endregion

}
