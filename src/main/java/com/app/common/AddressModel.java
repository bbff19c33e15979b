/*
 * All fields are Strings, even latitude and longitude, because the table stores every column but
 * _id as TEXT.
 */
package com.app.common;

/**
 * One saved address, as read from a row of my_library.
 */
public class AddressModel {
    public String id;
    public String details;
    public String address;
    public String latitude;
    public String longitude;
    public String addressName;
}
