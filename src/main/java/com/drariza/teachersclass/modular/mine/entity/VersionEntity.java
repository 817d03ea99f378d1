/*
 * Read-only update check result: the latest version string, a needUpdate flag that defaults to
 * false, and a download url.
 */
package com.drariza.teachersclass.modular.mine.entity;

import com.drariza.teachersclass.modle.BaseEntity;

/**
 * 版本信息
 */
public class VersionEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    //最新版本号
    private String version;
    //是否需要更新
    private boolean needUpdate;
    //下载地址
    private String url;

    public String getVersion() {
        return version;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public String getUrl() {
        return url;
    }
}
