/*
 * Every call fetches the private preferences file through the main activity, so an activity must
 * have been created first. Writes use apply, which updates memory at once and saves to disk in the
 * background, so a read right after a write already sees the new value.
 */
package com.umeng.Infrastructure.Services.Storage.Tables

import android.content.Context
import android.content.SharedPreferences
import com.umeng.Scenes.Start.Context.ApplicationContextController

/**
 * The app's key-value table, kept in SharedPreferences "appDatabase".
 */
object AppKeyValue {
    private fun table(): SharedPreferences {
        return ApplicationContextController.MainContext()!!.getSharedPreferences("appDatabase", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun GetBool(key: String, def: Boolean): Boolean {
        return table().getBoolean(key, def)
    }

    @JvmStatic
    fun SetBool(key: String, value: Boolean) {
        table().edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun GetString(key: String, def: String): String {
        return table().getString(key, def)!!
    }

    @JvmStatic
    fun SetString(key: String, value: String) {
        table().edit().putString(key, value).apply()
    }
}
