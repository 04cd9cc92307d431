/*
 * Draws a cloud profile-sync screen by driving the Compose composer directly, and picks one of
 * three layouts on each composition. When CommonFunction.getProfileSyncStatus() is false and
 * isSyncingDelegate is true, it shows a sync message with a percentage and a progress bar. When
 * the status is false and the screen is not syncing, it shows an intro with a close icon, notes
 * and a Google button. When the status is true, it shows a message and a button that finishes the
 * activity. Three states are shared with the LoginSync activity: the syncing flag, the progress
 * value and the dialog flag. Every node the code starts must be closed by a matching endNode, and
 * every replace group by endReplaceGroup, in reverse order.
 */
package com.sellara.calrolix.newFlow

import image.ImageHelpers

import strings.StringResourceHelpers

import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.c_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.AndroidAlertDialog_androidKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.font.FontFamilyKt
import androidx.compose.ui.text.font.FontKt
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.K_2
import com.sellara.calrolix.newFlow.new_sync_profile.model.GoogleLoginRequestBody
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

import nodes.NodeHelpers

import signin.GoogleSignInHelper

// Login screen design
class LoginSyncContent(
    private val isSyncingDelegate: MutableState<Boolean>,
    private val progressDelegate: MutableFloatState,
    private val alreadyLoggedAccount: GoogleSignInAccount?,
    private val sync: LoginSync,
    private val loginLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val showDialogDelegate: MutableState<Boolean>
) : Function3<PaddingValues, Composer, Int, Unit> {
    /**
     * Runs as a composable content lambda that receives the padding to apply around the screen. It
     * emits one root column holding one of three branches, then the confirmation dialog after that
     * column when showDialogDelegate is true. The companion helpers do all reading and writing of
     * the shared states. All visual output comes from side effects on the composer; nothing is
     * returned.
     */
    override fun invoke(innerPadding: PaddingValues, composer: Composer, other: Int) {
        var composerMut = composer
        var changed = other
        // If the caller has not said whether innerPadding is known to be the same or different,
        // this asks the composer and records the answer in the flags. Without it, the skip test
        // below could not tell whether the padding changed.
        if ((changed and 6) == 0) {
            changed = changed or if (composerMut.changed(innerPadding)) 4 else 2
        }
        // This skips the whole body and keeps the previous output, but only when the recorded
        // flags show the padding unchanged and the composer allows skipping. The masks follow the
        // Compose changed-flag convention, so editing them changes when the screen is redrawn.
        if ((changed and 19) == 18 && composerMut.skipping) {
            composerMut.skipToGroupEnd()
        } else {
            // Tracing runs only while a trace is being recorded. It is paired with traceEventEnd
            // at the end of the else block, so both calls must stay in the same branch.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1523088055,
                    changed,
                    -1,
                    "com.sellara.calrolix.newFlow.LoginSync.onCreate.<anonymous>.<anonymous>.<anonymous> (LoginSync.kt:215)"
                )
            }
            val companion = Modifier.Companion
            // Modifiers apply left to right, so the scaffold padding is applied first and the
            // column then fills what remains. Swapping the two would let the content spread under
            // the insets.
            val modifier = SizeKt.`fillMaxSize$default`(PaddingKt.padding(companion, innerPadding), 0.0f, 1, null)
            val alignment = Alignment.Companion
            val arrangement = Arrangement.INSTANCE
            val nodeCompanion = ComposeUiNode.Companion
            // The root column centers its children on both axes. The same policy object is handed
            // to the node below through NodeHelpers.
            val policy = ColumnKt.columnMeasurePolicy(
                arrangement.getCenter(), alignment.getCenterHorizontally(), composerMut, 54
            )
            // This hash identifies the node's position in the composition. It is compared below
            // against the value held in the slot table, so that it is only written again when it
            // differs.
            val keyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composerMut, 0).hashCode()
            val currentCompositionLocalMap = composerMut.getCurrentCompositionLocalMap()
            val materialized = ComposedModifierKt.materializeModifier(composerMut, modifier)
            val constructor = nodeCompanion.getConstructor()
            // A layout node can only be emitted when the composer has an applier. Otherwise
            // invalidApplier is called before any node work starts.
            if (composerMut.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            // On the first composition a new layout node is created from the constructor. On later
            // passes the existing node is reused, so its state survives recomposition. The same
            // pattern repeats for each nested column and row below.
            composerMut.startReusableNode()
            if (composerMut.getInserting()) {
                composerMut.createNode(constructor)
            } else {
                composerMut.useNode()
            }
            val updater = Updater.constructor_impl(composerMut)
            // The node receives its measure policy and composition locals through NodeHelpers. The
            // value returned here is passed back into setCompositeKeyHash on the next step.
            val setKeyHash = NodeHelpers.applyPolicyAndLocals(
                nodeCompanion, updater, policy, updater, currentCompositionLocalMap
            )
            // The key hash is written only while inserting or when the remembered hash differs,
            // which avoids a redundant node update on each recomposition.
            if (updater.getInserting() || updater.rememberedValue() != keyHash) {
                NodeHelpers.setCompositeKeyHash(setKeyHash, keyHash, updater, keyHash)
            }
            // The materialized modifier is set last, after the policy and locals, so the node gets
            // its padding and size from the modifier built above.
            Updater.set_impl(updater, materialized, nodeCompanion.getSetModifier())
            // The column scope is used below for align and weight. These act only on direct
            // children of the column currently open on the composer.
            val scope = ColumnScopeInstance.INSTANCE

            // The branch is chosen on every composition from
            // CommonFunction.getProfileSyncStatus(). A false result leads to the sync or login
            // layouts, and a true result leads to the finished layout.
            if (!CommonFunction.getProfileSyncStatus()) {
                // Each branch sits in its own replace group with a distinct key. Switching
                // branches therefore drops the old branch's slots, such as its scroll state and
                // cached lambdas, instead of matching them against the new branch.
                composerMut.startReplaceGroup(-1001484503)
                // Reading the MutableState value inside composition subscribes this content to it.
                // When the activity flips isSyncingDelegate, the screen recomposes and moves
                // between the syncing and login layouts.
                if (getBooleanState(isSyncingDelegate)) {
                    composerMut.startReplaceGroup(-1001757768)

                    // The inner column fills the root and adds a 16 dp padding, then centers its
                    // own content on both axes like the root.
                    val contentModifier = PaddingKt.padding_3ABfNKs(
                        SizeKt.`fillMaxSize$default`(companion, 0.0f, 1, null), Dp.constructor_impl(16f)
                    )
                    val contentPolicy = ColumnKt.columnMeasurePolicy(
                        arrangement.getCenter(), alignment.getCenterHorizontally(), composerMut, 54
                    )
                    val contentKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composerMut, 0).hashCode()
                    val contentLocals = composerMut.getCurrentCompositionLocalMap()
                    val contentMaterialized = ComposedModifierKt.materializeModifier(composerMut, contentModifier)
                    val contentConstructor = nodeCompanion.getConstructor()
                    if (composerMut.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composerMut.startReusableNode()
                    if (composerMut.getInserting()) {
                        composerMut.createNode(contentConstructor)
                    } else {
                        composerMut.useNode()
                    }
                    val contentUpdater = Updater.constructor_impl(composerMut)
                    val contentSetKeyHash = NodeHelpers.applyPolicyAndLocals(
                        nodeCompanion, contentUpdater, contentPolicy, contentUpdater, contentLocals
                    )
                    if (contentUpdater.getInserting() || contentUpdater.rememberedValue() != contentKeyHash) {
                        NodeHelpers.setCompositeKeyHash(contentSetKeyHash, contentKeyHash, contentUpdater, contentKeyHash)
                    }
                    Updater.set_impl(contentUpdater, contentMaterialized, nodeCompanion.getSetModifier())

                    // The scroll state is remembered inside this branch's group. After leaving the
                    // syncing branch and returning, the scroll position starts again at 0.
                    val scrollModifier = ScrollKt.`verticalScroll$default`(
                        companion, ScrollKt.rememberScrollState(0, composerMut, 0, 1), false, null, false, 14, null
                    )
                    // The scrolling column stacks children from the top and aligns them to the
                    // start. Texts that set their own center alignment still fill the full width.
                    val scrollPolicy = ColumnKt.columnMeasurePolicy(
                        arrangement.getTop(), alignment.getStart(), composerMut, 0
                    )
                    val scrollKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composerMut, 0).hashCode()
                    val scrollLocals = composerMut.getCurrentCompositionLocalMap()
                    val scrollMaterialized = ComposedModifierKt.materializeModifier(composerMut, scrollModifier)
                    val scrollConstructor = nodeCompanion.getConstructor()
                    if (composerMut.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composerMut.startReusableNode()
                    if (composerMut.getInserting()) {
                        composerMut.createNode(scrollConstructor)
                    } else {
                        composerMut.useNode()
                    }
                    val scrollUpdater = Updater.constructor_impl(composerMut)
                    val scrollSetKeyHash = NodeHelpers.applyPolicyAndLocals(
                        nodeCompanion, scrollUpdater, scrollPolicy, scrollUpdater, scrollLocals
                    )
                    if (scrollUpdater.getInserting() || scrollUpdater.rememberedValue() != scrollKeyHash) {
                        NodeHelpers.setCompositeKeyHash(scrollSetKeyHash, scrollKeyHash, scrollUpdater, scrollKeyHash)
                    }
                    Updater.set_impl(scrollUpdater, scrollMaterialized, nodeCompanion.getSetModifier())

                    //Image
                    ImageHelpers.resourceImage(
                        2131231811, "stringResource(R.string.vedic_chart)",
                        PaddingKt.padding_3ABfNKs(
                            SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null), Dp.constructor_impl(22f)
                        ), ContentScale.Companion.getFit(), null, composerMut, 1573302, 4024
                    )
                    // The title text is fixed in code here, while the other branches load their
                    // texts from string resources. It uses the same font resource and 18 sp size
                    // as the buttons.
                    TextKt.Text__4IGK_g(
                        "One movement, please",
                        PaddingKt.`padding_qDBjuR0$default`(
                            SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null),
                            0.0f, Dp.constructor_impl(16f), 0.0f, 0.0f, 13, null
                        ),
                        Color.Companion.getBlack_0d7_KjU(),
                        TextUnitKt.getSp(18),
                        null,
                        null,
                        FontFamilyKt.FontFamily(FontKt.`Font_YpTlLL0$default`(2131296280, null, 0, 0, 14, null)),
                        0L,
                        null,
                        TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()),
                        TextUnitKt.getSp(24),
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composerMut,
                        1576374,
                        6,
                        129456
                    )
                    // The explanation text shares the title's style. It has a 16 dp top padding,
                    // so the two paragraphs are separated by that gap.
                    TextKt.Text__4IGK_g(
                        "We're syncing your profiles to the cloud. This may take a few minutes depending on the number of profiles you have.",
                        PaddingKt.`padding_qDBjuR0$default`(
                            SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null),
                            0.0f, Dp.constructor_impl(16f), 0.0f, 0.0f, 13, null
                        ),
                        Color.Companion.getBlack_0d7_KjU(),
                        TextUnitKt.getSp(18),
                        null,
                        null,
                        FontFamilyKt.FontFamily(FontKt.`Font_YpTlLL0$default`(2131296280, null, 0, 0, 14, null)),
                        0L,
                        null,
                        TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()),
                        TextUnitKt.getSp(24),
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composerMut,
                        1576374,
                        6,
                        129456
                    )
                    // A 24 dp vertical gap before the percentage label is emitted through
                    // NodeHelpers.
                    NodeHelpers.spacerOfHeight(24, companion, composerMut, 6)

                    // Reading floatValue here also subscribes the screen to progress updates, so
                    // each change recomposes this branch. The fraction is scaled and truncated,
                    // not rounded. For example, 0.425 becomes 42.5 and then 42, 0.999 becomes 99,
                    // and only 1.0 gives 100.
                    val percent = (getProgressValue(progressDelegate) * 100).toInt()
                    // The label text is built with c_2.r from the truncated percent and two fixed
                    // strings. It is centered across the full width.
                    TextKt.Text__4IGK_g(
                        c_2.r(percent, "Syncing: ", "%"),
                        SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composerMut,
                        48,
                        0,
                        130556
                    )
                    // An 8 dp gap separates the label from the bar.
                    SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(8f)), composerMut, 6)

                    // The progress lambda has no keys, so it is built once and cached in the slot
                    // table. It reads progressDelegate through readProgress each time the
                    // indicator calls it, not at the moment it is created.
                    composerMut.startReplaceGroup(420660146)
                    var rememberedValue = composerMut.rememberedValue()
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = { readProgress(progressDelegate) }
                        composerMut.updateRememberedValue(rememberedValue)
                    }
                    val progress = rememberedValue as Function0<Float>
                    composerMut.endReplaceGroup()
                    // The lambda overload of LinearProgressIndicator calls the progress function
                    // itself when it needs the value. The bar is 80% of the width and 16 dp tall,
                    // rounded through NodeHelpers.roundedClip with 12, and centered within the
                    // scrolling column.
                    ProgressIndicatorKt.LinearProgressIndicator_GJbTh5U(
                        progress,
                        scope.align(
                            NodeHelpers.roundedClip(
                                SizeKt.height_3ABfNKs(
                                    SizeKt.fillMaxWidth(companion, 0.8f), Dp.constructor_impl(16f)
                                ), 12
                            ),
                            alignment.getCenterHorizontally()
                        ),
                        0L,
                        0L,
                        0,
                        0.0f,
                        null,
                        composerMut,
                        6,
                        124
                    )
                    // The scrolling column is closed first. The trailing 16 dp spacer is then
                    // emitted into the content column, and that column is closed next. The order
                    // mirrors the two startReusableNode calls above.
                    composerMut.endNode()
                    SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(16f)), composerMut, 6)
                    composerMut.endNode()
                    // This closes the syncing branch's replace group and must pair with the start
                    // call at the top of that branch.
                    composerMut.endReplaceGroup()
                } else {
                    // The not-syncing branch shows an intro with a close icon, the notes and the
                    // Google button at the bottom.
                    composerMut.startReplaceGroup(-997404903)
                    val contentModifier = PaddingKt.padding_3ABfNKs(
                        SizeKt.`fillMaxSize$default`(companion, 0.0f, 1, null), Dp.constructor_impl(16f)
                    )
                    // Unlike the syncing branch, this content column stacks from the top and
                    // aligns to the start. This lets the close icon be pushed to the end and the
                    // button be pushed to the bottom.
                    val contentPolicy = ColumnKt.columnMeasurePolicy(
                        arrangement.getTop(), alignment.getStart(), composerMut, 0
                    )
                    val contentKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composerMut, 0).hashCode()
                    val contentLocals = composerMut.getCurrentCompositionLocalMap()
                    val contentMaterialized = ComposedModifierKt.materializeModifier(composerMut, contentModifier)
                    val contentConstructor = nodeCompanion.getConstructor()
                    if (composerMut.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composerMut.startReusableNode()
                    if (composerMut.getInserting()) {
                        composerMut.createNode(contentConstructor)
                    } else {
                        composerMut.useNode()
                    }
                    val contentUpdater = Updater.constructor_impl(composerMut)
                    val contentSetKeyHash = NodeHelpers.applyPolicyAndLocals(
                        nodeCompanion, contentUpdater, contentPolicy, contentUpdater, contentLocals
                    )
                    if (contentUpdater.getInserting() || contentUpdater.rememberedValue() != contentKeyHash) {
                        NodeHelpers.setCompositeKeyHash(contentSetKeyHash, contentKeyHash, contentUpdater, contentKeyHash)
                    }
                    Updater.set_impl(contentUpdater, contentMaterialized, nodeCompanion.getSetModifier())

                    // Close icon: asks for confirmation in a dialog
                    val iconRes: Int = 2131231224
                    // The close icon is given a fixed 24 dp square before it is made clickable, so
                    // the tap area matches the icon size.
                    val iconSize = SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(24f))
                    // The click lambda has no keys and is cached once. Each tap sets
                    // showDialogDelegate to true through showDialog, which makes the dialog block
                    // after the root column appear on the next composition.
                    composerMut.startReplaceGroup(-231702439)
                    var rememberedValue = composerMut.rememberedValue()
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = { showDialog(showDialogDelegate) }
                        composerMut.updateRememberedValue(rememberedValue)
                    }
                    val onCloseClick = rememberedValue as Function0<Unit>
                    composerMut.endReplaceGroup()
                    // Because clickable is applied before align, the whole 24 dp box responds to
                    // taps. align with End places the icon at the right edge of the content column
                    // in a left-to-right layout.
                    val iconModifier = scope.align(
                        ClickableKt.`clickable_oSLSa3U$default`(iconSize, false, null, null, null, onCloseClick, 15, null),
                        alignment.getEnd()
                    )
                    ImageHelpers.resourceImage(
                        iconRes, "stringResource(R.string.vedic_chart)", iconModifier,
                        ContentScale.Companion.getFit(), null, composerMut, 1572918, 4024
                    )

                    // Each branch keeps its own remembered scroll state in its own group, so the
                    // scroll state used here is separate from the one in the syncing branch.
                    val scrollModifier = ScrollKt.`verticalScroll$default`(
                        companion, ScrollKt.rememberScrollState(0, composerMut, 0, 1), false, null, false, 14, null
                    )
                    val scrollPolicy = ColumnKt.columnMeasurePolicy(
                        arrangement.getTop(), alignment.getStart(), composerMut, 0
                    )
                    val scrollKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composerMut, 0).hashCode()
                    val scrollLocals = composerMut.getCurrentCompositionLocalMap()
                    val scrollMaterialized = ComposedModifierKt.materializeModifier(composerMut, scrollModifier)
                    val scrollConstructor = nodeCompanion.getConstructor()
                    if (composerMut.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composerMut.startReusableNode()
                    if (composerMut.getInserting()) {
                        composerMut.createNode(scrollConstructor)
                    } else {
                        composerMut.useNode()
                    }
                    val scrollUpdater = Updater.constructor_impl(composerMut)
                    val scrollSetKeyHash = NodeHelpers.applyPolicyAndLocals(
                        nodeCompanion, scrollUpdater, scrollPolicy, scrollUpdater, scrollLocals
                    )
                    if (scrollUpdater.getInserting() || scrollUpdater.rememberedValue() != scrollKeyHash) {
                        NodeHelpers.setCompositeKeyHash(scrollSetKeyHash, scrollKeyHash, scrollUpdater, scrollKeyHash)
                    }
                    Updater.set_impl(scrollUpdater, scrollMaterialized, nodeCompanion.getSetModifier())

                    // The header image fills the width with 22 dp padding on all sides and scales
                    // to fit. It uses a different drawable from the syncing branch.
                    ImageHelpers.resourceImage(
                        2131231536, "stringResource(R.string.vedic_chart)",
                        PaddingKt.padding_3ABfNKs(
                            SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null), Dp.constructor_impl(22f)
                        ), ContentScale.Companion.getFit(), null, composerMut, 1573302, 4024
                    )
                    // The heading comes from a string resource and, unlike the syncing texts, is
                    // not center-aligned. That is why it has its own changed-flag values.
                    TextKt.Text__4IGK_g(
                        StringResources_androidKt.stringResource(2132017886, composerMut, 6),
                        PaddingKt.`padding_qDBjuR0$default`(
                            SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null),
                            0.0f, Dp.constructor_impl(16f), 0.0f, 0.0f, 13, null
                        ),
                        Color.Companion.getBlack_0d7_KjU(),
                        TextUnitKt.getSp(18),
                        null,
                        null,
                        FontFamilyKt.FontFamily(FontKt.`Font_YpTlLL0$default`(2131296280, null, 0, 0, 14, null)),
                        0L,
                        null,
                        null,
                        TextUnitKt.getSp(24),
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composerMut,
                        1576368,
                        6,
                        129968
                    )

                    // The first note row places a bullet and a text side by side with a 2 dp gap
                    // between them, both aligned to the top.
                    val warningRowModifier = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
                    val warningRowPolicy = RowKt.rowMeasurePolicy(
                        arrangement.spacedBy_0680j_4(Dp.constructor_impl(2f)), alignment.getTop(), composerMut, 6
                    )
                    // The row goes through the same node-emit sequence as the columns: key hash,
                    // locals, create or reuse, policy, then modifier.
                    val warningRowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composerMut, 0).hashCode()
                    val warningRowLocals = composerMut.getCurrentCompositionLocalMap()
                    val warningRowMaterialized = ComposedModifierKt.materializeModifier(composerMut, warningRowModifier)
                    val warningRowConstructor = nodeCompanion.getConstructor()
                    if (composerMut.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composerMut.startReusableNode()
                    if (composerMut.getInserting()) {
                        composerMut.createNode(warningRowConstructor)
                    } else {
                        composerMut.useNode()
                    }
                    val warningRowUpdater = Updater.constructor_impl(composerMut)
                    val warningRowSetKeyHash = NodeHelpers.applyPolicyAndLocals(
                        nodeCompanion, warningRowUpdater, warningRowPolicy, warningRowUpdater, warningRowLocals
                    )
                    if (warningRowUpdater.getInserting() || warningRowUpdater.rememberedValue() != warningRowKeyHash) {
                        NodeHelpers.setCompositeKeyHash(
                            warningRowSetKeyHash, warningRowKeyHash, warningRowUpdater, warningRowKeyHash
                        )
                    }
                    Updater.set_impl(warningRowUpdater, warningRowMaterialized, nodeCompanion.getSetModifier())
                    // The bullet's 16 dp top padding matches the note text's top padding, so the
                    // bullet lines up with the first line of text.
                    TextKt.Text__4IGK_g(
                        "\u2022",
                        PaddingKt.`padding_qDBjuR0$default`(
                            companion, 0.0f, Dp.constructor_impl(16f), 0.0f, Dp.constructor_impl(8f), 5, null
                        ),
                        Color.Companion.getBlack_0d7_KjU(),
                        TextUnitKt.getSp(16),
                        null,
                        null,
                        FontFamilyKt.FontFamily(FontKt.`Font_YpTlLL0$default`(2131296277, null, 0, 0, 14, null)),
                        0L,
                        null,
                        null,
                        TextUnitKt.getSp(26),
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composerMut,
                        1576374,
                        6,
                        129968
                    )
                    // This note is drawn in red, which sets it apart from the black feature note
                    // in the next row.
                    TextKt.Text__4IGK_g(
                        StringResources_androidKt.stringResource(2132019327, composerMut, 6),
                        PaddingKt.`padding_qDBjuR0$default`(
                            SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null),
                            0.0f, Dp.constructor_impl(16f), Dp.constructor_impl(16f), Dp.constructor_impl(8f), 1, null
                        ),
                        Color.Companion.getRed_0d7_KjU(),
                        TextUnitKt.getSp(16),
                        null,
                        null,
                        FontFamilyKt.FontFamily(FontKt.`Font_YpTlLL0$default`(2131296277, null, 0, 0, 14, null)),
                        0L,
                        null,
                        null,
                        TextUnitKt.getSp(26),
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composerMut,
                        1576320,
                        6,
                        129968
                    )
                    // This closes the first note row before the second one starts. Without it, the
                    // second row would nest inside the first.
                    composerMut.endNode()

                    // The second note row repeats the first one's layout, but with an 8 dp top
                    // padding on both the bullet and the text.
                    val featureRowModifier = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
                    val featureRowPolicy = RowKt.rowMeasurePolicy(
                        arrangement.spacedBy_0680j_4(Dp.constructor_impl(2f)), alignment.getTop(), composerMut, 6
                    )
                    val featureRowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composerMut, 0).hashCode()
                    val featureRowLocals = composerMut.getCurrentCompositionLocalMap()
                    val featureRowMaterialized = ComposedModifierKt.materializeModifier(composerMut, featureRowModifier)
                    val featureRowConstructor = nodeCompanion.getConstructor()
                    if (composerMut.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composerMut.startReusableNode()
                    if (composerMut.getInserting()) {
                        composerMut.createNode(featureRowConstructor)
                    } else {
                        composerMut.useNode()
                    }
                    val featureRowUpdater = Updater.constructor_impl(composerMut)
                    val featureRowSetKeyHash = NodeHelpers.applyPolicyAndLocals(
                        nodeCompanion, featureRowUpdater, featureRowPolicy, featureRowUpdater, featureRowLocals
                    )
                    if (featureRowUpdater.getInserting() || featureRowUpdater.rememberedValue() != featureRowKeyHash) {
                        NodeHelpers.setCompositeKeyHash(
                            featureRowSetKeyHash, featureRowKeyHash, featureRowUpdater, featureRowKeyHash
                        )
                    }
                    Updater.set_impl(featureRowUpdater, featureRowMaterialized, nodeCompanion.getSetModifier())
                    TextKt.Text__4IGK_g(
                        "\u2022",
                        PaddingKt.`padding_qDBjuR0$default`(
                            companion, 0.0f, Dp.constructor_impl(8f), 0.0f, Dp.constructor_impl(8f), 5, null
                        ),
                        Color.Companion.getBlack_0d7_KjU(),
                        TextUnitKt.getSp(16),
                        null,
                        null,
                        FontFamilyKt.FontFamily(FontKt.`Font_YpTlLL0$default`(2131296277, null, 0, 0, 14, null)),
                        0L,
                        null,
                        null,
                        TextUnitKt.getSp(26),
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composerMut,
                        1576374,
                        6,
                        129968
                    )
                    TextKt.Text__4IGK_g(
                        StringResources_androidKt.stringResource(2132017928, composerMut, 6),
                        PaddingKt.`padding_qDBjuR0$default`(
                            SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null),
                            0.0f, Dp.constructor_impl(8f), Dp.constructor_impl(16f), Dp.constructor_impl(8f), 1, null
                        ),
                        Color.Companion.getBlack_0d7_KjU(),
                        TextUnitKt.getSp(16),
                        null,
                        null,
                        FontFamilyKt.FontFamily(FontKt.`Font_YpTlLL0$default`(2131296277, null, 0, 0, 14, null)),
                        0L,
                        null,
                        null,
                        TextUnitKt.getSp(26),
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composerMut,
                        1576320,
                        6,
                        129968
                    )
                    // The first endNode closes the feature row and the second closes the scrolling
                    // column. After this, the content column is again the open parent for the
                    // spacer and button that follow.
                    composerMut.endNode()
                    composerMut.endNode()
                    // The spacer has weight 1, so it takes all height the content column has left
                    // after the icon and the scrolling column. This pushes the Google button to
                    // the bottom of the screen.
                    SpacerKt.Spacer(ColumnScope.`weight$default`(scope, companion, 1.0f, false, 2, null), composerMut, 0)

                    // The clip comes before the background, so the fill color is drawn inside the
                    // rounded shape that NodeHelpers.roundedClip applies with 12.
                    val buttonBackground = BackgroundKt.`background_bw27NRU$default`(
                        NodeHelpers.roundedClip(SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null), 12),
                        ColorKt.Color(4294945792L), null, 2, null
                    )
                    // Sign in with Google, or log in with the account that is already signed in
                    composerMut.startReplaceGroup(-231489718)
                    // All three changedInstance checks are joined with a non-short-circuit or, so
                    // each one runs on every pass. Each check uses its own slot, and skipping one
                    // would shift the slots that follow. If any of the three objects differs, the
                    // lambda is rebuilt so that it never keeps stale captures.
                    val actionChanged = composerMut.changedInstance(alreadyLoggedAccount) or
                        composerMut.changedInstance(sync) or
                        composerMut.changedInstance(loginLauncher)
                    var googleAction = composerMut.rememberedValue()
                    if (actionChanged || googleAction == Composer.Companion.getEmpty()) {
                        googleAction = { startGoogleAction(alreadyLoggedAccount, sync, loginLauncher) }
                        composerMut.updateRememberedValue(googleAction)
                    }
                    val onGoogleClick = googleAction as Function0<Unit>
                    composerMut.endReplaceGroup()
                    // The padding is applied after clickable, so the 16 dp inset lies inside the
                    // tappable area and the whole rounded bar responds to taps.
                    val buttonModifier = PaddingKt.padding_3ABfNKs(
                        ClickableKt.`clickable_oSLSa3U$default`(
                            buttonBackground, false, null, null, null, onGoogleClick, 15, null
                        ), Dp.constructor_impl(16f)
                    )
                    // The button label depends on whether an account was passed in. A non-null
                    // account picks one resource and null picks the other, and each choice gets
                    // its own group key so that the two stringResource calls never share slots.
                    val groupKey: Int
                    val labelRes: Int
                    if (alreadyLoggedAccount != null) {
                        groupKey = -231418510
                        labelRes = 2132019333
                    } else {
                        groupKey = -231416861
                        labelRes = 2132017987
                    }
                    // The label is loaded inside the group chosen above, through
                    // StringResourceHelpers. The same composer is passed twice because that helper
                    // takes it both as its target and as the composer for the resource lookup.
                    val label = StringResourceHelpers.stringResourceInGroup(composerMut, groupKey, labelRes, composerMut, 6)
                    // The button text is styled like the other buttons: black, 18 sp, centered, on
                    // the background built above.
                    TextKt.Text__4IGK_g(
                        label,
                        buttonModifier,
                        Color.Companion.getBlack_0d7_KjU(),
                        TextUnitKt.getSp(18),
                        null,
                        null,
                        FontFamilyKt.FontFamily(FontKt.`Font_YpTlLL0$default`(2131296280, null, 0, 0, 14, null)),
                        0L,
                        null,
                        TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()),
                        TextUnitKt.getSp(26),
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composerMut,
                        1576320,
                        6,
                        129456
                    )
                    // A 16 dp bottom gap keeps the button clear of the screen edge. Then the
                    // content column is closed and the branch group ends.
                    SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(16f)), composerMut, 6)
                    composerMut.endNode()
                    composerMut.endReplaceGroup()
                }
                // This closes the group opened for the whole not-yet-synced case, around both
                // inner branches. Each inner branch has already closed its own group.
                composerMut.endReplaceGroup()

            } else {
                // This branch is used once the profile sync status reports true. It shows a
                // centered image and message above a button that finishes the activity.
                composerMut.startReplaceGroup(-987443797)
                val contentModifier = PaddingKt.padding_3ABfNKs(
                    SizeKt.`fillMaxSize$default`(companion, 0.0f, 1, null), Dp.constructor_impl(16f)
                )
                val contentPolicy = ColumnKt.columnMeasurePolicy(
                    arrangement.getTop(), alignment.getStart(), composerMut, 0
                )
                val contentKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composerMut, 0).hashCode()
                val contentLocals = composerMut.getCurrentCompositionLocalMap()
                val contentMaterialized = ComposedModifierKt.materializeModifier(composerMut, contentModifier)
                val contentConstructor = nodeCompanion.getConstructor()
                if (composerMut.getApplier() == null) {
                    ComposablesKt.invalidApplier()
                }
                composerMut.startReusableNode()
                if (composerMut.getInserting()) {
                    composerMut.createNode(contentConstructor)
                } else {
                    composerMut.useNode()
                }
                val contentUpdater = Updater.constructor_impl(composerMut)
                val contentSetKeyHash = NodeHelpers.applyPolicyAndLocals(
                    nodeCompanion, contentUpdater, contentPolicy, contentUpdater, contentLocals
                )
                if (contentUpdater.getInserting() || contentUpdater.rememberedValue() != contentKeyHash) {
                    NodeHelpers.setCompositeKeyHash(contentSetKeyHash, contentKeyHash, contentUpdater, contentKeyHash)
                }
                Updater.set_impl(contentUpdater, contentMaterialized, nodeCompanion.getSetModifier())

                // The scrolling column gets weight 1 inside the content column, so it fills the
                // height above the bottom button. Here weight is applied before verticalScroll in
                // the modifier chain.
                val scrollModifier = ScrollKt.`verticalScroll$default`(
                    ColumnScope.`weight$default`(scope, companion, 1.0f, false, 2, null),
                    ScrollKt.rememberScrollState(0, composerMut, 0, 1), false, null, false, 14, null
                )
                // Unlike the other scrolling columns, this one centers its children horizontally,
                // so the 88 dp image sits in the middle.
                val scrollPolicy = ColumnKt.columnMeasurePolicy(
                    arrangement.getTop(), alignment.getCenterHorizontally(), composerMut, 48
                )
                val scrollKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composerMut, 0).hashCode()
                val scrollLocals = composerMut.getCurrentCompositionLocalMap()
                val scrollMaterialized = ComposedModifierKt.materializeModifier(composerMut, scrollModifier)
                val scrollConstructor = nodeCompanion.getConstructor()
                if (composerMut.getApplier() == null) {
                    ComposablesKt.invalidApplier()
                }
                composerMut.startReusableNode()
                if (composerMut.getInserting()) {
                    composerMut.createNode(scrollConstructor)
                } else {
                    composerMut.useNode()
                }
                val scrollUpdater = Updater.constructor_impl(composerMut)
                val scrollSetKeyHash = NodeHelpers.applyPolicyAndLocals(
                    nodeCompanion, scrollUpdater, scrollPolicy, scrollUpdater, scrollLocals
                )
                if (scrollUpdater.getInserting() || scrollUpdater.rememberedValue() != scrollKeyHash) {
                    NodeHelpers.setCompositeKeyHash(scrollSetKeyHash, scrollKeyHash, scrollUpdater, scrollKeyHash)
                }
                Updater.set_impl(scrollUpdater, scrollMaterialized, nodeCompanion.getSetModifier())
                // Two weight 1 spacers surround the image and the message. They split the
                // remaining height equally, which centers that content vertically.
                SpacerKt.Spacer(ColumnScope.`weight$default`(scope, companion, 1.0f, false, 2, null), composerMut, 0)
                // The completion image is a fixed 88 dp square and scales to fit inside that size.
                ImageHelpers.resourceImage(
                    2131231219, "stringResource(R.string.vedic_chart)",
                    SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(88f)), ContentScale.Companion.getFit(), null,
                    composerMut, 1573302, 4024
                )

                // The message text sits in its own full-width row with the same 2 dp spacing used
                // by the note rows.
                val messageRowModifier = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
                val messageRowPolicy = RowKt.rowMeasurePolicy(
                    arrangement.spacedBy_0680j_4(Dp.constructor_impl(2f)), alignment.getTop(), composerMut, 6
                )
                val messageRowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composerMut, 0).hashCode()
                val messageRowLocals = composerMut.getCurrentCompositionLocalMap()
                val messageRowMaterialized = ComposedModifierKt.materializeModifier(composerMut, messageRowModifier)
                val messageRowConstructor = nodeCompanion.getConstructor()
                if (composerMut.getApplier() == null) {
                    ComposablesKt.invalidApplier()
                }
                composerMut.startReusableNode()
                if (composerMut.getInserting()) {
                    composerMut.createNode(messageRowConstructor)
                } else {
                    composerMut.useNode()
                }
                val messageRowUpdater = Updater.constructor_impl(composerMut)
                val messageRowSetKeyHash = NodeHelpers.applyPolicyAndLocals(
                    nodeCompanion, messageRowUpdater, messageRowPolicy, messageRowUpdater, messageRowLocals
                )
                if (messageRowUpdater.getInserting() || messageRowUpdater.rememberedValue() != messageRowKeyHash) {
                    NodeHelpers.setCompositeKeyHash(
                        messageRowSetKeyHash, messageRowKeyHash, messageRowUpdater, messageRowKeyHash
                    )
                }
                Updater.set_impl(messageRowUpdater, messageRowMaterialized, nodeCompanion.getSetModifier())
                // The message is centered and has a 32 dp top padding, so it sits below the image
                // with a gap.
                TextKt.Text__4IGK_g(
                    StringResources_androidKt.stringResource(2132019603, composerMut, 6),
                    PaddingKt.`padding_qDBjuR0$default`(
                        SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null),
                        0.0f, Dp.constructor_impl(32f), Dp.constructor_impl(16f), Dp.constructor_impl(8f), 1, null
                    ),
                    Color.Companion.getBlack_0d7_KjU(),
                    TextUnitKt.getSp(16),
                    null,
                    null,
                    FontFamilyKt.FontFamily(FontKt.`Font_YpTlLL0$default`(2131296277, null, 0, 0, 14, null)),
                    0L,
                    null,
                    TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()),
                    TextUnitKt.getSp(26),
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composerMut,
                    1576320,
                    6,
                    129456
                )
                // The message row is closed first, then the second weighted spacer is emitted,
                // then the scrolling column is closed. The spacer therefore belongs to the
                // scrolling column, not to the content column.
                composerMut.endNode()
                SpacerKt.Spacer(ColumnScope.`weight$default`(scope, companion, 1.0f, false, 2, null), composerMut, 0)
                composerMut.endNode()

                // The button background is built the same way as the Google button's: clip first,
                // then the fill color.
                val buttonBackground = BackgroundKt.`background_bw27NRU$default`(
                    NodeHelpers.roundedClip(SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null), 12),
                    ColorKt.Color(4294945792L), null, 2, null
                )
                // The cached lambda depends only on sync, so it is rebuilt when a different
                // activity instance is passed in. Otherwise the one stored in the slot table is
                // reused.
                composerMut.startReplaceGroup(-231299032)
                val syncChanged = composerMut.changedInstance(sync)
                var rememberedValue = composerMut.rememberedValue()
                if (syncChanged || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = { closeActivity(sync) }
                    composerMut.updateRememberedValue(rememberedValue)
                }
                val onCloseClick = rememberedValue as Function0<Unit>
                composerMut.endReplaceGroup()
                // The tap calls closeActivity, which finishes the activity.
                TextKt.Text__4IGK_g(
                    StringResources_androidKt.stringResource(2132019615, composerMut, 6),
                    PaddingKt.padding_3ABfNKs(
                        ClickableKt.`clickable_oSLSa3U$default`(
                            buttonBackground, false, null, null, null, onCloseClick, 15, null
                        ), Dp.constructor_impl(16f)
                    ),
                    Color.Companion.getBlack_0d7_KjU(),
                    TextUnitKt.getSp(18),
                    null,
                    null,
                    FontFamilyKt.FontFamily(FontKt.`Font_YpTlLL0$default`(2131296280, null, 0, 0, 14, null)),
                    0L,
                    null,
                    TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()),
                    TextUnitKt.getSp(26),
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composerMut,
                    1576320,
                    6,
                    129456
                )
                // The bottom gap is emitted, then the content column is closed, then the synced
                // branch's group ends.
                SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(16f)), composerMut, 6)
                composerMut.endNode()
                composerMut.endReplaceGroup()
            }

            // This closes the root column. The dialog below is emitted after it, so it is not a
            // child of the column layout.
            composerMut.endNode()
            // The dialog is composed only while showDialogDelegate is true. Tapping the close icon
            // sets it to true, and the dismiss lambda sets it to false.
            if (getBooleanState(showDialogDelegate)) {
                composerMut.startReplaceGroup(-2139648481)
                // The dismiss lambda is cached without keys. It runs when the dialog is dismissed
                // from outside its buttons and hides the dialog by setting the shared flag to
                // false.
                var rememberedValue = composerMut.rememberedValue()
                if (rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = { hideDialog(showDialogDelegate) }
                    composerMut.updateRememberedValue(rememberedValue)
                }
                val dismissRequest = rememberedValue as Function0<Unit>
                composerMut.endReplaceGroup()
                // The composable lambda is remembered with tracking enabled and a fixed key, so
                // the same instance is reused across passes. It gets both the activity and the
                // dialog flag, so it can act on either one.
                val title = ComposableLambdaKt.rememberComposableLambda(
                    429734870,
                    true,
                    LoginSyncDialogTitle(sync, showDialogDelegate),
                    composerMut,
                    54
                )
                // The second composable lambda receives only the dialog flag.
                val body = ComposableLambdaKt.rememberComposableLambda(
                    -1670596648,
                    true,
                    LoginSyncDialogBody(showDialogDelegate),
                    composerMut,
                    54
                )
                val singleton = ComposableSingletonsLoginSync
                // In the material3 AlertDialog parameter order, LoginSyncDialogTitle fills the
                // confirmButton slot and LoginSyncDialogBody fills dismissButton. lambda3 and
                // lambda4 from ComposableSingletonsLoginSync fill the title and text slots. The
                // modifier, icon, shape, colors, elevation and properties keep their defaults.
                AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(
                    dismissRequest,
                    title,
                    null,
                    body,
                    null,
                    singleton.lambda3,
                    singleton.lambda4,
                    null,
                    0L,
                    0L,
                    0L,
                    0L,
                    0.0f,
                    null,
                    composerMut,
                    1772598,
                    0,
                    16276
                )
            }
            // This ends the trace section opened at the start of the non-skipping path.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }

    /**
     * The helpers are kept in the companion, so the cached lambdas capture only the objects passed
     * to them and not the content instance.
     */
    companion object {
        /**
         * Setting the flag to true makes the dialog block compose on the next pass.
         */
        private fun showDialog(delegate: MutableState<Boolean>) {
            setBooleanState(delegate, true)
        }

        /**
         * Setting the flag to false removes the dialog on the next pass.
         */
        private fun hideDialog(delegate: MutableState<Boolean>) {
            setBooleanState(delegate, false)
        }

        /**
         * Calling finish on the LoginSync activity ends the screen. It is only reached from the
         * synced branch's button.
         */
        private fun closeActivity(activity: LoginSync) {
            activity.finish()
        }

        /**
         * This method has two paths. With an existing account it builds a GoogleLoginRequestBody
         * and sends it through the activity's profileViewModel. Without one, it builds sign-in
         * options and starts the sign-in intent through the launcher.
         */
        private fun startGoogleAction(
            account: GoogleSignInAccount?,
            activity: LoginSync,
            launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
        ) {
            // The account argument only decides which path runs. The values sent to the view model
            // are read again from GoogleSignInHelper, not from this argument.
            if (account != null) {
                // The !! operator requires GoogleSignInHelper to return an account. If it returns
                // null, this throws a NullPointerException before any request is built.
                val signInAccount = GoogleSignInHelper.getLastSignedInAccount(activity)!!
                // signInAccount.e must be non-null for the same reason, and it becomes the first
                // value of the request body.
                val primaryValue = signInAccount.e!!
                val secondaryValue = signInAccount.d.toString()
                // If no FCM_TOKEN entry is stored, the default empty string is sent in the
                // request.
                val fcmToken = activity.sharedPreferences.getString("FCM_TOKEN", "")
                val loginRequest = GoogleLoginRequestBody(primaryValue, secondaryValue, fcmToken)
                val viewModel = activity.profileViewModel
                // The request goes to the activity's view model. This method does not observe or
                // return any result of the login.
                viewModel.loginWithGoogle(loginRequest)
            } else {
                // Builds a copy of the default sign-in options with an extra scope
                val gso = GoogleSignInOptions.w
                HashSet<Scope>()
                HashMap<Any?, Any?>()
                K_2.h(gso)
                // The HashSet constructor copies the scopes, so the add and remove calls below
                // change only the new set and leave gso unchanged.
                val scopes = HashSet(gso.b)
                val secondFlag = gso.e
                val thirdFlag = gso.f
                val firstFlag = gso.d
                val firstText = gso.g
                val signInAccount = gso.c
                val secondText = gso.i
                val extras = GoogleSignInOptions.Z(gso.r)
                val thirdText = gso.v
                // GoogleSignInOptions.x is added unconditionally. After this step the set holds at
                // least that element, unless the removal below takes it out.
                scopes.add(GoogleSignInOptions.x)
                // GoogleSignInOptions.z is removed only when GoogleSignInOptions.A is present. If
                // A is absent, z stays in the set.
                if (scopes.contains(GoogleSignInOptions.A)) {
                    val removedScope = GoogleSignInOptions.z
                    if (scopes.contains(removedScope)) {
                        scopes.remove(removedScope)
                    }
                }
                // GoogleSignInOptions.y is added only when firstFlag is set and either no account
                // is held or the set is non-empty. Since x was just added, the set is usually
                // non-empty, so in most cases this test reduces to firstFlag alone.
                if (firstFlag && (signInAccount == null || !scopes.isEmpty())) {
                    scopes.add(GoogleSignInOptions.y)
                }
                // A new options object is built from the copied fields, and the adjusted set is
                // passed as a list.
                val googleSignInOptions = GoogleSignInOptions(
                    3,
                    ArrayList(scopes),
                    signInAccount,
                    firstFlag,
                    secondFlag,
                    thirdFlag,
                    firstText,
                    secondText,
                    extras,
                    thirdText
                )
                // The launcher starts the sign-in intent from the client built with these options.
                // The result is delivered to the callback the launcher was registered with, not to
                // this method.
                launcher.launch(GoogleSignInHelper.getClient(activity, googleSignInOptions).signInIntent)
            }
        }

        /**
         * All writes to the boolean flags go through this helper, so showDialog and hideDialog are
         * its only callers shown here.
         */
        private fun setBooleanState(delegate: MutableState<Boolean>, value: Boolean) {
            delegate.value = value
        }

        /**
         * This helper is called during composition, so each call subscribes the calling scope to
         * the flag.
         */
        private fun getBooleanState(delegate: MutableState<Boolean>): Boolean {
            return delegate.value
        }

        /**
         * The cached progress lambda calls this helper, so the value is read each time the
         * indicator asks for it, not once when the lambda is created.
         */
        private fun readProgress(delegate: MutableFloatState): Float {
            return getProgressValue(delegate)
        }

        /**
         * This helper returns the raw floatValue without clamping. The percent text and the bar
         * use whatever range the activity writes.
         */
        private fun getProgressValue(delegate: MutableFloatState): Float {
            return delegate.floatValue
        }
    }
}
