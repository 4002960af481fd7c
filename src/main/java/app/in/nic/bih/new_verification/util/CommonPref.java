/*
 * Stores the logged-in user, district code and tola choice in one private SharedPreferences file,
 * each under a fixed key. setUserDetails and getUserDetails write and read the same nine keys, so
 * a UserInfo saved after login comes back field for field. Each reader falls back to an empty
 * string or false when its key is absent, and every write uses apply, which updates memory at once
 * and saves to disk in the background.
 */
package app.in.nic.bih.new_verification.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.in.nic.bih.new_verification.entity.UserInfo;

/**
 * The logged-in user and the chosen tola, kept in the app's SharedPreferences.
 */
public class CommonPref {

    private static final String PREFS = "new_verification";

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setUserDetails(Context context, UserInfo user) {
        // One editor for all fields, so a single apply commits them together.
        prefs(context).edit()
                .putString("UserID", user.get_UserID())
                .putString("UserName", user.get_UserName())
                .putString("IMEI", user.get_IMEI())
                .putString("Password", user.get_password())
                .putString("Role", user.get_role())
                .putString("Villageid", user.get_Villageid())
                .putString("VillageName", user.get_villagename())
                .putString("SubDivId", user.get_subdivid())
                .putBoolean("Authenticated", user.is_isAuthenticated())
                .apply();
    }

    /** The saved user; before a login every field is empty. */
    public static UserInfo getUserDetails(Context context) {
        SharedPreferences prefs = prefs(context);
        UserInfo user = new UserInfo();
        user.set_UserID(prefs.getString("UserID", ""));
        user.set_UserName(prefs.getString("UserName", ""));
        user.set_IMEI(prefs.getString("IMEI", ""));
        user.set_password(prefs.getString("Password", ""));
        user.set_role(prefs.getString("Role", ""));
        user.set_Villageid(prefs.getString("Villageid", ""));
        user.set_villagename(prefs.getString("VillageName", ""));
        user.set_subdivid(prefs.getString("SubDivId", ""));
        user.set_isAuthenticated(prefs.getBoolean("Authenticated", false));
        return user;
    }

    public static void setDistcode(Context context, String distcode) {
        prefs(context).edit().putString("DistCode", distcode).apply();
    }

    public static String getdistcode(Context context) {
        // An empty string until setDistcode has been called.
        return prefs(context).getString("DistCode", "");
    }

    /** The tola's spinner position, saved after its consumer list was downloaded. */
    public static void settolaindex(Context context, int index, String tolaId) {
        // Index and tola id go in one apply so they stay paired.
        prefs(context).edit().putInt("TolaIndex", index).putString("TolaIndexId", tolaId).apply();
    }

    public static String getBlockcode(Context context) {
        return prefs(context).getString("BlockCode", "");
    }
}
