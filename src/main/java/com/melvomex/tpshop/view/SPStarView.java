/*
 * Shows five tappable star characters in a row and holds a rating from 0 to 5. Each star's click
 * listener stores its 1-based position as the rank and recolours the row. Stars below the rank
 * turn orange and the rest light grey. getRank returns the value, and 0 means no star has been
 * tapped.
 */
package com.melvomex.tpshop.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 评分: five stars; tapping the n-th star sets the rank to n. The rank starts at 0 (not rated).
 */
public class SPStarView extends LinearLayout {
    private static final int STARS = 5;
    private int rank = 0;

    public SPStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(24);
            star.setPadding(4, 0, 4, 0);
            // A final copy per star, so each listener keeps its own position; tapping the third
            // star gives rank 3 and colours stars 0 to 2.
            final int value = i + 1;
            star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rank = value;
                    showRank();
                }
            });
            addView(star);
        }
        showRank();
    }

    private void showRank() {
        for (int i = 0; i < STARS; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < rank ? Color.rgb(255, 160, 0) : Color.LTGRAY);
        }
    }

    public int getRank() {
        return rank;
    }
}
