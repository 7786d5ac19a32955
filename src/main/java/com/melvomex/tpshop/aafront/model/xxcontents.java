/*
 * Has no fields and an empty constructor, so unlike its neighbours it logs nothing.
 */
package com.melvomex.tpshop.aafront.model;

import java.io.Serializable;

public class xxcontents implements Serializable
{

    public xxcontents()
    {

    }
}
