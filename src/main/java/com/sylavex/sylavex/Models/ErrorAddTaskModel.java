/*
 * Declares no fields or methods, so instances carry nothing beyond their type.
 */
package com.sylavex.sylavex.Models;

public class ErrorAddTaskModel {
}
