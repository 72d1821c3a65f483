// Stand-in of the myTarget SDK's class ImageData, for building and testing the SDK.
package com.my.target.common.models;

/**
 * Empty here, while myTarget's ImageData offers getUrl, getWidth and getHeight.
 */
public class ImageData {
}
