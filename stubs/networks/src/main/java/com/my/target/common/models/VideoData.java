// Stand-in of the myTarget SDK's class VideoData, for building and testing the SDK.
package com.my.target.common.models;

/**
 * Empty here, while myTarget's VideoData offers getUrl.
 */
public class VideoData {
}
