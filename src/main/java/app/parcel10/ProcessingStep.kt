/*
 * Rebuilds objects of many different types from a Parcel, with one creator instance per type
 * chosen by the integer given to the constructor. Kinds 0 to 12 read fields positionally, so each
 * read must follow the writer's order exactly, and an optional value is preceded by an int flag
 * where zero means absent. Kinds 13 to 28 read a tagged layout through SourceSaverJsonValue. In
 * that layout a header gives the object's end position, each field carries an id, unknown ids are
 * skipped, and reading must stop exactly at the end. Any other kind falls to the last branch and
 * builds an Extra, and newArray follows the same kind mapping.
 */
package app.parcel10

import android.app.PendingIntent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.account.Account
import app.account.Code
import app.account.Credentials
import app.account.Extra
import app.account.Extras
import app.account.Identity
import app.account.Link
import app.account.Media
import app.account.Profile
import app.account.Receipt
import app.account.Record
import app.account.Token
import app.compose.node.UiHelpers
import app.contact.Address
import app.contact.ChallengeType
import app.contact.Company
import app.contact.Contact2
import app.contact.DocType
import app.contact.Document
import app.contact.Phone
import app.contact.Role
import app.contact.Tag
import app.errors.ParcelException
import app.reader.SourceSaverJsonValue
import app.signin.Badge
import app.signin.Detail
import app.signin.Results
import app.signin.Summary
import app.signin.Timing
import app.stripe.ui.AccountState
import com.google.android.gms.internal.firebase_auth_api.zzaiz
import com.google.android.gms.internal.firebase_auth_api.zzajb
import java.security.KeyPair
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap

/**
 * Shared [Parcelable.Creator] for several parcelable types; [kind] selects the type that is read.
 */
class ProcessingStep(val kind: Int) : Parcelable.Creator<Any> {
      /**
       * Dispatches on kind. Kotlin evaluates named arguments in the order they are written, so the
       * line order inside each constructor call is the order in which values are consumed from the
       * parcel. Moving, adding or removing a line shifts every later read, which misaligns the
       * rest of this object and anything read after it from the same parcel.
       */
      override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        // A nullable enum is written as an int flag followed by the constant's name. Flag 0 gives
        // null and reads no string; any other flag reads the name. With a nonzero flag, a null
        // name fails the !! check, and a name that is not a ChallengeType constant makes valueOf
        // throw IllegalArgumentException. The prompt is read in place with no flag, so it is never
        // null here.
        0 -> HeaderItemContent(
          scope = parcel.readString(),
          type = parcel.readInt().takeIf { it != 0 }?.let { ChallengeType.valueOf(parcel.readString()!!) },
          prompt = SessionInfo.CREATOR.createFromParcel(parcel)
        )

        // Reads exactly the same byte layout as kind 0 but produces a different type, so the
        // writers of both types must keep this shared field order.
        1 -> HouseSignificatorDialogListener(
          scope = parcel.readString(),
          type = parcel.readInt().takeIf { it != 0 }?.let { ChallengeType.valueOf(parcel.readString()!!) },
          prompt = SessionInfo.CREATOR.createFromParcel(parcel)
        )

        // Reads a string, a serialized KeyPair, a nested BaseDialog, an int and a nested
        // SessionInfo, in that order. readSerializable yields null when null was written, and a
        // serialized object of another class fails the cast with ClassCastException. Both nested
        // values are read in place without a presence flag, so they are never null.
        2 -> BillingCallback(
          environment = parcel.readString(),
          keyPair = parcel.readSerializable() as KeyPair?,
          propertyName = BaseDialog.CREATOR.createFromParcel(parcel),
          attentionScore = parcel.readInt(),
          scopes = SessionInfo.CREATOR.createFromParcel(parcel)
        )

        // The nested parcelable is resolved with ApiClient's class loader and comes back null when
        // null was written, so source may be null.
        3 -> ApiClient(
          source = parcel.readParcelable<StripeModelBase>(ApiClient::class.java.classLoader)
        )

        // The whole body is delegated to AccountState's creator, so this layout changes whenever
        // AccountState's own parcel layout changes.
        4 -> RevisionException(
          accountState = AccountState.CREATOR.createFromParcel(parcel)
        )

        // Reads four strings in order. There are no flags because readString itself returns null
        // for a string written as null.
        5 -> SessionInfo(
          challengeId = parcel.readString(),
          otp = parcel.readString(),
          upstream = parcel.readString(),
          cancellation = parcel.readString()
        )

        // Reads a single nullable string. Contact2 and Address read this type in place without a
        // flag, while Document guards it with one.
        6 -> Delay(
          optInReceipt = parcel.readString()
        )

        // source is read in place with no flag, unlike most optional members here, so it is always
        // a Delay. The three nullable booleans each take two ints, a presence flag and then the
        // value, where any nonzero value means true.
        7 -> Contact2(
          internetLevelA = parcel.readString(),
          internetLevelAA = parcel.readString(),
          internetLevelAAA = parcel.readString(),
          source = Delay.CREATOR.createFromParcel(parcel),
          updatedAt = parcel.readString(),
          trackId = parcel.readString(),
          role = parcel.readInt().takeIf { it != 0 }?.let { Role.valueOf(parcel.readString()!!) },
          brand = parcel.readString(),
          tags = parcel.readInt().takeIf { it != 0 }?.let {
            // The presence flag was already consumed, so this is the element count. With a count
            // of 3, the loop below runs until appendFromParcel returns exactly 3. A negative count
            // makes the ArrayList constructor throw IllegalArgumentException.
            val count = parcel.readInt()
            ArrayList<Tag>(count).also { list ->
              var index = 0
              // appendFromParcel takes the current index and returns the next one. The loop ends
              // only when that value equals count, so each call must advance toward count without
              // stepping past it.
              while (index != count) index = UiHelpers.appendFromParcel(Tag.CREATOR, parcel, list, index, 1)
            }
          },
          isAnonymized = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
          isRequestedDespiteTransferDanger = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
          isUnstructured = parcel.readInt()
            .takeIf { it != 0 }
            ?.let { parcel.readInt() != 0 }
        )

        // Reads two nullable strings, value first and then meta.
        8 -> Phone(
          value = parcel.readString(),
          meta = parcel.readString()
        )

        // Unlike Contact2, ends_at and isImported are plain booleans with no flag: zero is false
        // and any other int is true. employer and company are guarded by flags, while
        // addressSecret is read in place and is never null.
        9 -> Address(
          id = parcel.readString(),
          addressName = parcel.readString(),
          locale = parcel.readString(),
          last_name = parcel.readString(),
          network = parcel.readInt().takeIf { it != 0 }?.let { ChallengeType.valueOf(parcel.readString()!!) },
          ends_at = parcel.readInt() != 0,
          rolVal1 = parcel.readString(),
          rolVal2 = parcel.readString(),
          name = parcel.readString(),
          country = parcel.readString(),
          isImported = parcel.readInt() != 0,
          phones = parcel.readInt().takeIf { it != 0 }?.let {
            // Reads the element count of the phones list, which comes after its nonzero presence
            // flag.
            val count = parcel.readInt()
            ArrayList<Phone>(count).also { list ->
              var index = 0
              // This uses the same index-advancing loop as the Contact2 tags, here filling Phone
              // elements.
              while (index != count) index = UiHelpers.appendFromParcel(Phone.CREATOR, parcel, list, index, 1)
            }
          },
          employerName = parcel.readString(),
          employerId = parcel.readString(),
          employer = parcel.readInt().takeIf { it != 0 }?.let { Company.CREATOR.createFromParcel(parcel) },
          tags = parcel.readInt().takeIf { it != 0 }?.let {
            // The tags list repeats the flag-then-count layout, this time reading after the
            // employer fields.
            val count = parcel.readInt()
            ArrayList<Tag>(count).also { list ->
              var index = 0
              // The loop stops when the returned index equals the count read just above.
              while (index != count) index = UiHelpers.appendFromParcel(Tag.CREATOR, parcel, list, index, 1)
            }
          },
          role = parcel.readString(),
          address = parcel.readString(),
          city = parcel.readString(),
          region = parcel.readString(),
          company = parcel.readInt().takeIf { it != 0 }?.let { Company.CREATOR.createFromParcel(parcel) },
          addressBirthday = parcel.readString(),
          addressSecret = Delay.CREATOR.createFromParcel(parcel),
          addressKey = parcel.readString(),
          addressEmail = parcel.readString(),
          addressDescription = parcel.readString(),
          addressMessage = parcel.readString(),
          addressUrl = parcel.readString()
        )

        // Reads three nullable strings in order, name, role and then addresstag.
        10 -> Company(
          name = parcel.readString(),
          role = parcel.readString(),
          addresstag = parcel.readString()
        )

        // Here source is optional: flag 0 leaves it null and reads nothing, and otherwise a Delay
        // follows. ends_at is a DocType name behind a flag and fails in the same ways as the
        // ChallengeType fields.
        11 -> Document(
          id = parcel.readString(),
          name = parcel.readString(),
          validMonthStart = parcel.readString(),
          validMonthEnd = parcel.readString(),
          ends_at = parcel.readInt().takeIf { it != 0 }?.let { DocType.valueOf(parcel.readString()!!) },
          givenAt = parcel.readString(),
          precision = parcel.readString(),
          error = parcel.readString(),
          message = parcel.readString(),
          source = parcel.readInt().takeIf { it != 0 }?.let { Delay.CREATOR.createFromParcel(parcel) }
        )

        // resources has no presence flag, so it is never null. The size is read first and sets
        // both the map's capacity and the number of pairs that are read.
        12 -> Tag(
          prevId = parcel.readString(),
          nextId = parcel.readString(),
          show = parcel.readInt() != 0,
          resources = parcel.readInt()
            .let { size ->
              LinkedHashMap<String?, String?>(size).apply {
                // Each pair is read key first and then value. A repeated key overwrites the
                // earlier value but keeps its original position in insertion order, so reading
                // size 3 with keys a, b, a leaves two entries, with a first and holding the third
                // value. A negative size makes the LinkedHashMap constructor throw
                // IllegalArgumentException before any pair is read.
                repeat(size) { put(parcel.readString(), parcel.readString()) }
              }
            }
        )

        // validateObjectHeader returns the position where this object ends, and fields are read
        // until dataPosition reaches it. Fields that never appear keep the defaults below, which
        // are 0 for the ints and null for the list and the Summary.
        13 -> SourceSaverJsonValue.validateObjectHeader(parcel).let { parent ->
          var angle = 0;
          var thresholds: ArrayList<Detail>? = null;
          var maxScore = 0;
          var error: Summary? = null;
          // Collects the ids of the fields that were present. A written 0 and a missing field
          // leave angle with the same value but differ in this set. A repeated id overwrites the
          // value and adds nothing new to the set.
          val set = HashSet<Int>()
          while (parcel.dataPosition() < parent) {
            // The low 16 bits of the header, taken through toChar, select the field, and the full
            // header is passed to each reader. Fields may arrive in any order, and ids with no
            // case are skipped so that the loop can continue.
            val header = parcel.readInt()
            when (header.toChar()) {
              '\u0001' -> {
                angle = SourceSaverJsonValue.readInt(header, parcel);
                set += 1
              }

              '\u0002' -> {
                // createTypedList reads a list of Detail through its creator. If id 2 appears
                // twice, the later list replaces the earlier one.
                thresholds = SourceSaverJsonValue.createTypedList(parcel, header, Detail.CREATOR);
                set += 2
              }

              '\u0003' -> {
                maxScore = SourceSaverJsonValue.readInt(header, parcel);
                set += 3
              }

              '\u0004' -> {
                error = SourceSaverJsonValue.createParcelable(parcel, header, Summary.CREATOR);
                set += 4
              }

              else -> SourceSaverJsonValue.skipUnknownField(header, parcel)
            }
          }
          // The loop exits once the position reaches or passes the end. A mismatch here therefore
          // means a field reader went past the object's end; for example, an end of 100 with the
          // last field stopping at 104 throws with end=100 rather than letting the next read start
          // at the wrong place.
          if (parcel.dataPosition() != parent) throw ParcelException("Overread allowed size end=$parent", parcel)
          Results(set, angle, thresholds, maxScore, error)
        }

        // Uses the same tagged layout but keeps no presence set. Each absent list stays null and
        // an absent number stays 0, so a missing number cannot be told apart from a written 0.
        14 -> SourceSaverJsonValue.validateObjectHeader(parcel).let { parent ->
          var x: ArrayList<Int>? = null
          var y: ArrayList<Int>? = null
          var z: ArrayList<Int>? = null
          var primary: ArrayList<Int>? = null
          var secondary: ArrayList<Int>? = null
          var number = 0
          while (parcel.dataPosition() < parent) {
            val header = parcel.readInt()
            when (header.toChar()) {
              '\u0001' -> number = SourceSaverJsonValue.readInt(header, parcel)
              '\u0002' -> x = SourceSaverJsonValue.createIntegerList(header, parcel)
              '\u0003' -> y = SourceSaverJsonValue.createIntegerList(header, parcel)
              '\u0004' -> z = SourceSaverJsonValue.createIntegerList(header, parcel)
              '\u0005' -> primary = SourceSaverJsonValue.createIntegerList(header, parcel)
              '\u0006' -> secondary = SourceSaverJsonValue.createIntegerList(header, parcel)
              else -> SourceSaverJsonValue.skipUnknownField(header, parcel)
            }
          }
          // Called only after the loop, with the end position from the header, so it sees where
          // the last field left the parcel.
          SourceSaverJsonValue.ensureAtEnd(parent, parcel)
          Summary(number, x, y, z, primary, secondary)
        }

        // Field ids 1 to 5 fill primary, level, secondary, modifiers and category in that order.
        // The presence set is passed to Detail as the first constructor argument.
        15 -> SourceSaverJsonValue.validateObjectHeader(parcel).let { parent ->
          var primary = 0
          var level: Badge? = null
          var secondary: String? = null
          var modifiers: String? = null
          var category: String? = null
          val set = HashSet<Int>()
          // A parcel whose header end equals its current position skips this loop and returns a
          // Detail with all defaults and an empty set.
          while (parcel.dataPosition() < parent) {
            val header = parcel.readInt()
            when (header.toChar()) {
              '\u0001' -> {
                primary = SourceSaverJsonValue.readInt(header, parcel);
                set += 1
              }

              '\u0002' -> {
                level = SourceSaverJsonValue.createParcelable(parcel, header, Badge.CREATOR);
                set += 2
              }

              '\u0003' -> {
                secondary = SourceSaverJsonValue.createString(header, parcel);
                set += 3
              }

              '\u0004' -> {
                modifiers = SourceSaverJsonValue.createString(header, parcel);
                set += 4
              }

              '\u0005' -> {
                category = SourceSaverJsonValue.createString(header, parcel);
                set += 5
              }

              else -> SourceSaverJsonValue.skipUnknownField(header, parcel)
            }
          }
          if (parcel.dataPosition() != parent) throw ParcelException("Overread allowed size end=$parent", parcel)
          Detail(set, primary, level, secondary, modifiers, category)
        }

        // Mixes ints, a string, a byte array and two nested parcelables. The PendingIntent is read
        // through the platform's own creator and the Timing through its creator, and ids 1 to 6
        // are recorded in set as they appear.
        16 -> SourceSaverJsonValue.validateObjectHeader(parcel).let { parent ->
                    var left = 0;
                    var token: String? = null;
                    var invert = 0;
                    var timing: ByteArray? = null;
                    var background: PendingIntent? = null;
                    var leftContact: Timing? = null;
                    val set = HashSet<Int>()
                    while (parcel.dataPosition() < parent) {
                        val header = parcel.readInt()
                        when (header.toChar()) {
                            '\u0001' -> {
                                left = SourceSaverJsonValue.readInt(header, parcel);
                                set += 1
                            }

                            '\u0002' -> {
                                token = SourceSaverJsonValue.createString(header, parcel);
                                set += 2
                            }

                            '\u0003' -> {
                                invert = SourceSaverJsonValue.readInt(header, parcel);
                                set += 3
                            }

                            '\u0004' -> {
                                timing = SourceSaverJsonValue.createByteArray(header, parcel);
                                set += 4
                            }

                            '\u0005' -> {
                                background =
                                    SourceSaverJsonValue.createParcelable(parcel, header, PendingIntent.CREATOR); set += 5
                            }

                            '\u0006' -> {
                                leftContact =
                                    SourceSaverJsonValue.createParcelable(parcel, header, Timing.CREATOR); set += 6
                            }

                            else -> SourceSaverJsonValue.skipUnknownField(header, parcel)
                        }
                    }
                    if (parcel.dataPosition() != parent) throw ParcelException(
                        "Overread allowed size end=$parent",
                        parcel
                    )
                    Badge(set, left, token, invert, timing, background, leftContact)
        }

        // Field id 2 carries passphrase and id 3 carries rotate, but Timing takes rotate before
        // passphrase, so the constructor order differs from the id order. rotate is a long that
        // defaults to 0L, and both booleans default to false.
        17 -> SourceSaverJsonValue.validateObjectHeader(parcel).let { parent ->
          var friendId = 0;
          var rotate = 0L;
          var passphrase = false;
          var runAt = false
          while (parcel.dataPosition() < parent) {
            val header = parcel.readInt()
            when (header.toChar()) {
              '\u0001' -> friendId = SourceSaverJsonValue.readInt(header, parcel)
              '\u0002' -> passphrase = SourceSaverJsonValue.readBoolean(header, parcel)
              '\u0003' -> rotate = SourceSaverJsonValue.readLong(header, parcel)
              '\u0004' -> runAt = SourceSaverJsonValue.readBoolean(header, parcel)
              else -> SourceSaverJsonValue.skipUnknownField(header, parcel)
            }
          }
          SourceSaverJsonValue.ensureAtEnd(parent, parcel)
          Timing(friendId, rotate, passphrase, runAt)
        }

        18 -> SourceSaverJsonValue.validateObjectHeader(parcel).let { parent ->
          var username: String? = null;
          var leftBadge: String? = null;
          var firstName: String? = null;
          var leftBadgeContact: String? = null;
          var url: String? = null;
          var enabled = false;
          var active = false;
          var language: String? = null;
          var gender = 0;
          var country: String? = null
          var timezone: String? = null
          while (parcel.dataPosition() < parent) {
            val header = parcel.readInt()
            when (header.toChar()) {
              '\u0001' -> username = SourceSaverJsonValue.createString(header, parcel)
              '\u0002' -> leftBadge = SourceSaverJsonValue.createString(header, parcel)
              '\u0003' -> firstName = SourceSaverJsonValue.createString(header, parcel)
              '\u0004' -> leftBadgeContact = SourceSaverJsonValue.createString(header, parcel)
              '\u0005' -> enabled = SourceSaverJsonValue.readBoolean(header, parcel);
              '\u0006' -> url = SourceSaverJsonValue.createString(header, parcel)

              '\u0007' -> active = SourceSaverJsonValue.readBoolean(header, parcel);
              '\b' -> language = SourceSaverJsonValue.createString(header, parcel)

              '\t' -> gender = SourceSaverJsonValue.readInt(header, parcel);
              '\n' -> country = SourceSaverJsonValue.createString(header, parcel)

              '\u000b' -> timezone = SourceSaverJsonValue.createString(header, parcel)
              else -> SourceSaverJsonValue.skipUnknownField(header, parcel)
            }
          }
          SourceSaverJsonValue.ensureAtEnd(parent, parcel)
          Profile(
            username,
            leftBadge,
            firstName,
            leftBadgeContact,
            enabled,
            url,
            active,
            language,
            gender,
            country,
            timezone
          )
        }

        // Reads a single string at id 1 and skips every other id, so a parcel that holds only
        // unknown fields still yields a Token whose auth is null.
        19 -> SourceSaverJsonValue.validateObjectHeader(parcel).let { parent ->
          var auth: String? = null
          while (parcel.dataPosition() < parent) {
            val header = parcel.readInt()
            when (header.toChar()) {
              '\u0001' -> auth = SourceSaverJsonValue.createString(header, parcel)
              else -> SourceSaverJsonValue.skipUnknownField(header, parcel)
            }
          }
          SourceSaverJsonValue.ensureAtEnd(parent, parcel)
          Token(auth)
        }

        // Reads where from id 1 and credit from id 2; either one stays null when absent.
        20 -> SourceSaverJsonValue.validateObjectHeader(parcel).let { parent ->
          var where: String? = null
          var credit: String? = null
          while (parcel.dataPosition() < parent) {
            val header = parcel.readInt()
            when (header.toChar()) {
              '\u0001' -> where = SourceSaverJsonValue.createString(header, parcel)
              '\u0002' -> credit = SourceSaverJsonValue.createString(header, parcel)
              else -> SourceSaverJsonValue.skipUnknownField(header, parcel)
            }
          }
          SourceSaverJsonValue.ensureAtEnd(parent, parcel)
          Credentials(where, credit)
        }

        // Reads three strings from ids 1 to 3, passed in that order to Account.
        21 -> SourceSaverJsonValue.validateObjectHeader(parcel).let { parent ->
          var credit: String? = null;
          var account: String? = null;
          var type: String? = null
          while (parcel.dataPosition() < parent) {
            val header = parcel.readInt()
            when (header.toChar()) {
              '\u0001' -> credit = SourceSaverJsonValue.createString(header, parcel)
              '\u0002' -> account = SourceSaverJsonValue.createString(header, parcel)
              '\u0003' -> type = SourceSaverJsonValue.createString(header, parcel)
              else -> SourceSaverJsonValue.skipUnknownField(header, parcel)
            }
          }
          SourceSaverJsonValue.ensureAtEnd(parent, parcel)
          Account(credit, account, type)
        }

        // Id 3 has no case and is skipped like any unknown id. account is id 4 and method is id 5,
        // yet method comes before account in the Identity constructor.
        22 -> SourceSaverJsonValue.validateObjectHeader(parcel).let { parent ->
          var type: String? = null;
          var credit: String? = null;
          var method = false;
          var account: String? = null;
          var provider: String? = null
          while (parcel.dataPosition() < parent) {
            val header = parcel.readInt()
            when (header.toChar()) {
              '\u0001' -> type = SourceSaverJsonValue.createString(header, parcel)
              '\u0002' -> credit = SourceSaverJsonValue.createString(header, parcel)
              '\u0004' -> account = SourceSaverJsonValue.createString(header, parcel)
              '\u0005' -> method = SourceSaverJsonValue.readBoolean(header, parcel)
              '\u0006' -> provider = SourceSaverJsonValue.createString(header, parcel)
              else -> SourceSaverJsonValue.skipUnknownField(header, parcel)
            }
          }
          SourceSaverJsonValue.ensureAtEnd(parent, parcel)
          Identity(type, credit, method, account, provider)
        }

        // ip is a long at id 3, yet it is the first argument to Record, so the argument order
        // differs from the id order.
        23 -> SourceSaverJsonValue.validateObjectHeader(parcel).let { parent ->
          var ip = 0L;
          var name: String? = null;
          var source: String? = null;
          var agent: String? = null
          while (parcel.dataPosition() < parent) {
            val header = parcel.readInt()
            when (header.toChar()) {
              '\u0001' -> name = SourceSaverJsonValue.createString(header, parcel)
              '\u0002' -> source = SourceSaverJsonValue.createString(header, parcel)
              '\u0003' -> ip = SourceSaverJsonValue.readLong(header, parcel);
              '\u0004' -> agent = SourceSaverJsonValue.createString(header, parcel)
              else -> SourceSaverJsonValue.skipUnknownField(header, parcel)
            }
          }
          SourceSaverJsonValue.ensureAtEnd(parent, parcel)
          Record(ip, name, source, agent)
        }

        // Reads a single string at id 1; all other ids are skipped.
        24 -> SourceSaverJsonValue.validateObjectHeader(parcel).let { parent ->
          var record: String? = null
          while (parcel.dataPosition() < parent) {
            val header = parcel.readInt()
            when (header.toChar()) {
              '\u0001' -> record = SourceSaverJsonValue.createString(header, parcel)
              else -> SourceSaverJsonValue.skipUnknownField(header, parcel)
            }
          }
          SourceSaverJsonValue.ensureAtEnd(parent, parcel)
          Code(record)
        }

        // timestamp is a long that defaults to 0L, and data is a nested zzaiz read through its
        // creator when id 4 is present.
        25 -> SourceSaverJsonValue.validateObjectHeader(parcel).let { parent ->
          var token: String? = null;
          var id: String? = null;
          var timestamp = 0L;
          var data: zzaiz? = null
          while (parcel.dataPosition() < parent) {
            val header = parcel.readInt()
            when (header.toChar()) {
              '\u0001' -> token = SourceSaverJsonValue.createString(header, parcel)
              '\u0002' -> id = SourceSaverJsonValue.createString(header, parcel)
              '\u0003' -> timestamp = SourceSaverJsonValue.readLong(header, parcel);
              '\u0004' -> data = SourceSaverJsonValue.createParcelable(parcel, header, zzaiz.CREATOR);
              else -> SourceSaverJsonValue.skipUnknownField(header, parcel)
            }
          }
          SourceSaverJsonValue.ensureAtEnd(parent, parcel)
          Receipt(token, id, timestamp, data)
        }

        // Reads id from field 1 and target from field 2, and anything else is skipped.
        26 -> SourceSaverJsonValue.validateObjectHeader(parcel).let { parent ->
          var id: String? = null
          var target: String? = null
          while (parcel.dataPosition() < parent) {
            val header = parcel.readInt()
            when (header.toChar()) {
              '\u0001' -> id = SourceSaverJsonValue.createString(header, parcel)
              '\u0002' -> target = SourceSaverJsonValue.createString(header, parcel)
              else -> SourceSaverJsonValue.skipUnknownField(header, parcel)
            }
          }
          SourceSaverJsonValue.ensureAtEnd(parent, parcel)
          Link(id, target)
        }

        // There is no case for id 1, so such a field is skipped. Media is created empty and then
        // filled through its properties rather than through a constructor.
        27 -> SourceSaverJsonValue.validateObjectHeader(parcel).let { parent ->
          var url: String? = null;
          var canonicalUrl: String? = null;
          var ad = false;
          var live = false
          while (parcel.dataPosition() < parent) {
            val header = parcel.readInt()
            when (header.toChar()) {
              '\u0002' -> url = SourceSaverJsonValue.createString(header, parcel)
              '\u0003' -> canonicalUrl = SourceSaverJsonValue.createString(header, parcel)
              '\u0004' -> ad = SourceSaverJsonValue.readBoolean(header, parcel);
              '\u0005' -> live = SourceSaverJsonValue.readBoolean(header, parcel)
              else -> SourceSaverJsonValue.skipUnknownField(header, parcel)
            }
          }
          SourceSaverJsonValue.ensureAtEnd(parent, parcel)
          // TextUtils.isEmpty treats both null and an empty string as empty, so either one leaves
          // canonicalUri null. Any other value is handed to Uri.parse, which does not validate its
          // input.
          val media = Media()
          media.url = url
          media.canonicalUrl = canonicalUrl
          media.ad = ad
          media.live = live
          // The parsed Uri is only set when the canonical url is present.
          media.canonicalUri = if (!TextUtils.isEmpty(canonicalUrl)) Uri.parse(canonicalUrl) else null
          media
        }

        // Reads no fields at all. Every header, whatever its id, goes to skipUnknownField until
        // the end position is reached, and then an empty Extras is returned.
        28 -> SourceSaverJsonValue.validateObjectHeader(parcel).let { parent ->
          while (parcel.dataPosition() < parent) {
            SourceSaverJsonValue.skipUnknownField(parcel.readInt(), parcel)
          }
          SourceSaverJsonValue.ensureAtEnd(parent, parcel)
          Extras()
        }

        else -> SourceSaverJsonValue.validateObjectHeader(parcel).let { parent ->
          var heroImage: String? = null;
          // Every kind outside 0 to 28, negative values included, reaches this branch. topic is a
          // nested zzajb read through its creator, and the other six fields are strings.
          var lowResHeroImage: String? = null;
          var headerImage: String? = null;
          var topic: zzajb? = null;
          var leftHeader: String? = null;
          var leftLowResHeader: String? = null;
          var rightLowResHeader: String? = null
          while (parcel.dataPosition() < parent) {
            val header = parcel.readInt()
            when (header.toChar()) {
              '\u0001' -> heroImage = SourceSaverJsonValue.createString(header, parcel)
              '\u0002' -> lowResHeroImage = SourceSaverJsonValue.createString(header, parcel)
              '\u0003' -> headerImage = SourceSaverJsonValue.createString(header, parcel)
              '\u0004' -> topic = SourceSaverJsonValue.createParcelable(parcel, header, zzajb.CREATOR);
              '\u0005' -> leftHeader = SourceSaverJsonValue.createString(header, parcel)
              '\u0006' -> leftLowResHeader = SourceSaverJsonValue.createString(header, parcel)
              '\u0007' -> rightLowResHeader = SourceSaverJsonValue.createString(header, parcel)
              else -> SourceSaverJsonValue.skipUnknownField(header, parcel)
            }
          }
          SourceSaverJsonValue.ensureAtEnd(parent, parcel)
          Extra(heroImage, lowResHeroImage, headerImage, topic, leftHeader, leftLowResHeader, rightLowResHeader)
        }

      }

      /**
       * Returns an array whose runtime element type is the class that createFromParcel yields for
       * the same kind, with every slot null. The cast only changes the static type, so storing an
       * object of another class still throws ArrayStoreException at run time.
       */
      @Suppress("UNCHECKED_CAST")
      override fun newArray(size: Int): Array<Any?> = when (kind) {
        // A negative size makes array creation throw NegativeArraySizeException.
        0 -> arrayOfNulls<HeaderItemContent>(size)
        1 -> arrayOfNulls<HouseSignificatorDialogListener>(size)
        2 -> arrayOfNulls<BillingCallback>(size)
        3 -> arrayOfNulls<ApiClient>(size)
        4 -> arrayOfNulls<RevisionException>(size)
        5 -> arrayOfNulls<SessionInfo>(size)
        6 -> arrayOfNulls<Delay>(size)
        7 -> arrayOfNulls<Contact2>(size)
        8 -> arrayOfNulls<Phone>(size)
        9 -> arrayOfNulls<Address>(size)
        10 -> arrayOfNulls<Company>(size)
        11 -> arrayOfNulls<Document>(size)
        12 -> arrayOfNulls<Tag>(size)
        13 -> arrayOfNulls<Results>(size)
        14 -> arrayOfNulls<Summary>(size)
        15 -> arrayOfNulls<Detail>(size)
        16 -> arrayOfNulls<Badge>(size)
        17 -> arrayOfNulls<Timing>(size)
        18 -> arrayOfNulls<Profile>(size)
        19 -> arrayOfNulls<Token>(size)
        20 -> arrayOfNulls<Credentials>(size)
        21 -> arrayOfNulls<Account>(size)
        22 -> arrayOfNulls<Identity>(size)
        23 -> arrayOfNulls<Record>(size)
        24 -> arrayOfNulls<Code>(size)
        25 -> arrayOfNulls<Receipt>(size)
        26 -> arrayOfNulls<Link>(size)
        27 -> arrayOfNulls<Media>(size)
        // Kind 28 and the else case must stay in step with the branches of createFromParcel, so
        // that every kind maps to the same class in both methods.
        28 -> arrayOfNulls<Extras>(size)
        else -> arrayOfNulls<Extra>(size)
      } as Array<Any?>
}
