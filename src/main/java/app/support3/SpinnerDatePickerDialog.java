/*
 * Date picker dialog that forces the spinner style by reflection. After the normal setup, it finds
 * the dialog's private DatePicker and checks its delegate. Unless that delegate is already the
 * spinner delegate, it swaps in a newly built DatePickerSpinnerDelegate and re-initialises the
 * picker with the same date. Any reflection failure is swallowed, leaving the dialog with the
 * picker the platform chose.
 */
package app.support3;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.DatePicker;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public final class SpinnerDatePickerDialog extends DatePickerDialog {

	public SpinnerDatePickerDialog(ContextThemeWrapper activity, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
		super(activity, listener, year, monthOfYear, dayOfMonth);

		try {
			Field mDatePickerField = findField(DatePickerDialog.class, DatePicker.class, "mDatePicker");
			DatePicker mDatePicker = (DatePicker) mDatePickerField.get(this);
			Field mDelegateField = findField(DatePicker.class, Class.forName("android.widget.DatePicker$DatePickerDelegate"), "mDelegate");
			Object delegate = mDelegateField.get(mDatePicker);
			Class<?> spinnerDelegateClass = Class.forName("android.widget.DatePickerSpinnerDelegate");
			if (delegate.getClass() != spinnerDelegateClass) {
				Constructor spinnerDelegateCtor = spinnerDelegateClass.getDeclaredConstructor(DatePicker.class, Context.class, AttributeSet.class, int.class, int.class);
				spinnerDelegateCtor.setAccessible(true);
				Object oldDelegate = delegate;
				// The current child views are kept so they can be put back if building the spinner
				// delegate fails.
				View[] oldViews = new View[mDatePicker.getChildCount()];
				for (int i = 0; i < oldViews.length; i++) {
					oldViews[i] = mDatePicker.getChildAt(i);
				}
				// The old delegate and its views are removed before construction. On failure, the
				// catch below restores both and rethrows to the outer catch.
				mDelegateField.set(mDatePicker, null); // drop the current delegate
				mDatePicker.removeAllViews(); // remove the views of the current delegate
				// Instantiate a DatePickerSpinnerDelegate
				try {
					delegate = spinnerDelegateCtor.newInstance(mDatePicker, activity, null,  android.R.attr.datePickerStyle , 0);
				} catch (Exception e) {
					mDatePicker.removeAllViews();
					for (View v : oldViews) {
						mDatePicker.addView(v);
					}
					mDelegateField.set(mDatePicker, oldDelegate);
					throw e;
				}
				mDelegateField.set(mDatePicker, delegate); // set the DatePicker.mDelegate to the spinner delegate.
				// init re-applies the date and registers this dialog as the date change listener
				// on the new delegate.
				mDatePicker.init(year, monthOfYear, dayOfMonth, this); // setup the DatePicker again.
				mDatePicker.setCalendarViewShown(false); // hide CalendarView
				mDatePicker.setSpinnersShown(true); // show spinners
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Looks up a declared field by its expected name and, if that is absent, takes the first
	 * declared field of the given type. It returns null when neither exists, which makes the
	 * caller's get throw and end in its catch.
	 */
	public static Field findField(Class targetClass, Class type, String expectedName) {
		try {
			Field field = targetClass.getDeclaredField(expectedName);
			field.setAccessible(true);
			return field;
		} catch (NoSuchFieldException e) {
			// ignore
		}
		// search for it if it wasn't found under the expected ivar name
		for (Field searchField : targetClass.getDeclaredFields()) {
			if (searchField.getType() == type) {
				searchField.setAccessible(true);
				return searchField;
			}
		}
		return null;
	}
}
