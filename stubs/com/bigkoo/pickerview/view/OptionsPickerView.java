// Stand-in for Android-PickerView's OptionsPickerView: a small working replacement written for this
// project; only the members the app calls. show() opens a dialog with one list per column (items by
// toString, the chosen one in the centre colour); choosing in a column resets the columns after it;
// "确定" reports the chosen indexes to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Shows each column as a plain list in an AlertDialog, where the library draws scrolling wheels in
 * its own picker panel; a tap in a column stores that index, sets the later columns to 0 and
 * rebuilds every list, and 确定 passes all three indexes (0 for columns not in use) with the row of
 * lists as the view.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final int dividerColor, textColorCenter, textSize;
    private final boolean outSideCancelable;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private final int[] selected = new int[3];
    private final ListView[] columns = new ListView[3];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int dividerColor,
                             int textColorCenter, int textSize, boolean outSideCancelable) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.dividerColor = dividerColor;
        this.textColorCenter = textColorCenter;
        this.textSize = textSize;
        this.outSideCancelable = outSideCancelable;
    }

    public void setPicker(List<T> options1) { setPicker(options1, null, null); }

    public void setPicker(List<T> options1, List<List<T>> options2) { setPicker(options1, options2, null); }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void setSelectOptions(int option1) { setSelectOptions(option1, 0, 0); }

    public void setSelectOptions(int option1, int option2) { setSelectOptions(option1, option2, 0); }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
    }

    public void show() {
        final LinearLayout row = new LinearLayout(context);
        Arrays.fill(columns, null);
        int count = options3 != null ? 3 : options2 != null ? 2 : 1;
        for (int i = 0; i < count; i++) {
            final int level = i;
            columns[i] = new ListView(context);
            columns[i].setDivider(new ColorDrawable(dividerColor));
            columns[i].setDividerHeight(1);
            columns[i].setOnItemClickListener((parent, view, position, id) -> {
                selected[level] = position;
                for (int j = level + 1; j < 3; j++) selected[j] = 0;
                refresh();
            });
            row.addView(columns[i], new LinearLayout.LayoutParams(0, (int) (250 * context.getResources().getDisplayMetrics().density), 1));
        }
        refresh();
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(row)
                .setPositiveButton("确定", (d, w) -> listener.onOptionsSelect(selected[0], selected[1], selected[2], row))
                .setNegativeButton("取消", null).create();
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.show();
    }

    private void refresh() {
        for (int level = 0; level < 3 && columns[level] != null; level++) {
            List<?> items = items(level);
            selected[level] = Math.max(0, Math.min(selected[level], items.size() - 1));
            final int chosen = selected[level];
            columns[level].setAdapter(new ArrayAdapter<Object>(context, android.R.layout.simple_list_item_1, (List<Object>) items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView text = (TextView) super.getView(position, convertView, parent);
                    text.setTextSize(textSize);
                    text.setTextColor(position == chosen ? textColorCenter : Color.GRAY);
                    return text;
                }
            });
            columns[level].setSelection(chosen);
        }
    }

    private List<?> items(int level) {
        List<?> items = level == 0 ? options1 : level == 1 ? at(options2, selected[0]) : at(at(options3, selected[0]), selected[1]);
        return items == null ? Collections.emptyList() : items;
    }

    private static <E> E at(List<E> list, int index) {
        return list == null || index >= list.size() ? null : list.get(index);
    }
}
