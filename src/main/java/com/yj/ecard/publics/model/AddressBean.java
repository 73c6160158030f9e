package com.yj.ecard.publics.model;

import java.io.Serializable;

/**
 * Description: 收货地址 (passed between screens as a Serializable extra "addressBean").
 */
public class AddressBean implements Serializable {

    /**
     * Fixed, so serialized extras still read back when compatible changes are made to the class.
     */
    private static final long serialVersionUID = 1L;

    public int id;
    public String recName;
    public String recPhone;
    public String address;
    /** 1 = default address. */
    public int isDefault;
    /**
     * Region ids. The *Name fields below hold the matching names; keep both in step.
     */
    public int province;
    public int city;
    public int county;
    public String provinceName;
    public String cityName;
    public String countyName;
}
