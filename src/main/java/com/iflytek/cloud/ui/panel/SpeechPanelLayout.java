/*
 * A LinearLayout base for a speech panel, with lifecycle hooks, an exit callback, a shortcut to
 * the system settings screen, and teardown that strips click listeners and backgrounds. onShown
 * and onDismiss are empty hooks for subclasses. release delegates to clearChildren, which logs and
 * returns false instead of throwing when teardown fails.
 */
package com.iflytek.cloud.ui.panel;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.iflytek.cloud.msc.util.log.DebugLog;

public class SpeechPanelLayout extends LinearLayout {
    private SpeechPanel.ExitCallback exitCallback = null;
    protected boolean backEnabled = true;
    protected boolean homeEnabled = true;

    public SpeechPanelLayout(Context context) {
        super(context);
    }

    public void onShown() {
    }

    public void onDismiss() {
    }

    /**
     * 释放资源
     */
    public boolean release() {
        try {
            // 移除所有事件
            clearChildren(this);

            return true;
        } catch (Exception e) {
            DebugLog.LogE(e);
        }
        return false;
    }

    /**
     * 清除所有子节点的图片资源
     */
    public static boolean clearChildren(ViewGroup parent) {
        try {
            int len = parent.getChildCount();
            // Only direct children are cleared; nested groups are not visited, and removeAllViews
            // then detaches them.
            for (int i = 0; i < len; i++) {
                View childAt = parent.getChildAt(i);
                childAt.setOnClickListener(null);
                childAt.setBackgroundDrawable(null);
            }
            parent.removeAllViews();
            parent.setOnClickListener(null);
            parent.setBackgroundDrawable(null);
            return true;
        } catch (Exception e) {
            DebugLog.LogE(e);
        }

        return false;
    }

    public void setExitCallBack(SpeechPanel.ExitCallback callback) {
        this.exitCallback = callback;
    }

    public void notifyExit() {
        // Does nothing when no callback has been set.
        if (this.exitCallback != null) {
            this.exitCallback.onExit();
        }
    }

    /**
     * 打开系统设置
     */
    public void openSettings() {
        Intent mIntent = new Intent();
        mIntent.setAction(Settings.ACTION_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK allows starting the activity from a context that may not be an
        // Activity.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(mIntent);
    }
}
