/*
 * Shows a row of date tabs and, under the selected tab, a grid of time slots, both taken from the
 * order model passed in the launching intent, then hands the chosen "date time" string back to the
 * caller. initData fills the date tabs and shows the first date's slots. A tab click rebuilds the
 * slot grid through doaddsubtime and moves the tab highlight through doactivenowffff. A slot click
 * stores its tag in chosenowads and its text in currentdatassss, then recolors the grid through
 * dotivecolor. The confirm button copies currentdatassss into the model's servertimearr_string and
 * finishes with result code 1806 and the model under "mytime".
 */
package com.melvomex.tpshop.aafront.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.adapter.front_order_coupon_adapter;
import com.melvomex.tpshop.aafront.model.model_my_order_create;
import com.melvomex.tpshop.aafront.model.model_my_order_create_servertimearr;
import com.melvomex.tpshop.aafront.view.front_titlebar;

public class front_confirm_order_select_time extends front_spbase {
    LinearLayout datetimexxrr;
    TextView myrealprice;
    TextView dochosetimenowxx;
    LinearLayout datetimehourmin;
    front_titlebar titlebartsccrrr;
    front_order_coupon_adapter mAdapter;
    /**
     * Holds the chosen slot as date + " " + slot text. It is null until a slot is clicked, and
     * onButtonClick will not finish while it is null.
     */
    private String currentdatassss = null;


    Handler mHandler;

    public static final int MSG_CODE_CHECK_CLICK = 1;
    /**
     * Tag of the last clicked slot, in "dateIndex_row_column" form. It is only written; the
     * confirm path uses currentdatassss instead.
     */
    public String chosenowads = "";

    /**
     * Order model read from the "mytime" extra in initData. Every later method indexes its
     * servertimearr, so those calls depend on initData having run with that extra present.
     */
    private model_my_order_create objnow;

    private String myrealpricecr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.front_confirm_order_select_time);
        // A window feature must be requested before any content view is set. The view is set after
        // this onCreate returns, so calling this before super.onCreate keeps that order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);


    }

    @Override
    public void init() {
        super.init();

    }

    @Override
    public void initSubViews() {
        titlebartsccrrr.setbackaction(this);
    }

    @Override
    public void initData() {
        // Only the "mytime" and "myprice" extras are read. The price string is shown as it is, and
        // a missing one prints "null" because of the string concatenation.
        if (getIntent() != null) {
            objnow = (model_my_order_create) getIntent().getSerializableExtra("mytime");
            myrealpricecr = getIntent().getStringExtra("myprice");
        }
        // With no dates, both containers are emptied and the method returns early. This happens
        // before the price is set and before doaddsubtime(0), which needs at least one date.
        if ((objnow.servertimearr) == null || objnow.servertimearr.isEmpty()) {
            datetimexxrr.removeAllViews();
            datetimehourmin.removeAllViews();
            return;
        }

        myrealprice.setText("" + myrealpricecr);
        datetimexxrr.removeAllViews();
        for (int lj = 0; lj < objnow.servertimearr.size(); lj++) {

            final int finalLj = lj;
            model_my_order_create_servertimearr objnow_child = objnow.servertimearr.get(lj);
            logutill.logaction("actdata", getClass());
            logutill.logtemplate("templatedata", R.layout.zfront_time_date);

            // Each date gets its own inflated tab with two alternative child layouts, active and
            // inactive. The date and xingqi text go into both, so switching a tab is just a
            // visibility swap.
            LinearLayout titlecrrr = (LinearLayout) View.inflate(front_confirm_order_select_time.this, R.layout.zfront_time_date, null);
            LinearLayout ninactive = (LinearLayout) titlecrrr.findViewById(R.id.inactive);
            LinearLayout nactive = (LinearLayout) titlecrrr.findViewById(R.id.active);

            // Only the first tab starts highlighted, matching the doaddsubtime(0) call after the
            // loop. The other tabs keep their inactive layout as inflated.
            if (lj == 0) {
                ninactive.setVisibility(View.GONE);
                nactive.setVisibility(View.VISIBLE);
            } else {
                nactive.setVisibility(View.GONE);
            }

            TextView datetimedefault = (TextView) titlecrrr.findViewById(R.id.date_timedefault);
            TextView datetimeactive = (TextView) titlecrrr.findViewById(R.id.date_timeactive);
            TextView xingqi = (TextView) titlecrrr.findViewById(R.id.xingqi);
            TextView xingqi2 = (TextView) titlecrrr.findViewById(R.id.xingqi2);
            datetimedefault.setText("" + objnow_child.date);
            datetimeactive.setText("" + objnow_child.date);
            xingqi.setText("" + objnow_child.xingqi);
            xingqi2.setText("" + objnow_child.xingqi);


            // finalLj is a per-iteration copy, so each listener rebuilds the slots and moves the
            // highlight for its own date index.
            titlecrrr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doaddsubtime(finalLj);
                    doactivenowffff(finalLj);
                }
            });

            datetimexxrr.addView(titlecrrr);

        }
        // Shows the first date's slots so the grid matches the tab highlighted above.
        doaddsubtime(0);
    }


    /**
     * Walks the tabs by child position, which lines up with servertimearr indexes because initData
     * adds one tab per entry in order. Tab ppp shows its active layout and every other tab shows
     * the inactive one.
     */
    public void doactivenowffff(int ppp) {
        if (objnow.servertimearr == null) {
            return;
        }
        for (int lj = 0; lj < datetimexxrr.getChildCount(); lj++) {
            LinearLayout ninactive = (LinearLayout) datetimexxrr.getChildAt(lj).findViewById(R.id.inactive);
            LinearLayout nactive = (LinearLayout) datetimexxrr.getChildAt(lj).findViewById(R.id.active);
            if (ppp == lj) {
                ninactive.setVisibility(View.GONE);
                nactive.setVisibility(View.VISIBLE);
            } else {
                ninactive.setVisibility(View.VISIBLE);
                nactive.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void initEvent() {

    }

    /**
     * Gives the same result as the confirm button, but with the given string and without the null
     * check.
     */
    void doreturndata(String servertimearr_string) {
        objnow.servertimearr_string = servertimearr_string;
        Intent mIntent = new Intent();
        mIntent.putExtra("mytime", objnow);
        setResult(1806, mIntent);
        finish();
    }

    /**
     * Reacts to the confirm view only; the id check ignores any other view passed here.
     */
    public void onButtonClick(View mview) {
        if (mview.getId() != R.id.dochosetimenowxx) {
            return;
        }
        // currentdatassss stays null until a slot is clicked, so confirming first shows a toast
        // and keeps the screen open.
        if (currentdatassss == null) {
            showToast("没有选择时间");
            return;
        }
        // The model goes back under the same "mytime" key it arrived with, now carrying the chosen
        // time. The caller must handle result code 1806.
        objnow.servertimearr_string = currentdatassss;
        Intent mIntent = new Intent();
        mIntent.putExtra("mytime", objnow);
        setResult(1806, mIntent);
        finish();
    }

    /**
     * Splits array into consecutive pieces of at most chunkSize, in order, where only the last
     * piece can be shorter. Example: 10 slots with chunkSize 4 give ceil(2.5) = 3 chunks of 4, 4
     * and 2. An empty array gives no chunks.
     */
    public static String[][] chunkArray(String[] array, int chunkSize) {
        // 计算分组后的数组长度
        int numChunks = (int) Math.ceil((double) array.length / chunkSize);
        String[][] result = new String[numChunks][];

        // 遍历数组，将元素分到每个分组中
        for (int i = 0; i < numChunks; i++) {
            // start moves by chunkSize each pass, and length is the remainder once fewer than
            // chunkSize items are left. In the example above, i = 2 gives start 8 and length
            // min(2, 4) = 2.
            int start = i * chunkSize;
            int length = Math.min(array.length - start, chunkSize);
            String[] chunk = new String[length];
            System.arraycopy(array, start, chunk, 0, length);
            result[i] = chunk;
        }

        return result;
    }


    /**
     * Rebuilds the slot grid for date index indextop from scratch, discarding the previous rows
     * with their tags and listeners. currentdatassss is not reset here, so a slot picked under
     * another date stays the one confirmed until a new slot is clicked.
     */
    public void doaddsubtime(final int indextop) {
        datetimehourmin.removeAllViews();

        model_my_order_create_servertimearr objnowccc = objnow.servertimearr.get(indextop);
        final String date = objnowccc.date;
        // A null slot list gets a single empty-state row. An empty but non-null list produces no
        // rows at all.
        if (objnowccc.subtime == null) {
            logutill.logaction("actdata", getClass());
            logutill.logtemplate("templatedata", R.layout.zfront_time_hour_empty);
            LinearLayout rowxx = (LinearLayout) View.inflate(front_confirm_order_select_time.this, R.layout.zfront_time_hour_empty, null);
            datetimehourmin.addView(rowxx);
            return;
        }
        // Four slots per row, matching the four slot views in each row layout.
        String[][] timeArray = chunkArray(objnowccc.subtime.toArray(new String[0]), 4);
        for (int lj = 0; lj < timeArray.length; lj++) {
            logutill.logaction("actdata", getClass());
            logutill.logtemplate("templatedata", R.layout.zfront_time_hour_min);
            LinearLayout rowxx = (LinearLayout) View.inflate(front_confirm_order_select_time.this, R.layout.zfront_time_hour_min, null);
            TextView hour_time1 = (TextView) rowxx.findViewById(R.id.hour_time1);
            TextView hour_time1a = (TextView) rowxx.findViewById(R.id.hour_time1_active);
            TextView hour_time2 = (TextView) rowxx.findViewById(R.id.hour_time2);
            TextView hour_time2a = (TextView) rowxx.findViewById(R.id.hour_time2_active);
            TextView hour_time3 = (TextView) rowxx.findViewById(R.id.hour_time3);
            TextView hour_time3a = (TextView) rowxx.findViewById(R.id.hour_time3_active);
            TextView hour_time4 = (TextView) rowxx.findViewById(R.id.hour_time4);
            TextView hour_time4a = (TextView) rowxx.findViewById(R.id.hour_time4_active);

            // Every slot view starts hidden: active variants are GONE and plain ones INVISIBLE.
            // INVISIBLE lets unused positions in a short last row keep their space.
            hour_time1a.setVisibility(View.GONE);
            hour_time2a.setVisibility(View.GONE);
            hour_time3a.setVisibility(View.GONE);
            hour_time4a.setVisibility(View.GONE);
            hour_time1.setVisibility(View.INVISIBLE);
            hour_time2.setVisibility(View.INVISIBLE);
            hour_time3.setVisibility(View.INVISIBLE);
            hour_time4.setVisibility(View.INVISIBLE);


            // Placeholder text only. The first slot of every chunk always exists, so the loop
            // below replaces it.
            hour_time1.setText("" + objnowccc.date);


            for (int jj = 0; jj < timeArray[lj].length; jj++) {
                // tag identifies the slot as "dateIndex_row_column"
                final String comparest = String.valueOf(indextop) + "_" + String.valueOf(lj) + "_" + String.valueOf(jj);
                // Each column jj fills its own view pair with the same slot text. The tag lets
                // dotivecolor find the clicked slot later, and the listener stores the
                // date-plus-slot string that the confirm button returns. Example: date index 1
                // with 6 slots makes rows of 4 and 2, and the sixth slot gets tag "1_1_1".
                if (jj == 0) {

                    hour_time1.setVisibility(View.VISIBLE);
                    hour_time1.setText("" + timeArray[lj][jj]);
                    hour_time1.setTag(comparest);
                    hour_time1a.setText("" + timeArray[lj][jj]);
                    final String hourx = timeArray[lj][jj];
                    hour_time1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            chosenowads = comparest;
                            dotivecolor(indextop, comparest);
                            currentdatassss = date + " " + hourx;
                        }
                    });
                }

                if (jj == 1) {

                    hour_time2.setVisibility(View.VISIBLE);
                    hour_time2.setText("" + timeArray[lj][jj]);
                    hour_time2.setTag(comparest);
                    hour_time2a.setText("" + timeArray[lj][jj]);
                    final String hourx = timeArray[lj][jj];
                    hour_time2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            chosenowads = comparest;
                            dotivecolor(indextop, comparest);
                            currentdatassss = date + " " + hourx;
                        }
                    });
                }
                if (jj == 2) {

                    hour_time3.setVisibility(View.VISIBLE);
                    hour_time3.setText("" + timeArray[lj][jj]);
                    hour_time3.setTag(comparest);
                    hour_time3a.setText("" + timeArray[lj][jj]);
                    final String hourx = timeArray[lj][jj];
                    hour_time3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            chosenowads = comparest;
                            dotivecolor(indextop, comparest);
                            currentdatassss = date + " " + hourx;
                        }
                    });
                }
                if (jj == 3) {

                    hour_time4.setVisibility(View.VISIBLE);
                    hour_time4.setText("" + timeArray[lj][jj]);
                    hour_time4.setTag(comparest);
                    hour_time4a.setText("" + timeArray[lj][jj]);
                    final String hourx = timeArray[lj][jj];
                    hour_time4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            chosenowads = comparest;
                            dotivecolor(indextop, comparest);
                            currentdatassss = date + " " + hourx;
                        }
                    });
                }
            }


            datetimehourmin.addView(rowxx);

        }
    }


    /**
     * Highlights the slot whose tag equals dtag and restores all others; ppp is not read. Every
     * row is reset first so the previous highlight clears, and slots never filled in doaddsubtime
     * have no tag and stay INVISIBLE. Because tags start with the date index, a tag from another
     * date matches nothing.
     */
    public void dotivecolor(int ppp, String dtag) {
        for (int lj = 0; lj < datetimehourmin.getChildCount(); lj++) {

            final View hour_time1 = datetimehourmin.getChildAt(lj).findViewById(R.id.hour_time1);
            final View hour_time2 = datetimehourmin.getChildAt(lj).findViewById(R.id.hour_time2);
            final View hour_time3 = datetimehourmin.getChildAt(lj).findViewById(R.id.hour_time3);
            final View hour_time4 = datetimehourmin.getChildAt(lj).findViewById(R.id.hour_time4);

            hour_time1.setVisibility(View.VISIBLE);
            hour_time2.setVisibility(View.VISIBLE);
            hour_time3.setVisibility(View.VISIBLE);
            hour_time4.setVisibility(View.VISIBLE);

            datetimehourmin.getChildAt(lj).findViewById(R.id.hour_time1_active).setVisibility(View.GONE);
            datetimehourmin.getChildAt(lj).findViewById(R.id.hour_time2_active).setVisibility(View.GONE);
            datetimehourmin.getChildAt(lj).findViewById(R.id.hour_time3_active).setVisibility(View.GONE);
            datetimehourmin.getChildAt(lj).findViewById(R.id.hour_time4_active).setVisibility(View.GONE);

            // A failure inside the tag checks is reported through exceptionlog, and the loop
            // continues with the next row.
            try {
                Object t1tag = hour_time1.getTag();
                Object t2tag = hour_time2.getTag();
                Object t3tag = hour_time3.getTag();
                Object t4tag = hour_time4.getTag();
                if (t1tag == null) {
                    hour_time1.setVisibility(View.INVISIBLE);
                    datetimehourmin.getChildAt(lj).findViewById(R.id.hour_time1_active).setVisibility(View.GONE);
                }
                if (t2tag == null) {
                    hour_time2.setVisibility(View.INVISIBLE);
                    datetimehourmin.getChildAt(lj).findViewById(R.id.hour_time2_active).setVisibility(View.GONE);
                }
                if (t3tag == null) {
                    hour_time3.setVisibility(View.INVISIBLE);
                    datetimehourmin.getChildAt(lj).findViewById(R.id.hour_time3_active).setVisibility(View.GONE);
                }
                if (t4tag == null) {
                    hour_time4.setVisibility(View.INVISIBLE);
                    datetimehourmin.getChildAt(lj).findViewById(R.id.hour_time4_active).setVisibility(View.GONE);
                }

                // The matching plain view is set GONE rather than INVISIBLE, so its active twin
                // takes its place in the row.
                if (t1tag != null && dtag.equals(t1tag)) {
                    datetimehourmin.getChildAt(lj).findViewById(R.id.hour_time1).setVisibility(View.GONE);
                    datetimehourmin.getChildAt(lj).findViewById(R.id.hour_time1_active).setVisibility(View.VISIBLE);

                }
                if (t2tag != null && dtag.equals(t2tag)) {
                    datetimehourmin.getChildAt(lj).findViewById(R.id.hour_time2).setVisibility(View.GONE);
                    datetimehourmin.getChildAt(lj).findViewById(R.id.hour_time2_active).setVisibility(View.VISIBLE);

                }

                if (t3tag != null && dtag.equals(t3tag)) {
                    datetimehourmin.getChildAt(lj).findViewById(R.id.hour_time3).setVisibility(View.GONE);
                    datetimehourmin.getChildAt(lj).findViewById(R.id.hour_time3_active).setVisibility(View.VISIBLE);

                }
                if (t4tag != null && dtag.equals(t4tag)) {
                    datetimehourmin.getChildAt(lj).findViewById(R.id.hour_time4).setVisibility(View.GONE);
                    datetimehourmin.getChildAt(lj).findViewById(R.id.hour_time4_active).setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                exceptionlog.sendexception(e);
            }
        }
    }
}
