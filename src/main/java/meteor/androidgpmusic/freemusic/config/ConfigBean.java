/*
 * Exposes two private boolean flags through getters; no setter or constructor assigns them.
 */
package meteor.androidgpmusic.freemusic.config;

public class ConfigBean {
    public boolean isShowAd() {
        return showAd;
    }

    public boolean isShowNative() {
        return showNative;
    }

    private boolean showAd;
    private boolean showNative;
}
