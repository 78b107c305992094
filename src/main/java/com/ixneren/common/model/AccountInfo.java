package com.ixneren.common.model;

/**
 * Plain holder for three public strings; every field starts as null.
 */
public final class AccountInfo {
    public String first;
    public String second;
    public String third;
}
