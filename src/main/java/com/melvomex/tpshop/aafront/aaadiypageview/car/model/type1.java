/*
 * Serializable field definition holding name, display name, placeholders, data_type and an int
 * tp_must flag.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.car.model;

import java.io.Serializable;

public class type1 implements Serializable {
				public String tp_myplaceholder;
				public String placeholder;
				public String tp_name;
				public String data_type;
				public String tp_showname;
				public int tp_must;
}
