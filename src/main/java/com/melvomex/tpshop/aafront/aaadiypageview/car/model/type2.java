/*
 * Serializable field definition with an int tp_must flag and a list of strings in tp_text.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.car.model;

import java.io.Serializable;
import java.util.List;

public class type2 implements Serializable {
		public String data_type;
		public String tp_name;
		public String tp_showname;
		public int tp_must;
		public String tp_myplaceholder;
		public List<String> tp_text;
}
