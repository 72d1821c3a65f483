/*
 * Adapts a Settings object and an ApiModule to the session-handler callbacks. Most getters pass
 * values straight through, and getAppKey looks up a settings value keyed by the SDK version.
 * createBridgeContexts first handles the decoded settings: it either requests and stores a value
 * or stores the one already present. It then adds one BridgeContext observer for each enabled ad
 * config, each bound to a Scope chain built by following parent names. reportEvent hands each
 * event to every observer returned by getObserversCopy.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.Iterator;
import java.util.List;

public final class AdComponent extends AbstractSessionHandler {
    /**
     * Static, so shared by every instance; each update keeps these in 0..127 through % 128, and
     * the parity of a sum taken from them picks between branches in several methods.
     */
    private static int instanceCount = 1;
    private static int counter;
    /**
     * XORed into every character that decryptString produces.
     */
    private static long serialVersion = 5785587594523623414L;
    /**
     * Source of the token, locale, ids, ad configs and decoded settings read below.
     */
    private Settings settings;
    /**
     * Passed unchanged into each BridgeContext created in createBridgeContexts, together with
     * module.
     */
    private SessionTokenState sessionState;
    private ApiModule module;

    public AdComponent(Context context, Settings settings, AppBridge bridge, SessionTokenState sessionState, ApiModule module) {
        super(context, bridge);
        this.settings = settings;
        this.sessionState = sessionState;
        this.module = module;
    }

    @Override
    public final void createBridgeContexts() {
        DecodedSettings decoded = this.settings.getDecodedSettings();
        // With no decoded settings this step is skipped and only the ad configs are processed.
        if (decoded != null) {
            // TextUtils.isEmpty treats null and "" alike, so either one leads to requestAndStore
            // with the decoded key and name; any other value is stored as is.
            if (TextUtils.isEmpty(decoded.getValue())) {
                instanceCount = (counter + 25) % 128;
                requestAndStore(null, decoded.getKey(), decoded.getName());
            } else {
                storeValue(decoded.getValue());
            }
        }
        // Walks the keys and fetches each config by key; each branch below calls it.next() exactly
        // once, so one config is consumed per pass.
        Iterator<String> it = this.settings.getAdConfigs().keySet().iterator();
        while (it.hasNext()) {
            AdConfig adConfig;
            int next = counter + 85;
            instanceCount = next % 128;
            if (next % 2 == 0) {
                adConfig = this.settings.getAdConfigs().get(it.next());
                boolean disabled = adConfig.isDisabled();
                // always throws
                ((AdComponent) null).hashCode();
                if (disabled) {
                    continue;
                }
            } else {
                adConfig = this.settings.getAdConfigs().get(it.next());
                // Disabled configs are skipped and get no observer.
                if (adConfig.isDisabled()) {
                    continue;
                }
            }
            // One observer per enabled config, carrying that config's scope chain and the settings
            // key.
            addObserver(new BridgeContext(this, this.sessionState, this.module, buildChain(adConfig), this.settings.getSettingsKey()));
        }
    }

    /**
     * Builds a linked chain of Scopes by recursion: each Scope wraps a config and the chain of its
     * parent, looked up by name in the same ad-config map. For example, if config a names parent b
     * and b's parent is not in the map, the result is Scope(a, Scope(b, null)). Parent names must
     * not form a cycle, because the recursion keeps no visited set and would end in
     * StackOverflowError.
     */
    private Scope buildChain(AdConfig config) {
        int next = counter + 11;
        instanceCount = next % 128;
        if (next % 2 == 0) {
            // always throws
            int trap = 10 / 0;
            if (config == null) {
                counter = (instanceCount + 75) % 128;
                return null;
            }
        } else if (config == null) {
            counter = (instanceCount + 75) % 128;
            // A null config ends the chain; this is also where a parent name that is absent from
            // the map ends up.
            return null;
        }
        return new Scope(config, buildChain(this.settings.getAdConfigs().get(config.getParentName())));
    }

    @Override
    public final String getToken() {
        instanceCount = (counter + 35) % 128;
        String token = this.settings.getToken();
        int next = instanceCount + 43;
        counter = next % 128;
        if (next % 2 != 0) {
            // always throws
            int trap = 45 / 0;
        }
        return token;
    }

    @Override
    public final String getLanguage() {
        instanceCount = (counter + 59) % 128;
        String language = this.settings.getLanguage();
        int next = counter + 83;
        instanceCount = next % 128;
        if (next % 2 == 0) {
            // always throws
            int length = ((Object[]) null).length;
        }
        return language;
    }

    @Override
    public final String getCountry() {
        counter = (instanceCount + 15) % 128;
        String country = this.settings.getCountry();
        instanceCount = (counter + 47) % 128;
        return country;
    }

    @Override
    public final String getSdkVersion() {
        instanceCount = (counter + 37) % 128;
        String sdkVersion = this.module.getSdkVersion();
        counter = (instanceCount + 89) % 128;
        return sdkVersion;
    }

    @Override
    public final String getSdkName() {
        instanceCount = (counter + 21) % 128;
        String sdkName = this.module.getSdkName();
        instanceCount = (counter + 57) % 128;
        return sdkName;
    }

    @Override
    public final String getAppKey() {
        int next = counter + 111;
        instanceCount = next % 128;
        // The SDK version from the module serves as the lookup key.
        String sdkVersion = getSdkVersion();
        boolean empty = TextUtils.isEmpty(sdkVersion);
        if (next % 2 == 0) {
            // always throws
            ((AdComponent) null).hashCode();
        }
        // A settings value is returned only when the SDK version is non-empty and equals neither
        // of the two decoded constants. getSdkVersion is called again for the key itself.
        if (!empty
                && !decryptString("", 64217 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern().equals(sdkVersion)
                && !decryptString("", Color.rgb(0, 0, 0) + 16836105).intern().equals(sdkVersion)) {
            return this.settings.getValue(getSdkVersion());
        }
        int after = counter + 107;
        instanceCount = after % 128;
        if (after % 2 == 0) {
            // always throws
            ((AdComponent) null).hashCode();
        }
        // Empty or excluded SDK versions produce null.
        return null;
    }

    @Override
    public final String getUserId() {
        instanceCount = (counter + 83) % 128;
        String userId = this.settings.getUserId();
        int next = counter + 21;
        instanceCount = next % 128;
        if (next % 2 == 0) {
            // always throws
            ((AdComponent) null).hashCode();
        }
        return userId;
    }

    @Override
    public final String getPackageName() {
        counter = (instanceCount + 19) % 128;
        String packageName = this.settings.getPackageName();
        counter = (instanceCount + 59) % 128;
        return packageName;
    }

    @Override
    public final void reportEvent(String name, List<Object> list) {
        instanceCount = (counter + 119) % 128;
        // Delivers the name and list unchanged to each observer in iteration order, so an observer
        // that throws stops delivery to the ones after it.
        Iterator<Observer> iterator = getObserversCopy().iterator();
        instanceCount = (counter + 27) % 128;
        while (iterator.hasNext()) {
            iterator.next().onEvent(name, list);
        }
    }

    // Decodes an obfuscated string constant.
    private static String decryptString(String text, int key) {
        // Text must be non-null, since chars.length is read below. An empty text gives an empty
        // string.
        char[] chars = null;
        if (text != null) {
            chars = text.toCharArray();
        }
        // The static DecodeBuffer fields hold the key and index during the loop. The lock keeps
        // concurrent callers from overwriting each other's key and position.
        synchronized (DecodeBuffer.lock) {
            DecodeBuffer.key = key;
            char[] out = new char[chars.length];
            DecodeBuffer.index = 0;
            while (DecodeBuffer.index < chars.length) {
                // Each output char is (key * index) XOR input char XOR serialVersion, cut to 16
                // bits. At index 0 the key term is 0, so out[0] is chars[0] ^ serialVersion.
                out[DecodeBuffer.index] = (char) ((DecodeBuffer.key * DecodeBuffer.index) ^ chars[DecodeBuffer.index] ^ serialVersion);
                DecodeBuffer.index++;
            }
            return new String(out);
        }
    }

}
