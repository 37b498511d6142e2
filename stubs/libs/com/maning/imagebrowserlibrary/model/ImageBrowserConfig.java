// Stand-in for com.maning.imagebrowserlibrary.model.ImageBrowserConfig (MNImageBrowser library),
// which no reachable registry serves. Only the enum constants the app uses.
package com.maning.imagebrowserlibrary.model;

public class ImageBrowserConfig {

    public enum TransformType {
        Transform_Default
    }

    public enum IndicatorType {
        Indicator_Number
    }

    public enum ScreenOrientationType {
        Screenorientation_Default
    }
}
