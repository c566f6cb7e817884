/*
 * Stand-in for the Facebook Audience Network SDK (an ad service whose SDK cannot work here without
 * its ad server): the ad-choices badge type that PhotoText's list adapters declare.
 */
package com.facebook.ads;

public class AdChoicesView {
}
