/*
 * Wraps one private preferences file. Each setter writes a single key through a shared editor and
 * commits at once, and each getter returns a fixed default while its key is unset. With a null
 * context both fields stay null, so every later getter or setter throws a NullPointerException.
 */
package com.ralritia.reader.sharedPrefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralritia.reader.utility.Const;

import java.util.Set;

public class SharedPrefs {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    public SharedPrefs(Context context) {
        if (context != null) {
            prefs = context.getSharedPreferences(
                    "currencyConverter", Context.MODE_PRIVATE);
            // One editor instance is kept and reused by every setter.
            editor = prefs.edit();
        }
    }

    public void setFavoriteFiles(Set<String> favoriteFiles) {
        editor.putStringSet("FavoriteFiles", favoriteFiles);
        // commit writes to disk synchronously before returning, unlike apply.
        editor.commit();
    }

    public Set<String> getFavoriteFiles() {
        // Returns null, not an empty set, when nothing has been saved, so callers must check for
        // null.
        return prefs.getStringSet("FavoriteFiles", null);
    }


    public boolean isPrivacyPolicyLinkChecked() {
        return prefs.getBoolean("privacyPolicy", false);
    }

    public void setPrivacyPolicyLinkChecked(boolean val) {
        editor.putBoolean("privacyPolicy", val);
        editor.commit();
    }


    public boolean isRewardedVideoOpen() {
        return prefs.getBoolean("rewarded", false);
    }

    public void setRewardedVideoClick(boolean val) {
        editor.putBoolean("rewarded", val);
        editor.commit();
    }


    public void setIntroFlag(boolean val) {
        editor.putBoolean("appIntro", val);
        editor.commit();
    }

    public boolean getAppIntro() {
        return prefs.getBoolean("appIntro", false);
    }


    public void setCount(int val) {
        editor.putInt("count", val);
        editor.commit();
    }

    public int getGetCount() {
        // Defaults to 1 rather than 0 when the key has never been written.
        return prefs.getInt("count", 1);
    }

    public void setRateClickCount(int val) {
        editor.putInt("rateCount", val);
        editor.commit();
    }

    public int getGetRateClickCount() {
        return prefs.getInt("rateCount", 1);
    }

    //====app user type
    public void setAppUserType(int val) {
        editor.putInt("userType", val);
        editor.commit();
    }

    public int getAppUserType() {
        // An unset key reads as Const.NewUser, which is 0.
        return prefs.getInt("userType", Const.NewUser);
    }

}
