package com.ralritia.reader.utility;

/**
 * Codes stored under "userType" by SharedPrefs; NewUser is its default.
 */
public class Const {

    //========0 New User
    //========1 Free User
    //========2 Paid User
    public static int NewUser = 0;
    public static int FreeUser = 1;
    public static int PaidUser = 2;


    public static String Item_SKU_Product = "document_remove_ad";
}
