/*
 * Shares one UIService reference across the process through a singleton. The nested holder class
 * creates the instance the first time getInstance reads it, and callers store and fetch the
 * service with the setter and getter.
 */
package com.netease.yunxin.nertc.nertcvideocall.model.impl;

import com.netease.yunxin.nertc.nertcvideocall.model.UIService;

public class UIServiceManager {

    public UIService uiService;

    public static class UIServiceManagerHolder {
        public static final UIServiceManager uiServiceManagerHolder = new UIServiceManager();

        private UIServiceManagerHolder() {
        }
    }

    private UIServiceManager() {
    }

    public static UIServiceManager getInstance() {
        return UIServiceManagerHolder.uiServiceManagerHolder;
    }

    public UIService getUiService() {
        return uiService;
    }

    public void setUiService(UIService uiService) {
        this.uiService = uiService;
    }
}
