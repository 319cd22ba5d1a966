/*
 * Declares only a private int id with no accessors or constructor, so code outside the class
 * cannot read or set it directly, and it stays 0.
 */
package com.sylavex.sylavex.Models;

public class Alarm {
    private int id;
}
