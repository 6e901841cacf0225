/*
 * Lets the user pick a record type and a date range within the last 90 days, then opens the record
 * result screen with both. The range radio group presets start and end dates counted back from
 * today. The two date rows open a picker whose choice is checked against today and against the
 * other row's date. Both radio groups share onCheckedChanged, but only range buttons change the
 * dates. A picked date that matches a preset, with the end row on today, re-checks the matching
 * range button, and any other pick clears it. The startDate and endDate fields mirror the two rows
 * and become the extras sent when the filter button is pressed.
 */
package com.fenvetix.cloudbox.activity.record;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.fenvetix.cloudbox.R;
import com.fenvetix.foundation.util.DateUtil;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.foundation.util.ToastUtil;
import com.fenvetix.platform.activity.AppBaseActivity;
import com.fenvetix.platform.launcher.BusinessLauncher;
import com.fenvetix.ui.component.IconItemView;
import com.fenvetix.ui.component.LabelTextView;
import com.fenvetix.ui.component.NavigationBar.NavigationBarItem;
import com.fenvetix.ui.pickerview.utils.PickerShowUtil;
import com.fenvetix.ui.pickerview.utils.PickerShowUtil.TimerPickerCallBack;
import com.fenvetix.ui.pickerview.view.WheelTime;

import java.util.Date;

/**
 * Acts as the change listener for both radio groups and, through the base class's onViewClick, as
 * the handler for the filter button.
 */
public class RecordFilterActivity extends AppBaseActivity implements RadioGroup.OnCheckedChangeListener
{
    LabelTextView startDateView;
    LabelTextView endDateView;
    private RadioGroup typeGroup;
    RadioGroup rangeGroup;
	/**
	 * Current date as text, captured once in buildRangeDates; the picker checks use it as the
	 * upper bound and the date 89 days before it as the lower bound.
	 */
	String today;
	/**
	 * startDate and endDate hold what is sent to the result screen; setRangeDays and the picker
	 * callback keep them equal to the text of the two rows.
	 */
	String startDate;
	String endDate;
	/**
	 * Start dates of the three presets, joined with "|" and built once from the initial end date.
	 * With today as day 0, it holds day -6, day -29 and day -89 in that order.
	 */
	String rangeDates;
    private final String datePattern = "yyyy-MM-dd";
    /**
     * Record type sent as "type": 1, 2 or 0 from the type group. It keeps its last value when no
     * type button is checked.
     */
    private int filterType;

    @Override
    protected final void initPage()
    {
        setContentView(2131361867);

        // This must run before buildRangeDates, because setRangeDays sets endDate here and
        // rangeDates is built from it.
        bindViews();
        buildRangeDates();
    }

    private void bindViews() {
        navigationBar.setTitle(2131624849);
        navigationBar.setRightText(2131624869);

        startDateView = ((LabelTextView) findViewById(R.id.startDateView));
        endDateView = ((LabelTextView) findViewById(R.id.endDateView));
        rangeGroup = (RadioGroup) findViewById(R.id.range_group);
        typeGroup = (RadioGroup) findViewById(R.id.type_group);

        rangeGroup.setOnCheckedChangeListener(this);
        typeGroup.setOnCheckedChangeListener(this);
        findViewById(R.id.btn_filter).setOnClickListener(this);

        startDateView.setOnClickItemListener(new IconItemView.OnClickItemListener() {
            @Override
            public void onClickItem(View view, IconItemView.ItemType type) {
                if (IconItemView.ItemType.RightText == type || IconItemView.ItemType.RightArrow == type) {
                    showDatePicker(startDateView, true);
                }
            }
        });

        endDateView.setOnClickItemListener(new IconItemView.OnClickItemListener() {
            @Override
            public void onClickItem(View view, IconItemView.ItemType type) {
                if (IconItemView.ItemType.RightText == type || IconItemView.ItemType.RightArrow == type) {
                    showDatePicker(endDateView, false);
                }
            }
        });

        setRangeDays(-6);
    }

    private void buildRangeDates() {
        // today and the initial endDate are both read from the current date, so the presets are
        // compared against the same day the rows start on.
        today = DateUtil.getCurrentDate();

        rangeDates = DateUtil.addDays(endDate, -6, datePattern) + "|"
                + DateUtil.addDays(endDate, -29, datePattern) + "|"
                + DateUtil.addDays(endDate, -89, datePattern);
    }

    @Override
    protected final boolean requiresLogin()
    {
        return true;
    }

    @Override
    public final void onNavBarItemClick(NavigationBarItem item)
    {
        // The base handler runs first; then the right-text action resets the filters and back
        // closes the screen.
        super.onNavBarItemClick(item);
        if (item == NavigationBarItem.action)
            reset();
        else if (item == NavigationBarItem.back)
            finish();
    }

    /**
     * The dates change only through onCheckedChanged, which RadioGroup calls when the checked
     * button actually changes.
     */
    private void reset()
    {
        rangeGroup.check(R.id.filter_today);
        typeGroup.check(R.id.type_group_total);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId)
    {
        // Shared by both groups. Range buttons map to day offsets -6, -29 and -89, which are 7, 30
        // and 90 days counting today. Type buttons, and the -1 passed on clearCheck, fall to
        // default and leave the dates as they are.
        switch(checkedId) {
            case R.id.filter_today:
                setRangeDays(-6);
                break;
            case R.id.filter_seven:
                setRangeDays(-29);
                break;
            case R.id.filter_thirty:
                setRangeDays(-89);
                break;
            default:
                break;
        }
    }

    /**
     * Opens a year-month-day picker preset to the row's current text; isStartPicker decides which
     * row, which field and which ordering rule apply.
     */
    final void showDatePicker(final LabelTextView targetView, final boolean isStartPicker) {
        final String initialDateString = isStartPicker ? startDateView.getRightText().getText().toString() : endDateView.getRightText().getText().toString();
        final Date dateDefault = DateUtil.parseDate(initialDateString, datePattern);
        PickerShowUtil.showTimePicker(this,
                WheelTime.Type.YEAR_MONTH_DAY,
                datePattern,
                dateDefault,
                new TimerPickerCallBack() {
                    @Override
                    public void onTimeSelected(String inputDate) {
                        // An invalid pick is ignored. The bounds check below treats a positive
                        // compareDates result as the first date being later, so a pick before day
                        // -89 or after today is refused.
                        if (StringUtil.isValidString(inputDate)) {
                            // 只能选择今天及之前三个月内的日期
                            if (DateUtil.compareDates(DateUtil.addDays(today, -89, datePattern), inputDate, datePattern) > 0 || DateUtil.compareDates(inputDate, today, datePattern) > 0) {
                                ToastUtil.showToast(RecordFilterActivity.this, "只能查询当前三个月内的记录");
                            } else {
                                // The other row's date. A start after the end, or an end before
                                // the start, is refused with the matching message.
                                final String anotherDate = isStartPicker ? endDateView.getRightText().getText().toString() : startDateView.getRightText().getText().toString();
                                if (DateUtil.compareDates(isStartPicker ? inputDate : anotherDate, isStartPicker ? anotherDate : inputDate, datePattern) > 0) {
                                    ToastUtil.showToast(RecordFilterActivity.this, isStartPicker ? 2131624830 : 2131624831);
                                } else {
                                    // Decides the range button. A start pick re-checks a preset
                                    // only when it is one of rangeDates and the end row still
                                    // shows today. An end pick keeps a preset only when it is
                                    // today, and then re-checks from the start row's text. Any
                                    // other pick clears the check. For example, with the end row
                                    // on today, picking a start of day -29 checks filter_seven.
                                    if (isStartPicker) {
                                        if (!rangeDates.contains(inputDate)) {
                                            rangeGroup.clearCheck();
                                        } else if (today.contains(endDateView.getRightText().getText().toString())) {
                                            updateRangeCheck(inputDate);
                                        } else {
                                            rangeGroup.clearCheck();
                                        }
                                    } else {
                                        if (!today.contains(inputDate)) {
                                            rangeGroup.clearCheck();
                                        } else {
                                            updateRangeCheck(startDateView.getRightText().getText().toString());
                                        }
                                    }

                                    // This must follow updateRangeCheck. A changed check runs
                                    // setRangeDays, which rewrites both fields and both rows from
                                    // today, and these lines then reapply the picked date.
                                    if (isStartPicker) {
                                        startDate = inputDate;
                                    } else {
                                        endDate = inputDate;
                                    }
                                    targetView.setRightText(inputDate);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Maps a start date to its position in rangeDates. Each date has 10 characters, so the three
     * dates start at indexes 0, 11 and 22. Using from.length() * 2 = 20 as the split, index 0
     * checks filter_today, 11 checks filter_seven and 22 checks filter_thirty. A date that is not
     * found clears the check.
     */
    private void updateRangeCheck(String from) {
        // rangeDates 依次是近 7 天、30 天、90 天的起始日期，用 "|" 分隔
		int index = rangeDates.indexOf(from);
        if (index == -1) {
            rangeGroup.clearCheck();
        } else {
            if (index == 0)
            {
                rangeGroup.check(R.id.filter_today);
            } else if (index > from.length() * 2)
            {
                rangeGroup.check(R.id.filter_thirty);
            } else {
                rangeGroup.check(R.id.filter_seven);
            }
        }
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        // Maps the checked type button to filterType before sending the current type and dates.
        switch (this.typeGroup.getCheckedRadioButtonId()) {
            case R.id.type_group_collect:
                this.filterType = 1;
                break;
            case R.id.type_group_pay:
                this.filterType = 2;
                break;
            case R.id.type_group_total:
                this.filterType = 0;
                break;
        }

        // The result screen reads these extras under the same keys: "type", "startDate" and
        // "endDate".
        Intent intent = new Intent();
        intent.putExtra("type", this.filterType);
        intent.putExtra("startDate", this.startDate);
        intent.putExtra("endDate", this.endDate);

        BusinessLauncher.getInstance().start(".activity.record.RecordFilterResult", intent);
    }

    /**
     * Sets a preset range ending today. days is the offset of the start: for example, -29 gives a
     * start 29 days back, a 30-day span counting today. Both fields and both rows are updated
     * together.
     */
    private void setRangeDays(int days)
    {
        this.endDate = DateUtil.getCurrentDate();
        this.startDate = DateUtil.addDays(this.endDate, days, this.datePattern);
        this.startDateView.setRightText(this.startDate);
        this.endDateView.setRightText(this.endDate);
    }
}
