/*
 * Stand-in for the Facebook Audience Network SDK (an ad service whose SDK cannot work here without
 * its ad server): the common type of its ads.
 */
package com.facebook.ads;

public interface Ad {
}
