package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import java.lang.ref.WeakReference;

public final class WebViewHolder {
    private WeakReference<WebViewClientProvider> clientProviderRef;
    private boolean hooked;
    private WeakReference<WebView> webViewRef;

    public WebViewHolder(WebView webView) {
        this.webViewRef = new WeakReference(webView);
    }

    public final WebView getWebView() {
        int i = counter + 11;
        unusedCounter = i % 128;
        WebView webView;
        if (i % 2 != 0) {
            webView = this.webViewRef.get();
            try {
                ((WebViewHolder) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        } else {
            webView = this.webViewRef.get();
        }
        int i2 = unusedCounter + 99;
        counter = i2 % 128;
        int i3 = i2 % 2;
        return webView;
    }

    public final WebViewClientProvider getClientProvider() {
        int i = counter + 5;
        unusedCounter = i % 128;
        boolean z = false;
        if (i % 2 != 0) {
            WeakReference weakReference = this.clientProviderRef;
            try {
                ((WebViewHolder) null).superHashCode();
                if (weakReference != null) {
                    z = true;
                }
                if (z) {
                    return this.clientProviderRef.get();
                }
            } catch (Throwable th) {
                throw th;
            }
        } else {
            if ((this.clientProviderRef != null ? 'A' : ':') != ':') {
                return this.clientProviderRef.get();
            }
        }
        int i2 = counter + 121;
        unusedCounter = i2 % 128;
        int i3 = i2 % 2;
        return null;
    }

    private void setClientProvider(WebViewClientProvider clientProvider) {
        this.clientProviderRef = new WeakReference(clientProvider);
        int i = counter + 103;
        unusedCounter = i % 128;
        if ((i % 2 != 0 ? 9 : 79) != 9) {
            return;
        }
        try {
            ((WebViewHolder) null).superHashCode();
        } catch (Throwable th) {
            throw th;
        }
    }

    private static void trackReference(ConnectorRegistry.ConnectorCallback connectorCallback) {
        new WeakReference(connectorCallback);
        int i = unusedCounter + 67;
        counter = i % 128;
        boolean z = i % 2 != 0;
    }

    public final void setWebViewClient(WebViewClient trackingClient) {
        int i = counter + 51;
        unusedCounter = i % 128;
        int i2 = i % 2;
        WebView webView = getWebView();
        if (webView != null) {
            int i3 = 97;
            try {
                WebViewClientWrapper wrapper = new WebViewClientWrapper(UrlInterceptor.getWebViewClient(webView), trackingClient);
                setClientProvider(wrapper);
                webView.setWebViewClient(wrapper);
                this.hooked = true;
            } catch (Exception e) {
                ErrorReporter.report(decodeString("", TextUtils.indexOf("", '0', 0) + 17, (byte) (111 - TextUtils.getOffsetAfter("", 0))).intern(), decodeString("", 27 - ExpandableListView.getPackedPositionType(0L), (byte) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 97)).intern(), e, false);
                this.hooked = false;
                return;
            }
            int i4 = counter + 19;
            unusedCounter = i4 % 128;
            if ((i4 % 2 == 0 ? 96 : i3) != 96) {
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return;
        }
        this.hooked = false;
    }

    public final void setWebChromeClient(WebChromeClient trackingClient) {
        int i = unusedCounter + 5;
        counter = i % 128;
        int i2 = i % 2;
        WebView webView = getWebView();
        if (webView != null) {
            try {
                WebChromeClientWrapper wrapper = new WebChromeClientWrapper(UrlInterceptor.getWebChromeClient(webView), trackingClient);
                trackReference(wrapper);
                webView.setWebChromeClient(wrapper);
                return;
            } catch (Exception e) {
                ErrorReporter.report(decodeString("", 15 - TextUtils.indexOf("", '0'), (byte) (Drawable.resolveOpacity(0, 0) + 111)).intern(), decodeString("", 29 - TextUtils.indexOf("", "", 0, 0), (byte) (Color.argb(0, 0, 0, 0) + 77)).intern(), e, false);
            }
        }
        int i3 = counter + 67;
        unusedCounter = i3 % 128;
        if ((i3 % 2 != 0 ? 71 : 10) != 10) {
            try {
                ((WebViewHolder) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public final boolean isHooked() {
        int i = counter + 27;
        unusedCounter = i % 128;
        int i2 = i % 2;
        boolean z = this.hooked;
        int i3 = unusedCounter + 57;
        counter = i3 % 128;
        int i4 = i3 % 2;
        return z;
    }

    private static int counter = 1;
    private static char separator = '\u0005';
    private static char[] cipherTable = {};
    private static int unusedCounter;

    // Decodes character pairs against the cipher table, Playfair style.
    private static String decodeString(String input, int length, byte dif) {
        if (input == null || input.length() == 0) return "";
        char[] ch = null;
        if (input != null) ch = input.toCharArray();
        String result = null;
        synchronized (CipherState.lock) {
            char[] table = cipherTable;
            char frameSize = separator;
            char[] output = new char[length];

            if (length % 2 != 0) {
                length--;
                output[length] = (char) (ch[length] - dif);
            }

            if (length > 1) {
                CipherState.index = 0;
                while (CipherState.index < length) {
                    CipherState.charA = ch[CipherState.index];
                    CipherState.charB = ch[CipherState.index + 1];

                    if (CipherState.charA == CipherState.charB) {
                        output[CipherState.index] = (char) (CipherState.charA - dif);
                        output[CipherState.index + 1] = (char) (CipherState.charB - dif);
                    } else {
                        CipherState.rowA = CipherState.charA / frameSize;
                        CipherState.colA = CipherState.charA % frameSize;
                        CipherState.rowB = CipherState.charB / frameSize;
                        CipherState.colB = CipherState.charB % frameSize;

                        if (CipherState.colA == CipherState.colB) {
                            CipherState.rowA = (CipherState.rowA + frameSize - 1) % frameSize;
                            CipherState.rowB = (CipherState.rowB + frameSize - 1) % frameSize;

                            int tableIndexA = CipherState.rowA * frameSize + CipherState.colA;
                            int tableIndexB = CipherState.rowB * frameSize + CipherState.colB;

                            output[CipherState.index] = table[tableIndexA];
                            output[CipherState.index + 1] = table[tableIndexB];
                        } else if (CipherState.rowA == CipherState.rowB) {
                            CipherState.colA = (CipherState.colA + frameSize - 1) % frameSize;
                            CipherState.colB = (CipherState.colB + frameSize - 1) % frameSize;

                            int tableIndexA = CipherState.rowA * frameSize + CipherState.colA;
                            int tableIndexB = CipherState.rowB * frameSize + CipherState.colB;

                            output[CipherState.index] = table[tableIndexA];
                            output[CipherState.index + 1] = table[tableIndexB];
                        } else {
                            int tableIndexA = CipherState.rowA * frameSize + CipherState.colB;
                            int tableIndexB = CipherState.rowB * frameSize + CipherState.colA;

                            output[CipherState.index] = table[tableIndexA];
                            output[CipherState.index + 1] = table[tableIndexB];
                        }
                    }

                    CipherState.index += 2;
                }
            }

            result = new String(output);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
