/*
 * Holds the product, price, company and quantity details for adding an item to a cart, and
 * declares its own userId and token instead of extending BaseRequest.
 */
package com.yj.ecard.publics.http.model;

public class AddCartProductRequest {

    public int userId;
    public String comName;
    public float marketPrice;
    public String companyName;
    public String title;
    public float price;
    public int companyId;
    public int count;
    public String imageUrl;
    public int productId;
    public String token;
    public int productType;
}
