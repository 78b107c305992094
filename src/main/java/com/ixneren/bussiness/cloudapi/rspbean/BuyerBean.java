/*
 * Declares an empty type with no fields or methods.
 */
package com.ixneren.bussiness.cloudapi.rspbean;

public class BuyerBean {
}
