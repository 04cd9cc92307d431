/*
 * Handles checked-state changes from radio groups on several screens, recording a selection in the
 * target or switching which of its views are visible. Kinds 0, 3 and the default store an index
 * chosen from the checked button. Kinds 1, 2, 4, 5 and 6 toggle panels between two layouts; kinds
 * 4 and 5 also persist checkedId in preferences and may post a request through ApiClient. Kind 7
 * ignores checkedId and flips the ChartFragment's isSelfChart flag before requesting the chart
 * again.
 */
package listeners;

import app.sollanix.SollanixFragment;
import app.sollanix.FriendshipPagerFragment;
import app.astro.api.ApiClient;
import app.daltetix.ChartFragment;
import app.dasha.DashaFragment;
import app.dasha.YoginiDashaFragment;
import app.dialog.SyncOptionsDialog;
import app.shop.address.ProductBottomSheet;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TableLayout;

import com.sellara.calrolix.R;
import com.sellara.calrolix.forms.AddProfileForm;

import java.util.Calendar;

/**
 * One listener for several radio groups. Kind selects the behaviour, and target must be the
 * matching type or the cast throws ClassCastException.
 */
public final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Values 0 to 7 have their own cases; any other value is handled as a ProductBottomSheet
     * target.
     */
    public final int kind;
    public final Object target;

    public TabCheckListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Some kinds read group.getCheckedRadioButtonId() and others compare checkedId. A cleared
        // group reports -1, which matches no case id, so only state written unconditionally (the
        // preference keys in kinds 4 and 5, and the toggle in kind 7) changes.
        switch (this.kind) {
            case 0:
                AddProfileForm addProfileForm = (AddProfileForm) this.target;
                // maleRadio gives 0 and femaleRadio gives 1. Any other checked button, or a
                // cleared group, leaves genderIndex unchanged.
                if (group.getCheckedRadioButtonId() == addProfileForm.maleRadio.getId()) {
                    addProfileForm.genderIndex = 0;
                    return;
                } else {
                    if (group.getCheckedRadioButtonId() == addProfileForm.femaleRadio.getId()) {
                        addProfileForm.genderIndex = 1;
                        return;
                    }
                    return;
                }
            case 1:
                SollanixFragment sollanixFragment = (SollanixFragment) this.target;
                // grid_view_button shows containerView and detailView and hides headerView; any
                // other id, including -1, gives the reverse.
                if (checkedId == R.id.grid_view_button) {
                    ((LinearLayout) sollanixFragment.binding.containerView).setVisibility(View.VISIBLE);
                    ((FrameLayout) sollanixFragment.binding.headerView).setVisibility(View.GONE);
                    ((TableLayout) sollanixFragment.binding.detailView).setVisibility(View.VISIBLE);
                    return;
                } else {
                    ((LinearLayout) sollanixFragment.binding.containerView).setVisibility(View.GONE);
                    ((FrameLayout) sollanixFragment.binding.headerView).setVisibility(View.VISIBLE);
                    ((TableLayout) sollanixFragment.binding.detailView).setVisibility(View.GONE);
                    return;
                }
            case 2:
                FriendshipPagerFragment friendshipPagerFragment = (FriendshipPagerFragment) this.target;
                // btnGridView shows iconView and hides root; every other id swaps the two.
                if (checkedId == R.id.btnGridView) {
                    ((LinearLayout) friendshipPagerFragment.binding.iconView).setVisibility(View.VISIBLE);
                    ((FrameLayout) friendshipPagerFragment.binding.root).setVisibility(View.GONE);
                    return;
                } else {
                    ((LinearLayout) friendshipPagerFragment.binding.iconView).setVisibility(View.GONE);
                    ((FrameLayout) friendshipPagerFragment.binding.root).setVisibility(View.VISIBLE);
                    return;
                }
            case 3:
                SyncOptionsDialog syncOptionsDialog = (SyncOptionsDialog) this.target;
                // Only arrowView and markView change selectedOption; any other id keeps the
                // previous choice.
                switch (checkedId) {
                    case R.id.arrowView:
                        syncOptionsDialog.selectedOption = 0;
                        return;
                    case R.id.markView:
                        syncOptionsDialog.selectedOption = 1;
                        return;
                    default:
                        return;
                }
            case 4:
                app.dasha.ChartFragment charDashaFragment = (app.dasha.ChartFragment) this.target;
                // The id is stored under radioKey2 before any view changes, even when it matches
                // neither button, so the raw resource id is what gets persisted.
                charDashaFragment.preferences.edit().putInt("radioKey2", checkedId).apply();
                // radio_nemotronemics shows the primary and tertiary panels and hides the
                // secondary one, without posting any request.
                if (checkedId == R.id.radio_nemotronemics) {
                    charDashaFragment.primaryPanel.setVisibility(View.VISIBLE);
                    charDashaFragment.secondaryPanel.setVisibility(View.GONE);
                    charDashaFragment.tertiaryPanel.setVisibility(View.VISIBLE);
                }
                if (checkedId == R.id.radio_neocortex) {
                    // With hasCurrentChart set, the secondary panel is shown and current_chardasha
                    // is posted with requestParams through the fragment's apiClient. Otherwise
                    // unavailablePanel is shown and no request is made.
                    if (charDashaFragment.hasCurrentChart) {
                        charDashaFragment.primaryPanel.setVisibility(View.GONE);
                        charDashaFragment.secondaryPanel.setVisibility(View.VISIBLE);
                        charDashaFragment.tertiaryPanel.setVisibility(View.GONE);
                        charDashaFragment.apiClient.postEndpoint(charDashaFragment.context, "current_chardasha", charDashaFragment.requestParams);
                        return;
                    }
                    charDashaFragment.primaryPanel.setVisibility(View.GONE);
                    charDashaFragment.secondaryPanel.setVisibility(View.GONE);
                    charDashaFragment.unavailablePanel.setVisibility(View.VISIBLE);
                    charDashaFragment.tertiaryPanel.setVisibility(View.GONE);
                    return;
                }
                return;
            case 5:
                DashaFragment dashaFragment = (DashaFragment) this.target;
                // This uses radioKey1, a key separate from kind 4's radioKey2, and is written
                // before the view changes, just as kind 4 does.
                dashaFragment.profilePrefs.edit().putInt("radioKey1", checkedId).apply();
                if (checkedId == R.id.radio_nemotronemics) {
                    dashaFragment.recyclerView.setVisibility(View.VISIBLE);
                    dashaFragment.periodLayout.setVisibility(View.GONE);
                    dashaFragment.resultLayout.setVisibility(View.VISIBLE);
                    dashaFragment.planetLayout.setVisibility(View.GONE);
                    Log.d("TAB_CHECKED_CLICKED", "onCheckedChanged: 0");
                }
                // Each switch to radio_neocortex rebuilds currentVdasha from today's date and
                // posts current_vdasha_date to dateCallback. A new ApiClient is created in
                // cacheStore each time, replacing any earlier one.
                if (checkedId == R.id.radio_neocortex) {
                    dashaFragment.recyclerView.setVisibility(View.GONE);
                    dashaFragment.periodLayout.setVisibility(View.VISIBLE);
                    dashaFragment.resultLayout.setVisibility(View.GONE);
                    dashaFragment.planetLayout.setVisibility(View.VISIBLE);
                    Log.d("TAB_CHECKED_CLICKED", "onCheckedChanged: 1");
                    // The date is built as month-day-year without zero padding. The month is
                    // zero-based (hence +1), so the fifth of March gives "3-5-" followed by the year.
                    dashaFragment.currentVdasha = dashaFragment.profileParams.buildDashaParams(dashaFragment.profile, (DashaFragment.today.get(Calendar.MONTH) + 1) + "-" + DashaFragment.today.get(Calendar.DAY_OF_MONTH) + "-" + DashaFragment.today.get(Calendar.YEAR));
                    dashaFragment.cacheStore = new ApiClient();
                    dashaFragment.cacheStore.postEndpoint(dashaFragment.dateCallback, "current_vdasha_date", dashaFragment.currentVdasha);
                    return;
                }
                return;
            case 6:
                YoginiDashaFragment yoginiFragment = (YoginiDashaFragment) this.target;
                // Unlike kinds 4 and 5, this selection is not saved to preferences.
                if (checkedId == R.id.radio_nemotronemics) {
                    yoginiFragment.recyclerView.setVisibility(View.VISIBLE);
                    yoginiFragment.mahaDashaLL.setVisibility(View.GONE);
                    yoginiFragment.previousDashaNote.setVisibility(View.VISIBLE);
                }
                if (checkedId == R.id.radio_neocortex) {
                    // With showCurrent set, birth year and month are compared against calendar,
                    // with the zero-based MONTH plus 1. Example: birth month 5 in the calendar's
                    // year with calendar MONTH 4 gives 5 == 5 and hides all three views, while
                    // birth month 4 shows mahaDashaLL. getBirthYear() and getBirthMonth() are
                    // unboxed, so null throws NullPointerException.
                    if (yoginiFragment.showCurrent) {
                        if (yoginiFragment.profileforFragment.getBirthYear().intValue() == yoginiFragment.calendar.get(Calendar.YEAR)) {
                            if (yoginiFragment.profileforFragment.getBirthMonth().intValue() == yoginiFragment.calendar.get(Calendar.MONTH) + 1) {
                                yoginiFragment.recyclerView.setVisibility(View.GONE);
                                yoginiFragment.mahaDashaLL.setVisibility(View.GONE);
                                yoginiFragment.previousDashaNote.setVisibility(View.GONE);
                                return;
                            }
                            yoginiFragment.recyclerView.setVisibility(View.GONE);
                            yoginiFragment.mahaDashaLL.setVisibility(View.VISIBLE);
                            yoginiFragment.previousDashaNote.setVisibility(View.GONE);
                            return;
                        }
                        yoginiFragment.recyclerView.setVisibility(View.GONE);
                        yoginiFragment.mahaDashaLL.setVisibility(View.VISIBLE);
                        yoginiFragment.previousDashaNote.setVisibility(View.GONE);
                        return;
                    }
                    // Without showCurrent, previousDashaTV is made visible and the other three
                    // views are hidden.
                    yoginiFragment.recyclerView.setVisibility(View.GONE);
                    yoginiFragment.mahaDashaLL.setVisibility(View.GONE);
                    yoginiFragment.previousDashaTV.setVisibility(View.VISIBLE);
                    yoginiFragment.previousDashaNote.setVisibility(View.GONE);
                    return;
                }
                return;
            case 7:
                ChartFragment chartFragment = (ChartFragment) this.target;
                // The progress bar is shown here and is not hidden anywhere in this method.
                chartFragment.progressBar.setVisibility(View.VISIBLE);
                // isSelfChart flips on every change, whatever checkedId is, and chartRadioButton
                // is set to match the new value.
                if (chartFragment.isSelfChart) {
                    chartFragment.isSelfChart = false;
                    chartFragment.chartRadioButton.setChecked(false);
                } else {
                    chartFragment.isSelfChart = true;
                    chartFragment.chartRadioButton.setChecked(true);
                }
                // Old chart views are removed before requestChart asks again for
                // selectedChartName, so the new chart does not stack on the old one.
                chartFragment.chartContainer.removeAllViewsInLayout();
                ChartFragment.requestChart(chartFragment, chartFragment.selectedChartName);
                return;
            default:
                // The three radio ids map to variant index 0, 1 and 2 in that order; any other
                // checked id leaves selectedVariantIndex as it was.
                ProductBottomSheet productBottomSheet = (ProductBottomSheet) this.target;
                if (group.getCheckedRadioButtonId() == R.id.radio_button3_0911) {
                    productBottomSheet.selectedVariantIndex = 0;
                } else if (group.getCheckedRadioButtonId() == R.id.radio_button2_0663) {
                    productBottomSheet.selectedVariantIndex = 1;
                } else if (group.getCheckedRadioButtonId() == R.id.radio_button_05ac) {
                    productBottomSheet.selectedVariantIndex = 2;
                }
                return;
        }
    }
}
