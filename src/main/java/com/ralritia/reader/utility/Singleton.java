/*
 * Keeps one lazily created instance that holds an in-memory file list, an ad counter that wraps at
 * 3, and a favourites list reloaded from preferences on each request.
 */
package com.ralritia.reader.utility;

import android.content.Context;

import com.ralritia.reader.sharedPrefs.SharedPrefs;

import java.util.ArrayList;
import java.util.Set;

public class Singleton {

    private static Singleton singleton = null;
    private ArrayList<Object> allFilesData;
    private int interstitialAdCounter = 0;
    private ArrayList<String> favoriteFiles;

    private Singleton() {
    }

    public static Singleton getInstance() {
        if (singleton == null) {
            singleton = new Singleton();
        }

        return singleton;
    }

    public ArrayList<Object> getFiles() {

        if (allFilesData == null) {
            allFilesData = new ArrayList<>();

        }

        return allFilesData;
    }

    public void clear() {
        // Only the static reference is dropped, so the next getInstance builds a fresh instance,
        // while callers still holding the old one keep its state.
        singleton = null;
    }

    public int getInterstitialAdCounter() {
        return interstitialAdCounter;
    }

    public void setInterstitialAdCounter(int val) {

        // Values 0, 1 and 2 are stored as given and 3 resets to 0, while other values such as 4 or
        // -1 are stored unchanged.
        if (val == 3) {
            interstitialAdCounter = 0;
        } else {
            interstitialAdCounter = val;
        }
    }

    public ArrayList<String> getFavoriteFiles(Context context) {
        SharedPrefs prefs = new SharedPrefs(context);
        Set favFilesSet = prefs.getFavoriteFiles();
        if (favFilesSet == null) {
            favoriteFiles = new ArrayList<>();
        } else {
            // Copies the stored set into a new list; its order follows the set's iteration order,
            // which is not guaranteed.
            favoriteFiles = new ArrayList<>(favFilesSet);
        }

        return favoriteFiles;
    }

}
