/*
 * String constants shared by the SDK's request, response and display code. They cover the request
 * paths that RequestBuilder.urlFor appends to the server base, the JSON field names of requests,
 * DSP responses and payloads, web view settings and log tags. The server base comes from a system
 * property, and a default is used when that property is unset.
 */
package com.briratia.impl;

/**
 * Names shared by the SDK and its ad server: JSON keys, request paths, MIME types, the banner
 * colour and header, the payload key and log tags.
 */
public final class Keys
{
    // 服务器地址：系统属性，指向本机
    public static final String serverProperty = "etap.server";
    /**
     * Used by RequestBuilder.urlFor when the property is absent; urlFor adds the slash before each
     * path, so this value ends without one.
     */
    public static final String defaultServer = "http://localhost:8765";

    // 请求路径，由 RequestBuilder.urlFor 拼接
    public static final String configUrlKey = "dsp/config";
    public static final String reportUrlKey = "dsp/report";
    /**
     * Path of config fetches; RequestFactory.endpoint refers to it.
     */
    public static final String refreshUrlKey = "refresh";
    /**
     * EventReporter posts click events here.
     */
    public static final String eventUrlKey = "event/click";
    /**
     * EtapLib.load posts here.
     */
    public static final String nativeUrlKey = "native";

    // 请求参数
    public static final String appIdKey = "app_id";
    /**
     * RequestBuilder.build puts the slot here; EventReporter passes a null slot.
     */
    public static final String slotIdKey = "slot_id";
    /**
     * RequestBuilder and RequestFactory fill it with the host app's package name.
     */
    public static final String packageKey = "pkg";

    // DSP 响应外层
    public static final String dspRootKey = "data";
    public static final String statusKey = "code";
    public static final String encryptTypeKey = "encrypt";
    public static final String payloadKey = "payload";
    public static final String timestampKey = "ts";
    public static final String cacheDurationKey = "cache_ms";

    // DspReportTask 写入的缓存由 DspConfig 读回，所以两组键相同
    public static final String reportTimeKey = timestampKey;
    public static final String scheduleDurationKey = cacheDurationKey;

    // DSP 载荷
    public static final String adTypeKey = "ad_type";
    public static final String tagKey = "tag";
    public static final String bannerKey = "banner";
    public static final String linkKey = "link";
    public static final String displayKey = "display";
    public static final String scheduleKey = "schedule";
    public static final String titleKey = "title";
    public static final String imageUrlKey = "image_url";
    public static final String widthKey = "width";
    public static final String contentKey = "content";
    public static final String closeStyleKey = "close_style";
    public static final String showModeKey = "show_mode";
    public static final String labelKey = "label";
    public static final String clickUrlKey = "click_url";
    public static final String displayCountKey = "display_count";
    public static final String durationKey = "duration";
    public static final String timeSlotsKey = "slots";
    public static final String firstKey = "from";
    public static final String secondKey = "to";

    // 加密类型 2 的 AES 密钥（16 字节）
    public static final String aesKeyValue = "EtapDspPayload16";

    // Web 视图
    public static final String backgroundColor = "#00000000";
    public static final String showMimeType = "text/html";
    public static final String showEncoding = "utf-8";
    public static final String fallbackMimeType = "text/plain";
    public static final String fallbackEncoding = "utf-8";
    public static final String requestHeaderName = "X-Etap-Tag";
    public static final String httpMethod = "GET";

    // 配置刷新请求的字段
    public static final String connectTimeoutField = "connect_timeout";
    /**
     * Read with a 5000 ms fallback when missing.
     */
    public static final String readTimeoutField = "read_timeout";
    public static final String countryField = "country";
    public static final String serverTimeField = "server_time";

    // 日志标签
    public static final String logTag = "EtapLib";
    public static final String bannerTag = "banner";
    public static final String refreshTag = "refresh";
}
