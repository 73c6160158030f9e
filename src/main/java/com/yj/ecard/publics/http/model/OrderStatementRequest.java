/*
 * Sends a numList of entries, each an order number, quantity and price, with its own userId and
 * token.
 */
package com.yj.ecard.publics.http.model;

import java.util.List;

public class OrderStatementRequest {

    public static class OrderStatementInfo {
        public String orderNum;
        public int num;
        public float price;
    }

    public int userId;
    public String token;
    public List<OrderStatementInfo> numList;
}
