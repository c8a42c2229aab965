package com.garvato.core;

/** Stand-in (host app): which server environment the host talks to. */
public class BaseEnv {
    public enum SvcSetting { Product, Test, Dev }

    private static final BaseEnv INSTANCE = new BaseEnv();
    private SvcSetting svcSetting = SvcSetting.Product;

    public static BaseEnv getInstance() {
        return INSTANCE;
    }

    public SvcSetting getSvcSetting() {
        return svcSetting;
    }

    public void setSvcSetting(SvcSetting svcSetting) {
        this.svcSetting = svcSetting;
    }
}
