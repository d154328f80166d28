// Stand-in for AndEngine (not served): keeps state, draws nothing.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
