/*
 * Serializable image-field definition; addimageformerchant shows tp_myplaceholder as its label and
 * caps its thumbnails with tp_max.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.car.model;

import java.io.Serializable;

public class type5 implements Serializable {
		public String data_type;
		public String tp_name;
		public String tp_showname;
		public int tp_must;
		public int tp_max;
		public String tp_myplaceholder;
}
