/*
 * Stand-in for the ad library's AdRequest, which no reachable registry serves. It carries nothing:
 * the stand-in AdView fetches no ads.
 */
package com.google.ads;

public class AdRequest {
}
