// Stand-in for Android-PickerView 4.x (not served by any registry here): a dialog with one to three linked
// NumberPicker columns (the second lists the entries under the first's choice, the third under the second's);
// its confirm button hands the chosen indexes to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * setPicker only stores the lists, while show builds a new dialog and its columns on each call,
 * refilling the later columns whenever an earlier one changes; confirm reports 0 for each column
 * that was not built.
 */
public class OptionsPickerView {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String cancelText;
    private final int selectOption1;
    private List<?> items1;
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;
    private NumberPicker[] columns;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String cancelText, int selectOption1) {
        this.context = context;
        this.listener = listener;
        this.cancelText = cancelText;
        this.selectOption1 = selectOption1;
    }

    public void setPicker(List<?> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
    }

    public void show() {
        final LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        columns = new NumberPicker[items3 != null ? 3 : items2 != null ? 2 : 1];
        for (int i = 0; i < columns.length; i++) {
            columns[i] = new NumberPicker(context);
            columns[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            row.addView(columns[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        fill(columns[0], items1, selectOption1);
        NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == columns[0]) {
                    fill(columns[1], at(items2, newVal), 0);
                }
                if (columns.length > 2) {
                    fill(columns[2], at(at(items3, columns[0].getValue()), columns[1].getValue()), 0);
                }
            }
        };
        if (columns.length > 1) {
            columns[0].setOnValueChangedListener(relink);
            relink.onValueChange(columns[0], 0, columns[0].getValue());
        }
        if (columns.length > 2) {
            columns[1].setOnValueChangedListener(relink);
        }
        new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton(cancelText, null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onOptionsSelect(value(0), value(1), value(2), row);
                        }
                    }
                })
                .show();
    }

    private static <T> T at(List<? extends T> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    private int value(int column) {
        return column < columns.length ? columns[column].getValue() : 0;
    }

    /** Shows the items' texts in a column (hidden when empty) and selects the given index. */
    private static void fill(NumberPicker picker, List<?> items, int selected) {
        int size = items == null ? 0 : items.size();
        picker.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
        String[] texts = new String[Math.max(size, 1)];
        texts[0] = "";
        for (int i = 0; i < size; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(Math.min(Math.max(selected, 0), texts.length - 1));
        picker.setWrapSelectorWheel(false);
    }
}
