// Stand-in for the iFlytek MSC SDK's ui.panel.SpeechPanel: only its ExitCallback, which the SDK's
// panel layout (com.iflytek.cloud.ui.panel.SpeechPanelLayout, in the tree) calls when it exits.
package com.iflytek.cloud.ui.panel;

public class SpeechPanel {
    public interface ExitCallback {
        void onExit();
    }
}
