/*
 * Builds and decodes objects for several library clients through one class, where the object held
 * in target decides what each method can do. The constructors fix a kind code and fill target with
 * a list of payment options, an immutable copy of snapshot values, a nested dispatcher, a
 * coroutine block or nothing. Each instance method casts target to the collaborator it needs: a
 * proto serializer to decode stored documents, write batches and targets, a form context to build
 * form elements, a toolbar layout for insets, or a session owner for measurement sessions. A
 * method may therefore only be called on an instance whose target has that type. The companion
 * holds stateless helpers for index segments, length prefixes and consent parsing.
 */
package app.astro.util

// Roles of CallbackDispatcher that only library internals create: Stripe Link payment options and
// form elements (kind 5), Firestore's local-store proto decoding and index segments, Firebase
// Installations' key derivation, Firebase/GMS measurement event interception, consent, upload
// results and sessions (kinds 9, 15, 19, 27), a coroutine state scope (11), the Material
// collapsing-toolbar insets listener and a transport config provider. The served libraries and
// stand-ins keep their own, so they stay out of the build (build/excluded.txt).

import addresstext.AddressText
import android.app.ActivityManager
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.core.util.ObjectsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import billing.AddressCollection
import billing.FieldCollection
import billing.TermsVisibility
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.common.util.concurrent.K_2
import common.HttpMethods
import dasha.DashaTableFragment
import di.InstanceSource
import enums.IntEnums
import flowscope.StateScope
import formelements.CheckboxController
import formelements.CheckboxElement
import formelements.CountryConfig
import formelements.CountryElement
import formelements.DropdownController
import formelements.FormattedText
import formelements.IdentifierSpecs
import formelements.OtpController
import formelements.OtpElement
import formelements.SectionElements
import formelements.TextController
import formelements.TextFieldElement
import forms.FormArgs
import forms.FormContext
import formsort.FormSwitchMaps
import formsort.SpecComparator
import formspecs.AccountNumberConfig
import formspecs.AddressSpec
import formspecs.BacsAccountSpec
import formspecs.BacsConfirmSpec
import formspecs.BankMandateSpec
import formspecs.CodeFieldConfig
import formspecs.CodeFieldSpec
import formspecs.CountryLists
import formspecs.CountryListSpec
import formspecs.CountrySpec
import formspecs.DebitAccountElement
import formspecs.DebitAccountSpec
import formspecs.DropdownConfig
import formspecs.DropdownElement
import formspecs.DropdownSpec
import formspecs.EmailSpec
import formspecs.EmptyElement
import formspecs.EmptySpec
import formspecs.FormItemSpec
import formspecs.HeaderElement
import formspecs.HeaderSpec
import formspecs.IbanConfig
import formspecs.IbanElement
import formspecs.IbanSpec
import formspecs.KlarnaHeaderSpec
import formspecs.MandateTextElement
import formspecs.MerchantMandateSpec
import formspecs.MerchantTextSpec
import formspecs.NameSpec
import formspecs.OtpSpec
import formspecs.PhoneSpec
import formspecs.PlaceholderField
import formspecs.PlaceholderSpec
import formspecs.SepaMandateSpec
import formspecs.SimpleTextSpec
import formspecs.SortCodeConfig
import formspecs.StaticDropdownElement
import formspecs.StaticTextElement
import formspecs.StaticTextSpec
import formspecs.TermsSpec
import indexproto.IndexFieldProto
import indexproto.IndexOrderProto
import indexproto.IndexProto
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Collections
import javax.crypto.spec.SecretKeySpec
import kdf.KeyDerivationException
import linkmode.LaunchMode
import linkmode.LinkConfig
import linkmode.PaymentType
import linkmode.SelectionMode
import linkoptions.BankAccountOption
import linkoptions.CardOption
import listeners.ResultListener
import local.TargetPurpose
import local.TargetRecord
import local.ValueSnapshot
import localproto.MaybeDocumentProto
import localproto.TargetProto
import localproto.WriteBatchProto
import lookup.PlaceSearch
import lookup.TimezoneLookup
import measurement.ConsentState
import measurement.ConsentStates
import measurement.EventInterceptor
import measurement.EventRecorder
import measurement.MeasurementScion
import measurement.SessionOwner
import measurement.UploadCallback
import measurement.UploadHandler
import model.IndexSegment
import model.ModelFieldPath
import model.MutableDoc
import model.ObjectData
import model.PathSegments
import mutation.MutationBatch
import navigation.ItemSelectedListener
import overflow.OverflowException
import paymentmeta.PaymentMetadata
import paymentmeta.PaymentTypes
import predictions.DetailLoader
import predictions.ReportLoader
import predictions.SummaryLoader
import remote.BoundValues
import remote.CompositeFilterNode
import remote.OrderByClause
import remote.ProtoSerializer
import remote.QueryModel
import remote.QueryTarget
import resolvable.ResolvableTexts
import runnables.DoubleRunnable
import sortkeys.SpecOrderSelector
import state.Payload
import stripeui.R
import tabs.TabSelection
import timestamps.TimePoint
import transport.TransportConfig
import writeproto.ByteCodec
import writeproto.FieldTransformProto
import writeproto.WriteProto

class CallbackDispatcherLibraryRoles : EventInterceptor, UploadCallback, OnApplyWindowInsetsListener, InstanceSource {

    /**
     * Kind code set by each constructor; the constructors shown use 5, 27, 15, 9 and 11.
     */
    @JvmField
    val type: Int

    /**
     * Collaborator or data that each method casts to the type it requires. As a var it can be
     * replaced after construction, and a cast to the wrong type throws ClassCastException.
     */
    @JvmField
    var target: Any?

    constructor(metadata: PaymentMetadata, configuration: LinkConfig, linkLaunchMode: LaunchMode) {
        type = 5
        // The bank option needs a bank config in metadata, a bank link in the configuration,
        // "bank_account" among the supported types, and either no selection or a BankAccount
        // selection. The card option needs only "card" and a matching or absent selection. A
        // launch mode that is not a SelectionMode counts as no selection, so both options may
        // appear, with the bank option first. Example: with both types supported and a Card
        // selection, the list holds only the card option.
        val bankLink = configuration.bankLink
        val set = PaymentTypes.supportedTypes(configuration.intent, metadata)
        val selection = linkLaunchMode as? SelectionMode
        val selectedType: PaymentType? = selection?.selectedType
        target = buildList<Any> {
            if (
                metadata.bankConfig != null &&
                bankLink != null &&
                set.contains("bank_account") &&
                (selectedType == null || selectedType == PaymentType.BankAccount)
            ) {
                add(BankAccountOption(bankLink))
            }
            if (set.contains("card") && (selectedType == null || selectedType == PaymentType.Card)) {
                add(CardOption.instance)
            }
        }
    }

    constructor(snapshot: ValueSnapshot) {
        type = 27
        // The values are copied into a new HashMap before wrapping, so later changes to
        // snapshot.values do not show through, and callers cannot modify the copy.
        target = Collections.unmodifiableMap(HashMap(snapshot.values))
    }

    constructor(i1: Int) {
        type = 15
        target = null
    }

    constructor() {
        type = 9
        // deriveKey reads the target of this nested dispatcher as an optional Provider for its
        // digest.
        target = CallbackDispatcher(0)
    }

    constructor(scope: StateScope, block: Function3<*, *, *, *>) {
        type = 11
        target = block
    }


    /**
     * Only calls with a null or empty origin are accepted, and any named origin throws. The event
     * is recorded again as "_err" under the "auto" origin, with the original params and the
     * current wall-clock time.
     */
    override fun interceptEvent(origin: String?, name: String?, params: Bundle?) {
        val recorder = target as EventRecorder
        if (!TextUtils.isEmpty(origin)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        recorder.recordEvent("auto", "_err", params, true, true, System.currentTimeMillis())
    }


    /**
     * Passes every argument unchanged to the upload handler held in target.
     */
    override fun onUploadResult(source: String?, status: Int, error: Throwable?, response: ByteArray?, headers: Map<*, *>?) {
        (target as UploadHandler).handleUploadResult(source, status, error, response, headers)
    }

    /**
     * The branch comes from the ordinal of the document type case. Ordinal 0 decodes a missing
     * document from its name and read time, 1 a found document from its name, update time and
     * field map, and 2 an unknown document; any other ordinal fails. On the first two branches
     * hasCommittedMutations sets documentState to 2. The unknown branch sets it to 2
     * unconditionally, together with documentType 4 and a fresh ObjectData.
     */
    fun decodeMaybeDocument(proto: MaybeDocumentProto): MutableDoc {
        val serializer = target as ProtoSerializer
        val typeCase = IntEnums.ordinal(proto.getDocumentTypeCase())
        if (typeCase != 0) {
            if (typeCase != 1) {
                if (typeCase != 2) {
                    throw HttpMethods.fail("Unknown MaybeDocument %s", proto)
                }
                val unknownDocument = proto.getUnknownDocument()
                val key = serializer.decodeKey(unknownDocument.getName())
                val version = ProtoSerializer.decodeVersion(unknownDocument.getVersion())
                val doc = MutableDoc(key)
                doc.version = version
                doc.documentType = 4
                doc.data = ObjectData()
                doc.documentState = 2
                return doc
            }
            val document = proto.getDocument()
            val committed = proto.getHasCommittedMutations()
            val key = serializer.decodeKey(document.getName())
            val version = ProtoSerializer.decodeVersion(document.getUpdateTime())
            val data = ObjectData.fromMap(document.getFieldsMap())
            val doc = MutableDoc(key)
            doc.convertToFound(version, data)
            if (committed) {
                doc.documentState = 2
            }
            return doc
        }
        val noDocument = proto.getNoDocument()
        val committed = proto.getHasCommittedMutations()
        val doc = MutableDoc.newMissing(
            serializer.decodeKey(noDocument.getName()),
            ProtoSerializer.decodeVersion(noDocument.getReadTime())
        )
        if (committed) {
            doc.documentState = 2
        }
        return doc
    }

    fun decodeMutationBatch(proto: WriteBatchProto): MutationBatch {
        val batchId = proto.getBatchId()
        val serializer = target as ProtoSerializer
        val writeTime = proto.getLocalWriteTime()
        val localWriteTime = TimePoint(writeTime.C(), writeTime.B())
        val baseCount = proto.getBaseWritesCount()
        val baseMutations = ArrayList<Any?>(baseCount)
        // Base writes are decoded one by one in order, with none of the folding applied to the
        // main writes below.
        for (index in 0 until baseCount) {
            baseMutations.add(serializer.decodeMutation(proto.getBaseWrites(index)))
        }
        val mutations = ArrayList<Any?>(proto.getWritesCount())
        var index = 0
        while (index < proto.getWritesCount()) {
            val write = proto.getWrites(index)
            val next = index + 1
            // A transform write directly after a write is folded into it.
            if (next < proto.getWritesCount() && proto.getWrites(next).hasTransform()) {
                // The write before a transform must carry an update, or hardAssert fails.
                HttpMethods.hardAssert(
                    proto.getWrites(index).hasUpdate(),
                    "TransformMutation should be preceded by a patch or set mutation"
                )
                // The field transforms of the following write are appended to a builder started
                // from this write, and the built result is decoded as one mutation.
                val builder = WriteProto.newBuilder(write)
                for (transform in proto.getWrites(next).getTransform().getFieldTransforms() as Iterable<FieldTransformProto>) {
                    builder.i()
                    WriteProto.addTransform(builder.b as WriteProto, transform)
                }
                mutations.add(serializer.decodeMutation(builder.g() as WriteProto))
                // Setting index to next, plus the increment below, skips the transform write that
                // was just folded in. For writes [A, T, B] where only T has a transform, the batch
                // gets two mutations: A with T's transforms, then B.
                index = next
            } else {
                mutations.add(serializer.decodeMutation(write))
            }
            index++
        }
        return MutationBatch(batchId, localWriteTime, baseMutations, mutations)
    }

    /**
     * Target type ordinal 0 rebuilds a query target from its parent, structured query filters,
     * orderings, limit and bounds. Ordinal 1 rebuilds a single-document target, and any other
     * ordinal fails. Every record is tagged with the LISTEN purpose and gets null as its last
     * argument.
     */
    fun decodeTargetData(proto: TargetProto): TargetRecord {
        val targetId = proto.getTargetId()
        val version = ProtoSerializer.decodeVersion(proto.getSnapshotVersion())
        val limboFreeVersion = ProtoSerializer.decodeVersion(proto.getLastLimboFreeSnapshotVersion())
        val resumeToken = proto.getResumeToken()
        val sequenceNumber = proto.getLastListenSequenceNumber()
        val ordinal = proto.getTargetTypeCase().ordinal
        val queryTarget: QueryTarget
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw HttpMethods.fail("Unknown targetType %d", proto.getTargetTypeCase())
            }
            val documents = proto.getDocuments()
            val count = documents.getDocumentsCount()
            // A documents target must name exactly one document; a count of 0 or 2 fails the
            // assert.
            HttpMethods.hardAssert(count == 1, "DocumentsTarget contained other than 1 document %d", count)
            val resourceName = ProtoSerializer.decodeResourceName(documents.getDocument())
            // A resource name with exactly four segments maps to the empty path; other names go
            // through extractLocalPath.
            val path = if (resourceName.segments.size == 4) PathSegments.EMPTY else ProtoSerializer.extractLocalPath(resourceName)
            queryTarget = QueryModel(path).toTarget()
        } else {
            val query = proto.getQuery()
            val parent = query.getParent()
            val structuredQuery = query.getStructuredQuery()
            val resourceName = ProtoSerializer.decodeResourceName(parent)
            var path: PathSegments
            if (resourceName.segments.size == 4) {
                path = PathSegments.EMPTY
            } else {
                path = ProtoSerializer.extractLocalPath(resourceName)
            }
            val fromCount = structuredQuery.getFromCount()
            val collectionGroup: String?
            if (fromCount > 0) {
                // More than one from entry fails the assert.
                HttpMethods.hardAssert(fromCount == 1, "StructuredQuery.from with more than one collection is not supported.")
                val from = structuredQuery.getFrom()
                // With allDescendants the collection id becomes the collection group and the path
                // stays at the parent. Otherwise the id is appended to the path and there is no
                // group.
                if (from.getAllDescendants()) {
                    collectionGroup = from.getCollectionId()
                } else {
                    path = path.append(from.getCollectionId()) as PathSegments
                    collectionGroup = null
                }
            } else {
                collectionGroup = null
            }
            var filters: List<*>
            if (structuredQuery.hasWhere()) {
                // By default the filters are a one-element list holding the decoded filter.
                val filter = ProtoSerializer.decodeFilter(structuredQuery.getWhere())
                filters = Collections.singletonList(filter)
                // A flat conjunction without nested composites is stored as its children.
                if (filter is CompositeFilterNode) {
                    val children = filter.filters
                    if (children.none { it is CompositeFilterNode } && filter.isFlatConjunction()) {
                        filters = Collections.unmodifiableList(children)
                    }
                }
            } else {
                filters = Collections.emptyList<Any>()
            }
            val orderCount = structuredQuery.getOrderByCount()
            val orderBys: List<*>
            if (orderCount > 0) {
                val list = ArrayList<OrderByClause>(orderCount)
                orderBys = list
                for (index in 0 until orderCount) {
                    val order = structuredQuery.getOrderBy(index)
                    val fieldPath = ModelFieldPath.fromServerFormat(order.getField().getFieldPath())
                    // Only direction ordinals 1 and 2 are accepted and kept as the same numbers;
                    // ordinal 0 or any other value fails.
                    val direction = when (order.getDirection().ordinal) {
                        1 -> 1
                        2 -> 2
                        else -> throw HttpMethods.fail("Unrecognized direction %d", order.getDirection())
                    }
                    list.add(OrderByClause(direction, fieldPath))
                }
            } else {
                orderBys = Collections.emptyList<Any>()
            }
            // A query without a limit is stored with limit -1.
            val limit = if (structuredQuery.hasLimit()) structuredQuery.getLimit().getValue().toLong() else -1L
            val startAt: BoundValues?
            if (structuredQuery.hasStartAt()) {
                val valuesList = structuredQuery.getStartAt().getValuesList()
                val before = structuredQuery.getStartAt().getBefore()
                startAt = BoundValues(valuesList, before)
            } else {
                startAt = null
            }
            val endAt: BoundValues?
            if (structuredQuery.hasEndAt()) {
                val valuesList = structuredQuery.getEndAt().getValuesList()
                // The end bound's before flag is inverted on decode, while the start bound keeps
                // its flag as stored. An end bound stored with before true therefore becomes
                // false.
                val before = !structuredQuery.getEndAt().getBefore()
                endAt = BoundValues(valuesList, before)
            } else {
                endAt = null
            }
            queryTarget = QueryTarget(path, collectionGroup, filters, orderBys, limit, startAt, endAt)
        }
        return TargetRecord(queryTarget, targetId, sequenceNumber, TargetPurpose.LISTEN, version, limboFreeVersion, resumeToken, null)
    }

    /**
     * Derives an AES key with SHA-256. Each round hashes a counter, the secret's encoded bytes and
     * the concatenated info parts. The digest uses the nested dispatcher's Provider when one is
     * set and the default provider otherwise.
     */
    @Throws(KeyDerivationException::class)
    fun deriveKey(
        secret: SecretKeySpec,
        first: ByteArray?,
        second: ByteArray?,
        third: ByteArray?,
        fourth: ByteArray?,
        fifth: ByteArray?,
    ): SecretKeySpec {
        val info = HttpMethods.concat(first, second, third, fourth, fifth)
        val stream = ByteArrayOutputStream()
        val provider = (target as CallbackDispatcher).target as Provider?
        val digest: MessageDigest
        try {
            if (provider == null) {
                digest = MessageDigest.getInstance("SHA-256")
            } else {
                digest = MessageDigest.getInstance("SHA-256", provider)
            }
        } catch (e: NoSuchAlgorithmException) {
            throw KeyDerivationException("Couldn't get message digest for KDF: " + e.message, e)
        }
        // Counter-mode hashing until enough output has been produced.
        var counter = 1
        while (true) {
            // The digest length in bits is checked for int overflow before it is used to count
            // rounds.
            val bits = digest.digestLength * 8L
            val bitCount = bits.toInt()
            if (bitCount.toLong() != bits) {
                throw OverflowException("Integer overflow")
            }
            // The round limit is (bits + 255) / bits. For SHA-256 that is (256 + 255) / 256 = 1,
            // so one 32-byte block is written and the loop ends when counter reaches 2.
            if (counter > (bitCount + 255) / bitCount) {
                break
            }
            // Each round feeds counter, secret and info in that order. digest() resets the
            // MessageDigest, so every round starts from a clean state.
            digest.update(ByteCodec.intToBytes(counter))
            digest.update(secret.encoded)
            if (info != null) {
                digest.update(info)
            }
            try {
                stream.write(digest.digest())
                counter++
            } catch (e: IOException) {
                throw KeyDerivationException("Couldn't write derived key: " + e.message, e)
            }
        }
        val derived = stream.toByteArray()
        // Output of exactly 32 bytes becomes the key as it is; any other length goes through
        // copyRange(0, 32, ...) first.
        if (derived.size == 32) {
            return SecretKeySpec(derived, "AES")
        }
        return SecretKeySpec(HttpMethods.copyRange(0, 32, derived), "AES")
    }

    /**
     * Works in three passes. First it filters the given specs against the billing configuration
     * and terms visibility. Then it adds placeholder specs for standard fields that no spec
     * covered. Finally it sorts the union and turns each spec into zero or more elements, reading
     * initial values, the merchant name and address data from the form context in target.
     */
    fun buildFormElements(
        args: FormArgs,
        specs: List<FormItemSpec>,
        placeholderOverrideList: List<PlaceholderField>,
        termsVisibility: TermsVisibility?,
    ): ArrayList<Any?> {
        val context = target as FormContext
        val merchantName = context.merchantName
        val initialValues = context.initialValues
        val billingConfig = context.billingConfig
        val allowOverrides = context.allowOverrides
        // Starts with the four fields that get a placeholder when no spec covers them, and each
        // matching spec below removes its field. Example: specs [EmailSpec, IbanSpec] leave Name,
        // Phone and BillingAddress to be added later.
        val missing = arrayListOf(
            PlaceholderField.Name,
            PlaceholderField.Email,
            PlaceholderField.Phone,
            PlaceholderField.BillingAddress
        )
        val specList = ArrayList<FormItemSpec>()
        for (item in specs) {
            var spec: FormItemSpec? = item
            val isName = item is NameSpec
            if (isName) {
                missing.remove(PlaceholderField.Name)
            } else if (item is EmailSpec) {
                missing.remove(PlaceholderField.Email)
            } else if (item is PhoneSpec) {
                missing.remove(PlaceholderField.Phone)
            } else if (item is AddressSpec) {
                missing.remove(PlaceholderField.BillingAddress)
            } else if (item is SepaMandateSpec) {
                missing.remove(PlaceholderField.SepaMandate)
            } else if (item is PlaceholderSpec) {
                val field = item.field
                // A placeholder whose field maps to 1 in the switch table removes BillingAddress
                // instead of its own field.
                when (FormSwitchMaps.placeholderFields[field.ordinal]) {
                    1 -> missing.remove(PlaceholderField.BillingAddress)
                    else -> missing.remove(field)
                }
            }
            // Second check on the same spec: it is dropped when its billing setting is Never, or
            // when it is a mandate spec and terms visibility is NEVER. Other spec types pass
            // through unchanged.
            if (isName) {
                if (billingConfig.name == FieldCollection.Never) {
                    spec = null
                }
            } else if (item is EmailSpec) {
                if (billingConfig.email == FieldCollection.Never) {
                    spec = null
                }
            } else if (item is PhoneSpec) {
                if (billingConfig.phone == FieldCollection.Never) {
                    spec = null
                }
            } else if (item is AddressSpec) {
                if (billingConfig.address == AddressCollection.Never) {
                    spec = null
                }
            } else if (item is PlaceholderSpec) {
                // A placeholder spec is replaced by whatever d_2.y returns for its field, and
                // dropped when that is null.
                spec = com.bumptech.glide.d_2.y(item.field, placeholderOverrideList, allowOverrides, billingConfig, termsVisibility)
            } else if (item is SepaMandateSpec) {
                if (termsVisibility == TermsVisibility.NEVER) {
                    spec = null
                }
            } else if (item is BankMandateSpec) {
                if (termsVisibility == TermsVisibility.NEVER) {
                    spec = null
                }
            }
            if (spec != null) {
                specList.add(spec)
            }
        }
        val placeholderSpecs = ArrayList<FormItemSpec>()
        // Each field still missing gets a spec from the same call, again skipping null results.
        for (field in missing) {
            val spec = com.bumptech.glide.d_2.y(field, placeholderOverrideList, allowOverrides, billingConfig, termsVisibility)
            if (spec != null) {
                placeholderSpecs.add(spec)
            }
        }
        // Placeholder specs come first in the combined list. sortedWith is stable, so specs that
        // the comparator ranks equal keep this order.
        val combined = placeholderSpecs + specList
        val sorted = combined.sortedWith(SpecComparator(SpecOrderSelector(20), 0))
        val elements = ArrayList<Any?>()
        for (spec in sorted) {
            // Each spec type maps to its elements: a placeholder yields none, an address spec may
            // yield several, and an unhandled type throws NoWhenBranchMatchedException.
            val specElements: List<Any?> = when (spec) {
                is StaticTextSpec -> {
                    val apiPath = spec.apiPath
                    val stringRes = spec.stringRes
                    listOf(StaticTextElement(stringRes, apiPath))
                }
                is DebitAccountSpec -> {
                    val address = args.billingAddress
                    val initialValue = if (address != null) AddressText.format(address) else null
                    listOf(DebitAccountElement(spec.apiPath, initialValue))
                }
                is HeaderSpec -> listOf(HeaderElement(spec.apiPath))
                is EmptySpec -> listOf(EmptyElement())
                is MerchantTextSpec -> listOf(spec.transform(merchantName))
                is BankMandateSpec -> listOf(MandateTextElement(spec.apiPath, merchantName))
                is BacsAccountSpec -> {
                    val sortCodeId = spec.sortCodeApiPath
                    val sortCode = TextFieldElement(
                        sortCodeId,
                        TextController(SortCodeConfig(), initialValues.get(sortCodeId) as String?)
                    )
                    val accountNumberId = spec.accountNumberApiPath
                    val accountNumber = TextFieldElement(
                        accountNumberId,
                        TextController(AccountNumberConfig(), initialValues.get(accountNumberId) as String?)
                    )
                    val fields = listOf(sortCode, accountNumber)
                    val label = ResolvableTexts.of(R.string.stripe_bacs_bank_account_title)
                    listOf(SectionElements.fromFields(label, fields))
                }
                is BacsConfirmSpec -> {
                    val apiPath = spec.apiPath
                    val label = FormattedText(R.string.stripe_bacs_confirm_mandate_label, arrayOf<Any?>(merchantName))
                    // The checkbox starts checked only when the stored value parses as "true",
                    // ignoring case. A missing value parses as false.
                    val checked = java.lang.Boolean.parseBoolean(initialValues.get(apiPath) as String?)
                    listOf(CheckboxElement(apiPath, CheckboxController(label, checked)))
                }
                is CountryListSpec -> {
                    val apiPath = spec.apiPath
                    listOf(StaticDropdownElement(apiPath, CountryLists.items, initialValues.get(apiPath) as String?))
                }
                is OtpSpec -> listOf(OtpElement(IdentifierSpecs.generic("otp"), OtpController()))
                is NameSpec -> listOf(spec.field.transform(initialValues))
                is EmailSpec -> listOf(spec.transform(initialValues))
                is PhoneSpec -> listOf(spec.transform(initialValues))
                is SimpleTextSpec -> listOf(spec.transform(initialValues))
                is CodeFieldSpec -> {
                    val apiPath = spec.apiPath
                    val controller = TextController(CodeFieldConfig(), initialValues.get(apiPath) as String?)
                    listOf(SectionElements.single(TextFieldElement(apiPath, controller), null))
                }
                is IbanSpec -> {
                    val apiPath = spec.apiPath
                    val controller = TextController(IbanConfig(), initialValues.get(apiPath) as String?)
                    listOf(SectionElements.single(IbanElement(apiPath, controller), null))
                }
                is KlarnaHeaderSpec -> listOf(StaticTextElement(R.string.stripe_klarna_buy_now_pay_later, spec.apiPath))
                is DropdownSpec -> {
                    val apiPath = spec.apiPath
                    val label = ResolvableTexts.of(spec.label.resId)
                    val config = DropdownConfig(label, spec.items)
                    val controller = DropdownController(config, initialValues.get(apiPath) as String?)
                    listOf(SectionElements.single(DropdownElement(apiPath, controller), null))
                }
                is CountrySpec -> {
                    val apiPath = spec.apiPath
                    val config = CountryConfig(spec.allowedCountries)
                    val controller = DropdownController(config, initialValues.get(apiPath) as String?)
                    listOf(SectionElements.single(CountryElement(apiPath, controller), null))
                }
                is AddressSpec -> spec.transform(initialValues, context.addressRepository, context.shippingValues)
                is SepaMandateSpec -> listOf(spec.mandate.transform(merchantName))
                is PlaceholderSpec -> emptyList()
                is MerchantMandateSpec -> listOf(spec.mandate.transform(merchantName, merchantName))
                is TermsSpec -> listOf(spec.mandate.transform(merchantName, merchantName))
                else -> throw NoWhenBranchMatchedException()
            }
            elements.addAll(specElements)
        }
        return elements
    }

    /**
     * The layout keeps the insets only when it fits system windows, and null otherwise. It
     * requests a new layout only when that value changes. The insets are always returned with
     * system window insets consumed.
     */
    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val layout = target as CollapsingToolbarLayout
        val newInsets: WindowInsetsCompat?
        if (ViewCompat.getFitsSystemWindows(layout)) {
            newInsets = compat
        } else {
            newInsets = null
        }
        if (!ObjectsCompat.equals(layout.M, newInsets)) {
            layout.M = newInsets
            layout.requestLayout()
        }
        return compat.consumeSystemWindowInsets()
    }


    /**
     * When the stored session has expired at the current time, a new session is marked pending. It
     * starts right away only if the process importance is 100, the foreground level; otherwise it
     * stays pending, and updateSession starts it later.
     */
    fun startSessionIfForeground() {
        val owner = target as SessionOwner
        owner.checkOnWorkerThread()
        val scion = owner.scion as MeasurementScion
        val prefs = scion.prefs
        MeasurementScion.checkInitialized(prefs)
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            val currentPrefs = scion.prefs
            MeasurementScion.checkInitialized(currentPrefs)
            currentPrefs.pendingSession.set(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            if (info.importance == 100) {
                val logger = scion.logger
                MeasurementScion.checkCreated(logger)
                logger.verbose.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * The expiry check runs before lastActivity is overwritten with time. An expired session is
     * marked pending and the service client's data is reset. After that, any pending session, new
     * or left over, is started with the same time.
     */
    fun updateSession(time: Long) {
        val owner = target as SessionOwner
        owner.checkOnWorkerThread()
        owner.checkReady()
        val scion = owner.scion as MeasurementScion
        val prefs = scion.prefs
        MeasurementScion.checkInitialized(prefs)
        if (prefs.isSessionExpired(time)) {
            MeasurementScion.checkInitialized(prefs)
            prefs.pendingSession.set(true)
            scion.serviceClient().resetData()
        }
        MeasurementScion.checkInitialized(prefs)
        prefs.lastActivity.set(time)
        if (prefs.pendingSession.get()) {
            startSession(time)
        }
    }

    /**
     * Does nothing unless measurement is enabled. The session id is the time in whole seconds; for
     * example, 5_999 ms gives 5. The id is set as the "_sid" user property, saved in prefs and
     * sent with the "_s" event, and pendingSession is cleared. A non-empty stored referrer also
     * sends an "_ssr" event carrying it as "_ffr".
     */
    fun startSession(time: Long) {
        val owner = target as SessionOwner
        owner.checkOnWorkerThread()
        val scion = owner.scion as MeasurementScion
        if (scion.isEnabled()) {
            val prefs = scion.prefs
            MeasurementScion.checkInitialized(prefs)
            prefs.lastActivity.set(time)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val logger = scion.logger
            MeasurementScion.checkCreated(logger)
            logger.verbose.logValue(elapsedRealtime, "Session started, time")
            val sessionId = time / 1000L
            val recorder = scion.eventRecorder
            MeasurementScion.checkRegistered(recorder)
            recorder.setUserProperty(time, sessionId, "auto", "_sid")
            MeasurementScion.checkInitialized(prefs)
            prefs.sessionId.set(sessionId)
            prefs.pendingSession.set(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            MeasurementScion.checkRegistered(recorder)
            recorder.logEvent("auto", "_s", bundle, time)
            val referrer = prefs.referrer.get()
            if (!TextUtils.isEmpty(referrer)) {
                val referrerBundle = Bundle()
                referrerBundle.putString("_ffr", referrer)
                MeasurementScion.checkRegistered(recorder)
                recorder.logEvent("auto", "_ssr", referrerBundle, time)
            }
        }
    }

    /**
     * A null from the inner source throws NullPointerException instead of being returned.
     */
    override fun get(): Any {
        val config = (target as InstanceSource).get() as TransportConfig?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return config
    }

    companion object {
        /**
         * Each index field becomes a segment in field order. The kind is 3 when its value mode
         * case equals 2; otherwise it is 1 for ascending order and 2 for anything else.
         */
        @JvmStatic
        fun decodeIndexSegments(index: IndexProto): ArrayList<IndexSegment> {
            val list = ArrayList<IndexSegment>()
            for (field in index.getFields() as Iterable<IndexFieldProto>) {
                val fieldPath = ModelFieldPath.fromServerFormat(field.getFieldPath())
                val valueMode = field.getValueModeCase()
                var kind = 2
                if (IntEnums.equal(valueMode, 2)) {
                    kind = 3
                } else if (field.getOrder() == IndexOrderProto.ASCENDING) {
                    kind = 1
                }
                list.add(IndexSegment(kind, fieldPath))
            }
            return list
        }

        /**
         * A null array is treated as empty, so the result is just the encoding of length 0.
         * Otherwise the encoding of data.size is followed by the data bytes.
         */
        @JvmStatic
        fun withLengthPrefix(bytes: ByteArray?): ByteArray {
            var data = bytes
            if (data == null) {
                data = ByteArray(0)
            }
            return HttpMethods.concat(ByteCodec.intToBytes(data.size), data)
        }

        /**
         * Only a one-character string is looked up with fromChar. Null, empty or longer strings
         * give UNINITIALIZED, and the state is wrapped with kind 19.
         */
        @JvmStatic
        fun fromConsentString(value: String?): CallbackDispatcher {
            val state = if (!TextUtils.isEmpty(value) && value!!.length <= 1) ConsentStates.fromChar(value[0]) else ConsentState.UNINITIALIZED
            return CallbackDispatcher(state, 19)
        }
    }
}
