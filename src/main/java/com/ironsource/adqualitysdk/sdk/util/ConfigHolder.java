/*
 * Read-only source of a JSON object, two string lists and two ints.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

import org.json.JSONObject;

/**
 * The values a ConfigSection reads.
 */
public interface ConfigHolder {
    JSONObject getJsonObject();

    List<String> getTagList();

    List<String> getNameList();

    int getIntValueA();

    int getIntValueB();
}
