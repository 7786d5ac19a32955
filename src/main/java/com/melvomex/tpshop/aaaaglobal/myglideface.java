/*
 * Holds a single static image hook whose body performs no work.
 */
package com.melvomex.tpshop.aaaaglobal;

public class myglideface {


    public static void doimagework(String selfimages){
    }
}
