/*
 * Stand-in for the Facebook Audience Network SDK (an ad service whose SDK cannot work here without
 * its ad server): a load error.
 */
package com.facebook.ads;

public class AdError {
}
