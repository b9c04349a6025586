/*
 * Stand-in for the analytics SDK's collectors factory: the real SDK is not available here, and
 * the Stats stand-in logs instead of collecting.
 */
package com.talnero.analytics;

public class AnalyticsCollectorsFactory {
}
