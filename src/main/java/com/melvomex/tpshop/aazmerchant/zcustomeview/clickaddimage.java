/*
 * Lets an addimage tile pass a tap on its image to its owner.
 */
package com.melvomex.tpshop.aazmerchant.zcustomeview;

//单击添加图片的回调，由父视图实现
public interface clickaddimage {
    void  doparentinvokeaddimage();
}
