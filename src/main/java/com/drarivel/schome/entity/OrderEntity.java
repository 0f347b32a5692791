/*
 * Serializable order record with total amount, product name, description, notify URL and order id
 * in public fields.
 */
package com.drarivel.schome.entity;

import java.io.Serializable;

public class OrderEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public double TotalAmount;
    public String ProductName;
    public String OrderDesc;
    public String NotifyUrl;
    public String OrderId;

}
