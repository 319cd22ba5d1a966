package com.sylavex.sylavex.CacheD;

import app.cache.multidelete.AppDatabase;

import b.t.g_2;

  public abstract class MyDbManager extends g_2 {
  /**
   * Concrete subclasses supply the AppDatabase accessor for this g_2 database.
   */
  public abstract AppDatabase getDao();


}
