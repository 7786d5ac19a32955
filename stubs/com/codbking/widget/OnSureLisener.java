// Stand-in for codbking's OnSureLisener (spelled as the app imports it): a small working replacement
// written for this project; DatePickDialog hands it the chosen Date on "确定".
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
