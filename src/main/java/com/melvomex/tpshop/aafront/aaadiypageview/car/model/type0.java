/*
 * Serializable field definition: name, display name, placeholders, a default value and an int
 * tp_must flag.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.car.model;

import java.io.Serializable;

public class type0 implements Serializable {
		public int tp_must;
		public String tp_default;
		public String tp_myplaceholder;
		public String tp_name;
		public String data_type;
		public String placeholder;
		public String tp_showname;
		public String tp_is_default;
}
