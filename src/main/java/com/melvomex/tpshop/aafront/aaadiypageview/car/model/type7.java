/*
 * Serializable field definition with default_time and default_time_type alongside an int tp_must
 * flag.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.car.model;

import java.io.Serializable;

public class type7 implements Serializable{
		public String default_time_type;
		public String tp_name;
		public String tp_showname;
		public int tp_must;
		public String data_type;
		public String default_time;
		public String tp_myplaceholder;
}
