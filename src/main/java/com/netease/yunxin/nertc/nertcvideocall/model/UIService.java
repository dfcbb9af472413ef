package com.netease.yunxin.nertc.nertcvideocall.model;

/**
 * The call kit's UI hooks, which the app registers through UIServiceManager. Nothing in the app
 * calls a hook on it, so it declares none.
 */
public interface UIService {
}
