// Stand-in for codbking's OnChangeLisener: a small working replacement written for this project;
// DatePickDialog tells it each change of the chosen Date.
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}
