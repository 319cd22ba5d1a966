package com.sylavex.sylavex.CacheD;

import app.cache.multidelete.DatabaseMarker;

import b.t.g_2;

public abstract class MyDbManagerSelectedMultiDelete extends g_2 {
    /**
     * Concrete subclasses supply the DatabaseMarker accessor for this g_2 database.
     */
    public abstract DatabaseMarker getSelectedMultiDeleteDao();
}
