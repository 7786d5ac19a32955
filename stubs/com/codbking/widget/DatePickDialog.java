// Stand-in for codbking's DatePickDialog: a small working replacement written for this project; only
// the members the app calls. A dialog with a DatePicker (years limited to now ± the limit) and, for
// TYPE_ALL, a TimePicker; the message shows the chosen moment in the message format; "确定" hands the
// chosen Date to the OnSureLisener.
package com.codbking.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Builds its content from Android's own DatePicker and, for TYPE_ALL, TimePicker, where the
 * library's dialog shows its own scrolling wheel columns; the chosen moment starts at the current
 * time.
 */
public class DatePickDialog extends AlertDialog {
    private final Calendar chosen = Calendar.getInstance();
    private int yearLimit = 10;
    private DateType type = DateType.TYPE_ALL;
    private String messageFormat = "yyyy-MM-dd HH:mm";
    private OnChangeLisener changeLisener;
    private OnSureLisener sureLisener;

    public DatePickDialog(Context context) {
        super(context);
    }

    public void setYearLimt(int years) { yearLimit = years; }

    public void setType(DateType type) { this.type = type; }

    public void setMessageFormat(String format) { messageFormat = format; }

    public void setOnChangeLisener(OnChangeLisener lisener) { changeLisener = lisener; }

    public void setOnSureLisener(OnSureLisener lisener) { sureLisener = lisener; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        DatePicker date = new DatePicker(getContext());
        Calendar limit = Calendar.getInstance();
        limit.add(Calendar.YEAR, -yearLimit);
        date.setMinDate(limit.getTimeInMillis());
        limit.add(Calendar.YEAR, 2 * yearLimit);
        date.setMaxDate(limit.getTimeInMillis());
        date.init(chosen.get(Calendar.YEAR), chosen.get(Calendar.MONTH), chosen.get(Calendar.DAY_OF_MONTH), (view, y, m, d) -> {
            chosen.set(y, m, d);
            changed();
        });
        content.addView(date);
        if (type == DateType.TYPE_ALL) {
            TimePicker time = new TimePicker(getContext());
            time.setIs24HourView(true);
            time.setOnTimeChangedListener((view, h, min) -> {
                chosen.set(Calendar.HOUR_OF_DAY, h);
                chosen.set(Calendar.MINUTE, min);
                changed();
            });
            content.addView(time);
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(content);
        setView(scroll);
        setMessage(format());
        setButton(BUTTON_POSITIVE, "确定", (d, w) -> { if (sureLisener != null) sureLisener.onSure(chosen.getTime()); });
        setButton(BUTTON_NEGATIVE, "取消", (d, w) -> { });
        super.onCreate(savedInstanceState);
    }

    private void changed() {
        setMessage(format());
        if (changeLisener != null) changeLisener.onChanged(chosen.getTime());
    }

    private String format() { return new SimpleDateFormat(messageFormat).format(chosen.getTime()); }
}
