/*
 * Keeps one in-memory cart item count behind a lazily created singleton. The count starts at zero
 * and changes only through setShopCount.
 */
package com.melvomex.tpshop.aaaaglobal;

import android.content.Context;

public class myshopcartmanager {

    // 单例对象
    private static myshopcartmanager instance;

    private Context mContent;

    private myshopcartmanager() {}

    // 提供单例的方法
    public static myshopcartmanager getInstance(Context content) {
        // Only the first call stores its Context, and it runs initData only if myapplication
        // reports is_logined_front at that moment; later calls return the same instance unchanged.
        if (instance == null) {
            instance = new myshopcartmanager();
            instance.mContent = content;

            if (myapplication.getInstance().is_logined_front) {
                instance.initData();
            }
        }
        return instance;
    }

    private int shopCount;

    /** 初始化购物车数据 */
    public void initData() {

        //初始化数据
        shopCount = 0;


    }

    public int getShopCount() {
        return shopCount;
    }
    public void setShopCount(int shopCount) {
        this.shopCount = shopCount;
    }
}
