/*
 * Shopping cart line: seller, product, spec, image, prices and count as received, plus a selection
 * flag kept only on the client.
 */
package com.yj.ecard.publics.model;

/**
 * Description: 购物车商品. isChecked is client-side selection state.
 */
public class CartBean {

    public String orderNum;
    public int companyId;
    public String companyName;
    public int productId;
    public String title;
    /** 规格 */
    public String comName;
    public String imageUrl;
    public float price;
    public float marketPrice;
    public int count;

    public boolean isChecked;

    /**
     * Flips isChecked, so two calls bring back the original state.
     */
    public void toggle() {
        isChecked = !isChecked;
    }
}
