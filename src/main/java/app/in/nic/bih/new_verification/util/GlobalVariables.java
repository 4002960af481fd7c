/*
 * Holds app-wide mutable state in public static fields that any class can read or overwrite: the
 * logged-in user, offline flags and the selected area and office identifiers. Nothing here
 * synchronizes or resets them.
 */
package app.in.nic.bih.new_verification.util;

import app.in.nic.bih.new_verification.entity.UserInfo;

public class GlobalVariables {
 /**
  * Stays null until some caller assigns it, so readers must check for null first.
  */
 public static UserInfo LoggedUser;
 public static boolean isOffline = false;
 public static boolean isOfflineGPS = false;

 public static String DivisionId = "";
 public static String SelectedPanchayat = "";
 public static String maxBenIdDownloaded = "";
 public static String isCompleted = "";
 /**
  * Unlike the other strings, which start empty, this one and the next start as "0".
  */
 public static String Pid = "0";
 public static String id="0";
 public static String area = "";
 public static String Last_Visited="";
 public static int fyearBack;
 public static String fySelectd = "";
 public static String Circle_ID = "";
 public static String Division_ID = "";
 public static String Section_ID = "";
 public static String Section_Name = "";
 public static String SubDivision_ID = "";
 private String DistrictCode = "";
 private String DistrictName = "";
 private String BlockCode = "";
 private String BlockName = "";
 private String PanchayatCode = "";
 private String PanchayatName = "";


}
