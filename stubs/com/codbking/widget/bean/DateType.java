// Stand-in for codbking's DateType: a small working replacement written for this project; only the
// type the app uses: date and time.
package com.codbking.widget.bean;

public enum DateType { TYPE_ALL }
