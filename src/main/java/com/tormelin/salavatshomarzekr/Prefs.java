/*
 * Static getters and setters over the "zekr" SharedPreferences file, with one key per setting and
 * per-entry keys built from a prefix plus the entry's int id. Every setter uses commit(), so the
 * write reaches disk before the call returns, blocking the calling thread. Each getter has its own
 * default for a missing key.
 */
package com.tormelin.salavatshomarzekr;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {

    /**
     * Looked up on every call; the framework returns the same instance for the same file name.
     */
    private static SharedPreferences getPrefs(Context context ) {
        return context.getSharedPreferences( "zekr", Context.MODE_PRIVATE );
    }

    /**
     * Entry text is stored under "wx" plus the id, e.g. "wx7"; a missing entry reads as an empty
     * string.
     */
    public static void setzekrPref(Context context, String value, int id)
    {
        getPrefs( context ).edit().putString( "wx"+id, value ).commit();

    }
    public static String getzekrPref(Context context, int id)
    {
        return getPrefs( context ).getString( "wx"+ id, "" );

    }

    public static int getidPref(Context context)
    {
        return getPrefs( context ).getInt( "id", 0 );

    }

    public static void setSoundPref(Context context, Boolean value)
    {
        getPrefs( context ).edit().putBoolean( "sound", value ).commit();

    }
    public static Boolean getSoundPref(Context context)
    {
        return getPrefs( context ).getBoolean( "sound", true );

    }
    public static void setCheckPref(Context context, Boolean value)
    {
        getPrefs( context ).edit().putBoolean( "check", value ).commit();

    }
    /**
     * Defaults to true. MenuActivity sets it to false before each start of MainActivity.
     */
    public static Boolean getCheckPref(Context context)
    {
        return getPrefs( context ).getBoolean( "check", true );

    }
    public static void setVibPref(Context context, Boolean value)
    {
        getPrefs( context ).edit().putBoolean( "vib", value ).commit();

    }
    public static Boolean getVibPref(Context context)
    {
        return getPrefs( context ).getBoolean( "vib", false );

    }


    public static void setidPref(Context context, int value)
    {
        getPrefs( context ).edit().putInt( "id", value ).commit();

    }

    /**
     * Entry counter, 7 when unset. MenuActivity uses its current value as the new entry's id and
     * then stores that value plus one.
     */
    public static int getallPref( Context context ) {
        {
            return getPrefs(context).getInt("all", 7);
        }
    }

    public static void setAllPref( Context context,int allPref ) {
        {
            getPrefs(context).edit().putInt("all",allPref).commit();
        }

    }


    /**
     * Per-entry count under "num" plus the id, starting at 0.
     */
    public static int getnumPref(Context context, int id){

        return getPrefs( context ).getInt( "num"+id, 0 );

    }
    public static void setnumPref(Context context, int id,int num)
    {
        getPrefs( context ).edit().putInt( "num"+id, num ).commit();

    }
    /**
     * Per-entry target under "ted" plus the id. A missing key reads as 100, the same value
     * MenuActivity stores for new entries.
     */
    public static int gettedadPref( Context context,int id ) {
        {

            return getPrefs(context).getInt("ted"+id, 100);
        }
    }
    public static void settedadPref( Context context, int id , int target ) {
        {

            getPrefs(context).edit().putInt("ted"+id, target).commit();
        }

    }

    /**
     * Entry meaning under "wxm" plus the id. It cannot collide with the "wx" keys, because those
     * have a digit or minus sign right after "wx".
     */
    public static String getzekrMeanPref(Context context, int id)
    {
        return getPrefs( context ).getString( "wxm"+ id, "" );

    }
    public static void setzekrMeanPref(Context context, String value, int id)
    {
        getPrefs( context ).edit().putString( "wxm"+id, value ).commit();

    }


    public static int getthemePref( Context context ) {
        {
            return getPrefs(context).getInt("theme", 1);
        }
    }

    public static void setthemePref( Context context,int themePref ) {
        {
            getPrefs(context).edit().putInt("theme",themePref).commit();
        }

    }
    /**
     * Language code, "fa" when unset.
     */
    public static String getLanPref(Context context)
    {
        return getPrefs( context ).getString( "lan", "fa" );

    }
    public static void setLanPref(Context context,String value)
    {
        getPrefs( context ).edit().putString( "lan", value ).commit();

    }

}
