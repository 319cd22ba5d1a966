package com.sylavex.sylavex.CacheD;

import app.cache.multidelete.AppDatabase;

import androidx.room.RoomDatabase;

  public abstract class MyDbManager extends RoomDatabase {
  /**
   * Concrete subclasses supply the AppDatabase accessor for this Room database.
   */
  public abstract AppDatabase getDao();


}
