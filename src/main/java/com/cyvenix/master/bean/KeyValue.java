/*
 * Pairs a key and value text with an optional drawable resource id, contact fields, a side flag
 * and a type code. Every setter returns this so calls can chain, for example new KeyValue("k",
 * "v").setName(n).setPhone(p). The drawable id has no setter and is fixed once the object is
 * built.
 */
package com.cyvenix.master.bean;

import java.io.Serializable;

public class KeyValue implements Serializable {
    private int drawableId;
    private String key;
    private String value;
    private String name;
    private String phone;
    private String address;
    /**
     * Starts as true in every constructor; only the four-argument constructor or setRight can make
     * it false.
     */
    private boolean isRight = true;
    /**
     * Stays 0 after any constructor; only setType changes it.
     */
    private int type;

    public KeyValue(int drawableId, String key, String value) {
        this.key = key;
        this.value = value;
        this.drawableId = drawableId;
    }

    public KeyValue(int drawableId, String key, String value, boolean isRight) {
        this.key = key;
        this.value = value;
        this.drawableId = drawableId;
        this.isRight = isRight;
    }

    /**
     * Leaves drawableId at 0 and isRight at true. The super() call only runs Object's constructor
     * and has no effect on the fields.
     */
    public KeyValue(String key, String value) {
        super();
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public KeyValue setKey(String key) {
        this.key = key;
        return this;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getValue() {
        return value;
    }

    public KeyValue setValue(String value) {
        this.value = value;
        return this;
    }

    public String getName() {
        return name;
    }

    public KeyValue setName(String name) {
        this.name = name;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public KeyValue setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public KeyValue setAddress(String address) {
        this.address = address;
        return this;
    }

    public boolean isRight() {
        return isRight;
    }

    /**
     * Writes the isRight field, which isRight() reads back, and returns this so it can chain with
     * the other setters.
     */
    public KeyValue setRight(boolean right) {
        isRight = right;
        return this;
    }

    public int getType() {
        return type;
    }

    public KeyValue setType(int type) {
        this.type = type;
        return this;
    }
}
