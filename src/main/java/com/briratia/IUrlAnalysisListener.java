package com.briratia;

/**
 * 广告点击url的回调
 */
public interface IUrlAnalysisListener {
}
