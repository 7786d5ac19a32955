/*
 * Serializable field definition whose tp_must flag is held as a String rather than an int.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.car.model;

import java.io.Serializable;

public class type6 implements Serializable{
				public String tp_name;
				public String data_type;
				public String tp_must;
				public String tp_showname;
				public String tp_myplaceholder;
}
