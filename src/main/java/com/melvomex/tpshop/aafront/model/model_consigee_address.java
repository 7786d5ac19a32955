package com.melvomex.tpshop.aafront.model;

/**
 * A consignee address: the member's address-list model.
 */
public class model_consigee_address extends model_member_adresslist {
}
