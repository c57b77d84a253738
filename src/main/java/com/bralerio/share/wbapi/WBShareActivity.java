/*
 * Declares a class with no fields or methods.
 */
package com.bralerio.share.wbapi;

public class WBShareActivity { }
