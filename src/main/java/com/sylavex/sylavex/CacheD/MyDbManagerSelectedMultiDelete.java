package com.sylavex.sylavex.CacheD;

import app.cache.multidelete.DatabaseMarker;

import androidx.room.RoomDatabase;

public abstract class MyDbManagerSelectedMultiDelete extends RoomDatabase {
    /**
     * Concrete subclasses supply the DatabaseMarker accessor for this Room database.
     */
    public abstract DatabaseMarker getSelectedMultiDeleteDao();
}
